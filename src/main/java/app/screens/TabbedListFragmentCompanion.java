package app.screens;

/**
 * Type of TabbedListFragment.Companion; it declares no members.
 */
public final class TabbedListFragmentCompanion {
}
