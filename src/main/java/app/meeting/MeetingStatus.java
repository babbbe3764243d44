package app.meeting;

/**
 * State of a B2B meeting. Stored by ordinal in the meeting database, so the order of the
 * constants is part of the stored data: the stored queries read 1 as accepted and leave out 2 to 4
 * (MeetingCallback, MeetingTimeSlotsActivity). STATUS_MODIFY is never stored (saved as STATUS_NEW).
 * STATUS_5 and STATUS_6 are set only on screen, on meetings that occupy a slot: STATUS_5 for
 * another user's meeting, STATUS_6 for the current user's own.
 */
public enum MeetingStatus {
    STATUS_NEW,
    STATUS_ACCEPTED,
    STATUS_MODIFY,
    STATUS_CANCELED,
    STATUS_REJECTED,
    STATUS_5,
    STATUS_6
}
