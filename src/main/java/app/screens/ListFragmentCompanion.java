package app.screens;

/**
 * Type of ListFragment.Companion; it declares no members.
 */
public final class ListFragmentCompanion {
}
