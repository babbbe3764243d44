package entity;

import java.io.Serializable;

/**
 * A partner or exhibitor of the conference (Partner table of the session store), with its links,
 * booth and the users that represent it.
 */
public final class Partner implements Serializable {
    public int id;
    public String name;
    public String description;
    public String shortDescription;
    public int partnerTypeId;
    /**
     * Name of the partner type, read with the partner for the list sections.
     */
    public String partnerTypeName;
    /**
     * Logo.
     */
    public String photo;
    /**
     * JSON of the partner's gallery photos and materials.
     */
    public String photos;
    public String materials;
    public int position;
    public String status;
    public String link;
    public String socialFacebook;
    public String socialTwitter;
    public String socialGoogle;
    public String socialLinkedIn;
    public String socialEmail;
    public String socialPhone;
    public String socialYouTube;
    public String socialInstagram;
    public String voivodeship;
    public String booth;
    /**
     * The partner this one is listed under, and the exhibitor it belongs to.
     */
    public int parentPartnerId;
    public int exhibitorId;
    /**
     * User account of the partner, as sent ("user") and as stored (user column, read as userId).
     */
    public int user;
    public int userId;
    /**
     * JSON array of the users that represent the partner.
     */
    public String relatedUsers;
    /**
     * Lines of the list row; not sent by the sync.
     */
    public String title;
    public String company;
    public String location;
    public String details;
    /*
     * The same values under the names the partner lists read: imageUrl = photo, section =
     * partnerTypeName (rows are grouped by partner type).
     */
    public String imageUrl;
    public String section;
    /*
     * The partner's links under the names its details screen reads them (GameInfoClickListener's
     * buttons): logoUrl = photo, youtube, twitter, number (phone), instagram, facebook = the social
     * values, website = link. The sync sends no github or snapchat link, so those stay null and
     * their buttons stay hidden. contactN is the value behind the screen's button N.
     */
    public String logoUrl;
    public String youtube;
    public String github;
    public String twitter;
    public String number;
    public String snapchat;
    public String instagram;
    public String facebook;
    public String website;
    public String contact0;
    public String contact1;
    public String contact3;
    public String contact4;
    public String contact5;
    public String contact6;
    public String contact7;
    /** The partner's contact person (a user id), as userId. */
    public int contactId;
    /**
     * The gallery photos under the name the details screen reads them for its gallery page:
     * participants = photos.
     */
    public String participants;

    /**
     * Copies the stored values into the fields the partner lists read under other names; called
     * once the partner is read.
     */
    public final void fillListFields() {
        this.imageUrl = this.photo;
        this.section = this.partnerTypeName;
        this.logoUrl = this.photo;
        this.youtube = this.socialYouTube;
        this.twitter = this.socialTwitter;
        this.number = this.socialPhone;
        this.instagram = this.socialInstagram;
        this.facebook = this.socialFacebook;
        this.website = this.link;
        this.contact0 = this.youtube;
        this.contact1 = this.github;
        this.contact3 = this.number;
        this.contact4 = this.snapchat;
        this.contact5 = this.instagram;
        this.contact6 = this.facebook;
        this.contact7 = this.website;
        this.contactId = this.userId;
        this.participants = this.photos;
    }

    /**
     * The heading of the partner's group in a flattened list (its partner type's name).
     */
    public final String getGroupTitle() {
        return partnerTypeName;
    }

    public final void setGroupTitle(String groupTitle) {
        this.partnerTypeName = groupTitle;
    }
}
