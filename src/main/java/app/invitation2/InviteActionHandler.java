/*
 * Serves two kinds of two-argument callbacks from the invitations screen, chosen by the type given
 * at construction, and always returns Unit. Type 0 takes an invitation and the status the user
 * picked, and shows a yes/no dialog whose question depends on that status, handing both to a
 * ConfirmClickListener. Any other type takes a clicked image view and a participant and opens
 * ProfileActivity for that participant with a shared-element transition from the image and custom
 * slide animations.
 */
package app.invitation2;

import app.handlers.LaunchIntentExtras;
import app.listeners.ConfirmClickListener;
import app.meeting.InvitationStatus;
import meeting.Invitation;
import androidx.core.app.ActivityOptionsCompat;
import ui.UiHelper;
import model.Contact2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.ProfileActivity;
import androidx.core.view.ViewCompat;

public final class InviteActionHandler extends Lambda implements Function2 {
    public final int type;
    public final InvitationsFragment fragment;

    public InviteActionHandler(InvitationsFragment invitationsFragment, int i) {
        // 2 is the number of arguments invoke receives.
        super(2);
        this.type = i;
        this.fragment = invitationsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = this.type;
        InvitationsFragment invitationsFragment = this.fragment;
        switch (i) {
            case 0:
                Invitation matching = (Invitation) obj;
                InvitationStatus status = (InvitationStatus) obj2;
                Intrinsics.checkNotNullParameter(matching, "matching");
                Intrinsics.checkNotNullParameter(status, "status");
                AboutCompanion aboutCompanion = InvitationsFragment.Companion;
                invitationsFragment.getClass();
                String string;
                // The question depends only on the status ordinal: 2 gives accept_invitation, 4
                // gives reject_invitation, and every other ordinal, such as 0 or 3, gives
                // cancel_invitation.
                int ordinal = status.ordinal();
                if (ordinal != 2) {
                    if (ordinal != 4) {
                        string = invitationsFragment.getString(R.string.cancel_invitation);
                    } else {
                        string = invitationsFragment.getString(R.string.reject_invitation);
                    }
                } else {
                    string = invitationsFragment.getString(R.string.accept_invitation);
                }
                Intrinsics.checkNotNull(string);
                // Only the dialog is shown here; the chosen invitation and status go to the
                // ConfirmClickListener passed to showConfirmDialog, together with the fragment.
                UiHelper.showConfirmDialog(invitationsFragment, null, string, invitationsFragment.getString(R.string.yes), invitationsFragment.getString(R.string.no), null, new ConfirmClickListener(invitationsFragment, matching, status, 4), null, 465);
                return unit;
            default:
                View imageView = (View) obj;
                Contact2 participant = (Contact2) obj2;
                Intrinsics.checkNotNullParameter(imageView, "imageView");
                Intrinsics.checkNotNullParameter(participant, "participant");
                // The animation options use the image's own transition name, so the view in
                // ProfileActivity must carry the same name for the shared-element transition to
                // match.
                Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(invitationsFragment.requireActivity(), imageView, ViewCompat.getTransitionName(imageView)).toBundle();
                // The participant reaches the new activity through LaunchIntentExtras.putExtras on
                // the Intent built below.
                LaunchIntentExtras extraSupplier = new LaunchIntentExtras(participant, 8);
                if (invitationsFragment.getActivity() != null) {
                    FragmentActivity activity = invitationsFragment.getActivity();
                    Intrinsics.checkNotNull(activity);
                    Intent intent = new Intent(activity, ProfileActivity.class);
                    extraSupplier.putExtras(intent);
                    invitationsFragment.startActivity(intent, bundle);
                    Activity activity2 = invitationsFragment.getActivity();
                    if (activity2 != null) {
                        // overridePendingTransition must follow startActivity directly for the
                        // slide animations to apply to this launch.
                        activity2.overridePendingTransition(R.anim.slide_invitation_in_side, R.anim.slide_invitation_out);
                    }
                }
                return unit;
        }
    }
}
