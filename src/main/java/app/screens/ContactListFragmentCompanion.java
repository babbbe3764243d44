package app.screens;

/**
 * Type of ContactListFragment.Companion; it declares no members.
 */
public final class ContactListFragmentCompanion {
}
