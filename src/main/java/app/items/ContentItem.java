package app.items;

/**
 * An entry of a picker or list that is shown by its title and optional subtitle, and may carry a
 * photo.
 */
public interface ContentItem {
    String getTitle();

    String getSubtitle();

    /**
     * Null for entries without a photo.
     */
    default String getPhoto() {
        return null;
    }
}
