package app.screens;

/**
 * Type of SearchableListFragment.Companion; it declares no members.
 */
public final class SearchableListFragmentCompanion {
}
