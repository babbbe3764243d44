package app.models;

import java.io.Serializable;

import model.Address;

/**
 * A hotel recommended to the participants (Hotel table of the session store), with its address
 * and special offer.
 */
public final class Hotel implements Serializable {
    public int id;
    public String name;
    public String description;
    public int position;
    public String photo;
    public String specialOffer;
    public Address address;
    public String status;
    public String groupIds;
    /**
     * Not shown on the conference's location map.
     */
    public boolean hideInLocation;
    /**
     * The group ids under the name the hotel list reads; see fillListFields.
     */
    public String groupNames;
    /**
     * The special offer under the name the hotel page reads; see fillListFields.
     */
    public String info;
    /**
     * A picture of the hotel's map shown instead of the live map; the sync sends none, so the live
     * map shows.
     */
    public String mapImageUrl;

    /**
     * Copies the stored group ids into the field the hotel list reads; called once the hotel is
     * read.
     */
    public final void fillListFields() {
        this.groupNames = this.groupIds;
        this.info = this.specialOffer;
        if (this.address != null) {
            this.address.fillListFields();
        }
    }
}
