package app.model;

import java.io.Serializable;

/**
 * A contact card of the conference (Contact table of the session store): a person or office to
 * reach, with its e-mail, phone and description. Participants and business cards extend it, so
 * the profile screen can show any of them.
 */
public class Contact implements Serializable {
    public int id;
    public int position;
    public String name;
    public String description;
    /**
     * Description as stored for the list (descriptionText column).
     */
    public String descriptionText;
    public String email;
    public String phone;
    public String photo;
    /**
     * 1 for a person.
     */
    public int type;
    public String additionalDescription;
    public String groupIds;
    public String status;
    /**
     * Id of the user account behind the card, as sent ("user") and as stored (userId).
     */
    public int user;
    public int userId;
    /**
     * Tags joined with ", " (participants).
     */
    public String tags;
    /**
     * Points of the gamification.
     */
    public int points;
    /**
     * Texts of the contact-person list's Call and E-mail buttons (the phone and the e-mail); a
     * button without one is hidden.
     */
    public String acceptLabel;
    public String declineLabel;
    /*
     * The same values under the names the contact-person list reads: title = name, subtitle =
     * additionalDescription, footerHtml = descriptionText, imageUrl = photo, groupNames =
     * groupIds, contactId = userId.
     */
    public String title;
    public String subtitle;
    public String footerHtml;
    public String imageUrl;
    public String groupNames;
    public int contactId;

    public String getDisplayName() {
        return this.name;
    }

    public final String displayName() {
        return getDisplayName();
    }

    public String subtitle() {
        return this.additionalDescription;
    }

    public String getAvatar() {
        return this.photo;
    }

    /*
     * Data a contact card does not have; participants give theirs.
     */

    public String getNip() {
        return null;
    }

    public String getWebsite() {
        return null;
    }

    public String getFacebook() {
        return null;
    }

    public String getTwitter() {
        return null;
    }

    public String getLinkedIn() {
        return null;
    }

    public String getYoutube() {
        return null;
    }

    public String getInstagram() {
        return null;
    }

    public String getXing() {
        return null;
    }

    public String getEndomondo() {
        return null;
    }

    /**
     * Copies the stored values into the fields the lists read under other names; called once the
     * card is read.
     */
    public void fillListFields() {
        this.title = this.name;
        this.subtitle = this.additionalDescription;
        this.footerHtml = this.descriptionText;
        this.imageUrl = this.photo;
        this.groupNames = this.groupIds;
        this.contactId = this.userId;
        this.acceptLabel = this.phone;
        this.declineLabel = this.email;
    }
}
