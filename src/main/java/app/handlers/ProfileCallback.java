/*
 * Handles replies to requests made from the profile screen, where actionId chooses one of three
 * reactions. Ids 0 and 1 dismiss the progress dialog and then open the chat or the meeting,
 * whether the request succeeded or failed. Any other id dismisses the dialog and reports: success
 * as a snackbar on the content view, failure as one of two toasts picked from the error payload.
 * onData casts its argument to JSONObject and passes it to handleData, which does not read its
 * contents.
 */
package app.handlers;

import org.json.JSONObject;

import ipc.MessengerIpcClient;
import app.network.callbacks.ResultCallback;
import ui.UiHelper;
import app.json.JsonUtils;
import pl.elnobex.mkonferencja.activities.ProfileActivity;

public final class ProfileCallback implements ResultCallback {
    public final int actionId;
    public final ProfileActivity activity;

    public ProfileCallback(ProfileActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        int i = this.actionId;
        ProfileActivity activity = this.activity;
        switch (i) {
            case 0:
                activity.dismissDialog();
                ProfileActivity.openChat(activity);
                return;
            case 1:
                activity.dismissDialog();
                ProfileActivity.openMeeting(activity);
                return;
            default:
                activity.dismissDialog();
                // The cast requires appContext to be a JSONObject or null. Any other type throws
                // ClassCastException.
                JSONObject jSONObject = (JSONObject) error.appContext;
                // The first toast covers both a missing payload and a false result from
                // hasStringValue with these arguments. The second toast appears only when it
                // returns true.
                if (jSONObject == null || !JsonUtils.hasStringValue(jSONObject, "toString(...)", "1022", false)) {
                    String string = activity.getString(2131951959);
                    UiHelper.showToast(activity, string, null, null, 6);
                    return;
                }
                String string2 = activity.getString(2131951701);
                UiHelper.showToast(activity, string2, null, null, 6);
                return;
        }
    }

    @Override
    public final void onData(Object obj) {
        switch (this.actionId) {
            case 0:
                handleData((JSONObject) obj);
                return;
            case 1:
                handleData((JSONObject) obj);
                return;
            default:
                handleData((JSONObject) obj);
                return;
        }
    }

    public final void handleData(JSONObject jSONObject) {
        int i = this.actionId;
        ProfileActivity profileActivity = this.activity;
        switch (i) {
            case 0:
                profileActivity.dismissDialog();
                ProfileActivity.openChat(profileActivity);
                return;
            case 1:
                profileActivity.dismissDialog();
                ProfileActivity.openMeeting(profileActivity);
                return;
            default:
                String string = profileActivity.getString(2131951704);
                // android.R.id.content is the activity's root content view. The snackbar is shown
                // before the dialog is dismissed.
                UiHelper.showSnackbar(profileActivity, profileActivity.findViewById(android.R.id.content), string);
                profileActivity.dismissDialog();
                return;
        }
    }
}
