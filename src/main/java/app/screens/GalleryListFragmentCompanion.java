package app.screens;

/**
 * Type of GalleryListFragment.Companion; it builds the screen through FragmentFactory, as the
 * callers that hold it as a FragmentFactory use it.
 */
public final class GalleryListFragmentCompanion extends FragmentFactory {
}
