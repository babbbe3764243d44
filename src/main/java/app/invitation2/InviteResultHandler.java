/*
 * Reacts to two events for one InvitationsFragment. As a pull-to-refresh listener it calls
 * loadInvitations when a user is loaded, and otherwise stops the spinner and asks a hosting
 * BaseActivity to show its login-required prompt. As an activity-result callback it reads the
 * participant returned by a successful result, stores it on the fragment and asks the user to
 * confirm inviting that participant.
 */
package app.invitation2;

import compat.IntentExtras;
import app.databinding.InvitationsBinding;
import app.handlers.ActivityActionContinuation;
import app.network.callbacks.UserService;
import ui.UiHelper;
import app.ui2.BaseActivity;
import model.Contact2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;

public final class InviteResultHandler implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final InvitationsFragment fragment;

    public InviteResultHandler(InvitationsFragment invitationsFragment) {
        this.fragment = invitationsFragment;
    }

    @Override
    public final void onRefresh() {
        AboutCompanion aboutCompanion = InvitationsFragment.Companion;
        InvitationsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.getActivity();
        new Handler(Looper.getMainLooper());
        context.getApplicationContext();
        MKApp.Companion.getClass();
        Intrinsics.checkNotNull(MKApp.instance);
        // Without a loaded user there is no reload: the spinner is switched off at once, and the
        // login-required prompt appears only when the host activity is a BaseActivity.
        if (UserService.loadUser() == null) {
            InvitationsBinding invitationsBinding = (InvitationsBinding) fragment.binding;
            SwipeRefreshLayout swipeRefreshLayout = invitationsBinding == null ? null : invitationsBinding.swipeRefresh;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            FragmentActivity activity = fragment.getActivity();
            BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
            if (baseActivity != null) {
                baseActivity.showLoginRequired();
                return;
            }
            return;
        }
        InvitationsBinding invitationsBinding2 = (InvitationsBinding) fragment.binding;
        SwipeRefreshLayout swipeRefreshLayout2 = invitationsBinding2 == null ? null : invitationsBinding2.swipeRefresh;
        if (swipeRefreshLayout2 != null) {
            // The indicator is set to refreshing before loadInvitations runs; nothing in this
            // method turns it off again.
            swipeRefreshLayout2.setRefreshing(true);
        }
        fragment.loadInvitations();
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        AboutCompanion aboutCompanion = InvitationsFragment.Companion;
        InvitationsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // -1 is Activity.RESULT_OK; a cancelled result, a result without data or one without a
        // participant does nothing.
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                Serializable serializable;
                // On API 33 and later the typed lookup goes through IntentExtras; older versions
                // read the untyped participant extra and turn any value that is not a Contact2
                // into null, so a wrong type ends the handling instead of throwing
                // ClassCastException.
                if (Build.VERSION.SDK_INT >= 33) {
                    serializable = IntentExtras.getParticipantExtra(data);
                } else {
                    Serializable serializableExtra = data.getSerializableExtra("participant");
                    if (!(serializableExtra instanceof Contact2)) {
                        serializableExtra = null;
                    }
                    serializable = (Contact2) serializableExtra;
                }
                Contact2 it = (Contact2) serializable;
                if (it != null) {
                    // The participant is stored on the fragment, as selectedParticipant and
                    // headerItem, before the dialog appears; the dialog text is invite_participant
                    // filled with the participant's name, and ActivityActionContinuation is given
                    // only the fragment, not the participant.
                    fragment.selectedParticipant = it;
                    ((MatchingFragment) fragment).headerItem = it;
                    UiHelper.showConfirmDialog(fragment, null, fragment.getString(R.string.invite_participant, it.getName()), fragment.getString(R.string.yes), fragment.getString(R.string.no), null, new ActivityActionContinuation(7, fragment), null, 465);
                }
            }
        }
    }
}
