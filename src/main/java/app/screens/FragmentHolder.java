package app.screens;

/**
 * Holds one EventListFragment reference, set once at construction.
 */
public final class FragmentHolder {
    public final EventListFragment item;
    /**
     * The same fragment, under the name the contact click listener reads.
     */
    public final EventListFragment fragment;

    public FragmentHolder(EventListFragment eventListFragment) {
        this.item = eventListFragment;
        this.fragment = eventListFragment;
    }
}
