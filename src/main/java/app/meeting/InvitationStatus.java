package app.meeting;

/**
 * State of an invitation to a meeting. The ordinal is the status number the server sends.
 */
public enum InvitationStatus {
    STATUS_INVITED,
    STATUS_REJECTED,
    STATUS_ACCEPTED,
    STATUS_CANCELED,
    STATUS_CANCELED_AUTO,
    /**
     * A status number the app does not know.
     */
    STATUS_UNKNOWN
}
