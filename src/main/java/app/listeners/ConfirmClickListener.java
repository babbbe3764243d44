package app.listeners;

import app.handlers.WallCallback;
import app.invitation2.InvitationsFragment;
import app.invitation2.InvitationsResponseHandler;
import app.meeting.InvitationStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import meeting.Invitation;

import model.RequestState;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.WallMessageActivity;
import pl.elnobex.mkonferencja.manager.wall.WallManager;

/**
 * The confirmed action of a dialog; kind says which. 3: the wall message (item) is reported with
 * the reason typed in the dialog; arg is the reported comment's id (0 for the message itself).
 * 4: the invitation (item) gets the status arg on the server, and the invitations list reloads.
 */
public final class ConfirmClickListener extends Lambda implements Function0, Function1 {
    public final Object owner;
    public final Object item;
    public final Object arg;
    public final int kind;

    public ConfirmClickListener(Object owner, Object item, Object arg, int kind) {
        super(0);
        this.owner = owner;
        this.item = item;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 3:
                report("");
                return Unit.INSTANCE;
            default: {
                InvitationsFragment fragment = (InvitationsFragment) this.owner;
                Invitation invitation = (Invitation) this.item;
                MKApp.instance.getLocalStore().updateInvitationStatus(invitation.id, (InvitationStatus) this.arg,
                        new InvitationsResponseHandler(fragment, 0));
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invoke(Object text) {
        switch (this.kind) {
            case 3:
                report(text != null ? text.toString() : "");
                return Unit.INSTANCE;
            default:
                return invoke();
        }
    }

    private void report(String reason) {
        WallMessageActivity activity = (WallMessageActivity) this.owner;
        WallManager wallManager = activity.wallManager;
        if (wallManager == null) {
            return;
        }
        activity.showMessage(R.string.loading);
        wallManager.reportEntry((RequestState) this.item, reason, ((Number) this.arg).intValue(), new WallCallback(activity, 2));
    }
}
