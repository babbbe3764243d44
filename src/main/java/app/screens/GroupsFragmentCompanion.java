package app.screens;

/**
 * Type of GroupsFragment.Companion; it declares no members.
 */
public final class GroupsFragmentCompanion {
}
