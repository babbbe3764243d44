package entity;

import pl.elnobex.mkonferencja.model.Item;

/**
 * A gallery photo, photo album or floor plan as stored by the sync, and the photo the gallery
 * viewer opens (it reads the "photo" extra as an Item).
 */
public final class PhotoEntity extends Item {
    /** The album the parser reads from "photoAlbum" (-2 for an album itself); stored in the photoAlbum column. */
    public int albumId;

    public PhotoEntity() {
        super(0);
    }
}
