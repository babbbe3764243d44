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
}
