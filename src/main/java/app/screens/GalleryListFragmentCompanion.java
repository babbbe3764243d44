package app.screens;

/**
 * Type of GalleryListFragment.Companion; it declares no members.
 */
public final class GalleryListFragmentCompanion {
}
