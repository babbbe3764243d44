package app.screens;

/**
 * Type of SearchFragment.Companion; it declares no members.
 */
public final class SearchFragmentCompanion {
}
