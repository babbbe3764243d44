package app.screens;

/**
 * Type of TagFragment.Companion; it declares no members.
 */
public final class TagFragmentCompanion {
}
