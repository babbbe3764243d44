/*
 * Handles the reply to a logout request sent from the event switcher screen, with behaviour fixed
 * by the index passed to the constructor. GroupDeleteAction creates it with index 0 after the last
 * group is deleted and with index 1 for a plain logout. On data, every index closes the progress
 * dialog and calls logout(0). On error, index 0 does the same, while any other index closes the
 * dialog and shows a connection-error snackbar on the pager without logging out.
 */
package app.handlers;

import androidx.viewpager2.widget.ViewPager2;

import org.json.JSONObject;

import ipc.MessengerIpcClient;
import kotlin.jvm.internal.Intrinsics;
import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.EventSwitcherActivity;
import ui.UiHelper;
import viewbinding.ActivityEventSwitcherBinding;

public final class EventSwitcherCallback implements ResultCallback {
    /**
     * Only 0 is tested; any other value takes the default branches.
     */
    public final int caseIndex;
    public final EventSwitcherActivity activity;
    public final UserService api;

    public EventSwitcherCallback(EventSwitcherActivity eventSwitcherActivity, UserService userService, int i) {
        this.caseIndex = i;
        this.activity = eventSwitcherActivity;
        this.api = userService;
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        // The error object is not inspected in either branch; only the index decides whether the
        // user is logged out.
        switch (this.caseIndex) {
            case 0:
                Intrinsics.checkNotNullParameter(error, "error");
                this.activity.dismissDialog();
                this.api.logout(0);
                return;
            default:
                Intrinsics.checkNotNullParameter(error, "error");
                this.activity.dismissDialog();
                EventSwitcherActivity eventSwitcherActivity2 = this.activity;
                ActivityEventSwitcherBinding binding = eventSwitcherActivity2.binding;
                // binding is a lateinit property, so reaching this before the activity has set it
                // throws instead of returning.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The snackbar is anchored on the pager view, and the user stays logged in on this
                // path.
                ViewPager2 viewPager = (ViewPager2) binding.pager;
                String message = eventSwitcherActivity2.getString(R.string.msg_connection_error);
                Intrinsics.checkNotNull(message);
                UiHelper.showSnackbar(eventSwitcherActivity2, viewPager, message);
                return;
        }
    }

    @Override
    public final void onData(Object obj) {
        // Both levels of the switch test the same index, and each of the four branches does the
        // same two steps, so a successful reply always ends with the dialog closed and logout(0)
        // called.
        switch (this.caseIndex) {
            case 0:
                JSONObject jSONObject = (JSONObject) obj;
                switch (this.caseIndex) {
                    case 0:
                        this.activity.dismissDialog();
                        this.api.logout(0);
                        return;
                    default:
                        this.activity.dismissDialog();
                        this.api.logout(0);
                        return;
                }
            default:
                JSONObject jSONObject2 = (JSONObject) obj;
                switch (this.caseIndex) {
                    case 0:
                        this.activity.dismissDialog();
                        this.api.logout(0);
                        return;
                    default:
                        this.activity.dismissDialog();
                        this.api.logout(0);
                        return;
                }
        }
    }
}
