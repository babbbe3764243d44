package items;

import app.items.ContentItem;

/**
 * An entry that a picker lists by its label, with an optional description under it.
 */
public interface LabeledItem extends ContentItem {
    String getLabel();

    String getDescription();

    @Override
    default String getTitle() {
        return getLabel();
    }

    @Override
    default String getSubtitle() {
        return getDescription();
    }
}
