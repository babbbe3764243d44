package app.meeting;

/**
 * Type of MeetingDatabase.Companion; it declares no members.
 */
public final class AboutCompanion {
}
