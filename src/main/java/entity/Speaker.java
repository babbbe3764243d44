package entity;

import java.io.Serializable;

/**
 * A speaker of the conference (Speaker table of the session store).
 */
public final class Speaker implements Serializable {
    public int id;
    /**
     * Display name: prefix, first and last name when any is given, otherwise the name as sent.
     */
    public String name;
    public String prefix;
    public String firstName;
    public String lastName;
    /**
     * Job title.
     */
    public String title;
    public String description;
    public String photo;
    public int position;
    public String status;
    /**
     * 1 when the speaker is listed in the speakers module.
     */
    public int inList;
    public String socialFacebook;
    public String socialGoogle;
    public String socialTwitter;
    public String socialLinkedIn;
    public String socialEmail;
    public String socialPhone;
    public String socialYouTube;
    public String socialInstagram;
    public String link;
    /**
     * User account of the speaker, 0 when none.
     */
    public int user;
    /**
     * Company of the speaker; not sent by the sync.
     */
    public String company;

    public final int getUserId() {
        return this.user;
    }

    public final String getPhotoUrl() {
        return this.photo;
    }

    public final String getEmail() {
        return this.socialEmail;
    }

    public final String getPhone() {
        return this.socialPhone;
    }

    public final String getFacebook() {
        return this.socialFacebook;
    }

    public final String getTwitter() {
        return this.socialTwitter;
    }

    public final String getLinkedIn() {
        return this.socialLinkedIn;
    }

    public final String getYoutube() {
        return this.socialYouTube;
    }

    public final String getInstagram() {
        return this.socialInstagram;
    }
}
