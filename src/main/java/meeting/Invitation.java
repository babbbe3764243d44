package meeting;

import app.meeting.InvitationStatus;
import model.Contact2;

/**
 * An invitation to a B2B meeting ("myInvitations" of the invitations response), shown with the
 * other participant. An id of -1 marks a header row of the list.
 */
public final class Invitation {
    public int id;
    /**
     * Participant who sent the invitation.
     */
    public int createdBy;
    /**
     * Name of the other participant, and the participant once loaded.
     */
    public String name;
    public Contact2 contact;
    public InvitationStatus status;
    /**
     * The sender again (createdBy), under the name the invitation list compares with the user.
     */
    public int ownerId;
}
