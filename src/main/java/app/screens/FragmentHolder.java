package app.screens;

/**
 * Holds one EventListFragment reference, set once at construction.
 */
public final class FragmentHolder {
    public final EventListFragment item;

    public FragmentHolder(EventListFragment eventListFragment) {
        this.item = eventListFragment;
    }
}
