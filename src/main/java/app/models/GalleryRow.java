package app.models;

import entity.Partner;

/**
 * A row of the partners gallery: a section header, or a row of partner logos in the given number
 * of columns.
 */
public final class GalleryRow {
    public boolean isHeader;
    public String headerText;
    public int columns;
    /**
     * Height of the logos of the row.
     */
    public int heightMode;
    public Partner[] partners;
}
