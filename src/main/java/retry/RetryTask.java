/*
 * Holds the arguments of a request and replays it by kind. The two constructors decide what owner
 * and payload hold. A MultiRequestCallback owner comes with a String payload for kinds 1 to 3. A
 * MeetingRepository owner comes with an InvitationStatus payload for the default branch.
 */
package retry;

import app.meeting.InvitationStatus;
import app.meeting.MeetingRepository;
import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.manager.MultiRequestCallback;
import pl.elnobex.mkonferencja.manager.wall.WallManager;

/**
 * Repeats a request of MultiRequestCallback once the session token has been renewed. The kind is
 * the callback's kind plus one: 1 a question to the speaker, 2 a password reset, 3 a wall
 * comment, 4 the status change of a hotel-matching invitation.
 */
public final class RetryTask implements Runnable {
    public final int kind;
    /**
     * This is a MultiRequestCallback for kinds 1 to 3, and a MeetingRepository otherwise.
     */
    public final Object owner;
    public final int requestCode;
    /**
     * This is a String for kinds 1 to 3, and an InvitationStatus otherwise.
     */
    public final Object payload;
    public final ResultCallback callback;

    public RetryTask(MultiRequestCallback owner, int requestCode, String payload, ResultCallback callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.requestCode = requestCode;
        this.payload = payload;
        this.callback = callback;
    }

    public RetryTask(MeetingRepository repository, int requestCode, InvitationStatus status, ResultCallback callback, int kind) {
        this.kind = kind;
        this.owner = repository;
        this.requestCode = requestCode;
        this.payload = status;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Kinds 1 to 3 cast owner's own owner field to the manager that sends that request. For
        // example, kind 3 reaches WallManager.postComment(requestCode, payload, callback). Any
        // other kind casts owner to MeetingRepository, so the MeetingRepository constructor must
        // be given a kind outside 1 to 3, or the cast throws ClassCastException.
        switch (this.kind) {
            case 1:
                ((ConferenceSyncManager) ((MultiRequestCallback) this.owner).owner).sendAgendaItemQuestion(this.requestCode, (String) this.payload, this.callback);
                return;
            case 2:
                ((UserService) ((MultiRequestCallback) this.owner).owner).sendPasswordReset(this.requestCode, (String) this.payload, this.callback);
                return;
            case 3:
                ((WallManager) ((MultiRequestCallback) this.owner).owner).postComment(this.requestCode, (String) this.payload, this.callback);
                return;
            default:
                ((MeetingRepository) this.owner).updateInvitationStatus(this.requestCode, (InvitationStatus) this.payload, this.callback);
                return;
        }
    }
}
