package app.invitation2;

/**
 * Type of MeetingsFragment.Companion; it declares no members.
 */
public final class MeetingsFragmentCompanion {
}
