package model;

import java.io.Serializable;

/**
 * One entry of the wall (WallMessage table of the wall database), with the state the wall screens
 * keep on it while it is shown.
 */
public final class RequestState implements Serializable {
    public int id;
    /**
     * The entry's text ("content").
     */
    public String text;
    public String photo;
    public String video;
    public int createdBy;
    /**
     * Epoch seconds.
     */
    public int createdAt;
    public int updatedAt;
    public int likesCount;
    public int commentsCount;
    /**
     * Liked by the current user.
     */
    public boolean liked;
    /**
     * JSON array of the ids of the users who liked the entry.
     */
    public String usersLiked;
    /**
     * Moderation state of the entry.
     */
    public int entryStatus;
    /**
     * Sync status; "d" deletes the entry. Not stored.
     */
    public String status;

    /*
     * Not stored: the author, filled from the contacts, and the screen state of the entry.
     */
    public Contact2 author;
    public String displayName;
    public String formattedTime;
    public String thumbnailPath;
    public boolean enabled;
    public boolean loaded;
    public boolean read;
    public boolean seen;
    public int position;
    public boolean hasRecipients;
    public String recipientIds;
    public String sourceUrl;
    /*
     * The like state and count under the names a like's callbacks (WallFlagCallback,
     * ProductDetailCallback2) write and count them by: enabled and retrying = liked,
     * pendingCount = likesCount; ProductDetailCallback2 hands the result back to liked and
     * likesCount.
     */
    public boolean retrying;
    public int pendingCount;
    /*
     * The same values under the names the wall list reads: attachmentUrl and image = photo,
     * timestamp = createdAt, authorId = createdBy, moderationState = entryStatus,
     * participantIds = recipientIds, sourceUrl = video.
     */
    public String attachmentUrl;
    public String image;
    public int timestamp;
    public int authorId;
    public int moderationState;
    public String participantIds;
    /**
     * The photo under the name the wall entry screen opens it by: photoUrl = photo.
     */
    public String photoUrl;

    public final int getAuthorId() {
        return this.createdBy;
    }

    public final int getCommentCount() {
        return this.commentsCount;
    }

    public final String getPhotoOriginal() {
        return this.photo;
    }

    /**
     * Copies the stored values into the fields the wall list reads under other names; called
     * once the entry is read.
     */
    public final void fillListFields() {
        this.attachmentUrl = this.photo;
        this.image = this.photo;
        this.timestamp = this.createdAt;
        this.authorId = this.createdBy;
        this.moderationState = this.entryStatus;
        this.participantIds = this.recipientIds;
        this.photoUrl = this.photo;
        this.sourceUrl = this.video;
    }
}
