/*
 * Handles the reply to a speaker-related request. Every branch dismisses the activity's progress
 * dialog. Kinds 0 and 1 open the chat or the meeting screen, and they do so whether the request
 * succeeded or failed. Any other kind shows a wait-for-confirmation snackbar on success, and on
 * failure picks an error message from the server's error code. onData forwards every kind to
 * handleResponse.
 */
package app.handlers;

import org.json.JSONObject;

import app.json.JsonUtils;
import app.network.callbacks.ResultCallback;
import ui.UiHelper;
import ipc.MessengerIpcClient;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.SpeakerActivity;

public final class SpeakerResponseCallback implements ResultCallback {
    public final SpeakerActivity activity;
    public final int $kind;

    public SpeakerResponseCallback(SpeakerActivity speakerActivity, int i) {
        this.$kind = i;
        this.activity = speakerActivity;
    }

    public final void handleResponse(JSONObject jSONObject) {
        int i = this.$kind;
        SpeakerActivity activity = this.activity;
        switch (i) {
            case 0:
                activity.dismissDialog();
                SpeakerActivity.openChat(activity);
                return;
            case 1:
                activity.dismissDialog();
                SpeakerActivity.openMeeting(activity);
                return;
            default:
                // The snackbar is anchored to the activity's root content view, and it is shown
                // before the progress dialog is dismissed.
                String string = activity.getString(R.string.wait_for_confirmation);
                UiHelper.showSnackbar(activity, activity.findViewById(android.R.id.content), string);
                activity.dismissDialog();
                return;
        }
    }

    @Override
    public final void onData(Object obj) {
        switch (this.$kind) {
            case 0:
                handleResponse((JSONObject) obj);
                return;
            case 1:
                handleResponse((JSONObject) obj);
                return;
            default:
                handleResponse((JSONObject) obj);
                return;
        }
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        SpeakerActivity activity = this.activity;
        switch (this.$kind) {
            // Kinds 0 and 1 ignore the error and continue exactly as they would on success.
            case 0:
                activity.dismissDialog();
                SpeakerActivity.openChat(activity);
                return;
            case 1:
                activity.dismissDialog();
                SpeakerActivity.openMeeting(activity);
                return;
            default:
                activity.dismissDialog();
                JSONObject jSONObject = (JSONObject) error.appContext;
                // A null error payload, or any code other than "1022", falls back to the
                // connection error message.
                if (jSONObject != null && JsonUtils.hasErrorCode(jSONObject, "toString(...)", "1022", false)) {
                    String str = activity.getString(R.string.business_card_not_found);
                    UiHelper.showMessage(activity, str, null, null, 6);
                } else {
                    String str = activity.getString(R.string.connection_error);
                    UiHelper.showMessage(activity, str, null, null, 6);
                }
                return;
        }
    }
}
