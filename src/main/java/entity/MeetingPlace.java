package entity;

import java.io.Serializable;

import app.items.ContentItem;

/**
 * A place where B2B meetings happen, as stored in the meeting database's MeetingPlace table
 * (id, name, position, photo). Listed in the place picker under its name.
 */
public final class MeetingPlace implements Serializable, ContentItem {
    public final int id;
    public final String name;
    public final int position;
    /**
     * Only chooses between delete ("d") and store when a place arrives from the server; not a
     * column.
     */
    public final String status;
    public final String photo;
    /**
     * The photo's address, under the names the meeting screens read it by.
     */
    public final String imageUrl;
    public final String photoUrl;

    public MeetingPlace(int id, String name, int position, String status, String photo) {
        this.id = id;
        this.name = name;
        this.position = position;
        this.status = status;
        this.photo = photo;
        this.imageUrl = photo;
        this.photoUrl = photo;
    }

    /**
     * Form without the status. Each set bit of defaults replaces one argument by its default:
     * 1 id (0), 2 name (""), 4 position (0), 8 status (null), 16 photo (null).
     */
    public MeetingPlace(int id, String name, int position, String photo, int defaults) {
        this((defaults & 1) != 0 ? 0 : id,
            (defaults & 2) != 0 ? "" : name,
            (defaults & 4) != 0 ? 0 : position,
            null,
            (defaults & 16) != 0 ? null : photo);
    }

    @Override
    public final String getTitle() {
        return this.name;
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final String getPhoto() {
        return this.photo;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
