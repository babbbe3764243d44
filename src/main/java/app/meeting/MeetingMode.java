package app.meeting;

/**
 * What the time-slot screen edits: the user's own availability (UserMode) or the slot of a new
 * meeting (NewMeetingMode). Passed between screens by ordinal.
 */
public enum MeetingMode {
    UserMode,
    NewMeetingMode
}
