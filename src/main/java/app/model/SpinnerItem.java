package app.model;

import items.LabeledItem;

/**
 * A plain text entry of a picker, listed by its label.
 */
public final class SpinnerItem implements LabeledItem {
    public final String label;

    public SpinnerItem(String label) {
        this.label = label;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final String getDescription() {
        return null;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
