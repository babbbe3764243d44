package app.invitation2;

/**
 * Type of TimeSlotsFragment.Companion; it declares no members.
 */
public final class TimeSlotsFragmentCompanion {
}
