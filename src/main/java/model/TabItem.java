package model;

/**
 * A tab of a tabbed list: its stable id and title.
 */
public final class TabItem {
    public final long id;
    public final String title;

    public TabItem(long id, String title) {
        this.id = id;
        this.title = title;
    }
}
