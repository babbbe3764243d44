package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The details of the current conference: description, dates, links and places (Conference table
 * of the session store, "conference" of the conference-with-addresses response).
 */
public final class ConferenceInfo implements Serializable {
    public int id;
    public String name;
    /**
     * HTML text about the conference.
     */
    public String description;
    public String link;
    /**
     * Dates as the server formats them.
     */
    public String startDate;
    public String endDate;
    public String photo;
    public String socialFacebook;
    public String socialGoogle;
    public String socialTwitter;
    public String socialLinkedIn;
    public String socialEmail;
    public String socialYouTube;
    public String socialInstagram;
    /**
     * Contact phone of the organizer; not sent with the conference.
     */
    public String phone;
    public ArrayList<Address> addresses;
    /*
     * The same values under the names the event screen reads: imageUrl = photo, and the social
     * links (email, twitter, facebook, youtube, linkedin).
     */
    public String imageUrl;
    public String email;
    public String twitter;
    public String facebook;
    public String youtube;
    public String linkedin;

    /**
     * Copies the stored values into the fields the event screen reads under other names, the
     * addresses' included.
     */
    public final void fillListFields() {
        this.imageUrl = this.photo;
        this.email = this.socialEmail;
        this.twitter = this.socialTwitter;
        this.facebook = this.socialFacebook;
        this.youtube = this.socialYouTube;
        this.linkedin = this.socialLinkedIn;
        if (this.addresses != null) {
            for (Address address : this.addresses) {
                address.fillListFields();
            }
        }
    }
}
