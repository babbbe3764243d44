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
}
