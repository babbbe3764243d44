package app.meeting.coroutines;

/**
 * Type of TimeSlotsPageFragment.Companion; it declares no members.
 */
public final class TimeSlotsPageCompanion {
}
