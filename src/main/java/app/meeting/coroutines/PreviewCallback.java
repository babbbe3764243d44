/*
 * Handles replies to requests made from the meeting preview screen, with three behaviours chosen
 * by mode. Modes 0 and 1 close the screen on success, after broadcasting "refresh-meetings" and
 * setting a result, and on error show an error dialog with a different message for each mode. Mode
 * 2 opens the chat through MeetingPreviewActivity.openChat whether the request succeeded or
 * failed. AcceptMeetingAction uses mode 0, and PreviewClickListener uses mode 2 for its group
 * load.
 */
package app.meeting.coroutines;

import android.content.Intent;

import org.json.JSONObject;

import ipc.MessengerIpcClient;
import app.network.callbacks.ResultCallback;
import ui.UiHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.meeting.MeetingPreviewActivity;

public final class PreviewCallback implements ResultCallback {
    public final int mode;
    public final MeetingPreviewActivity activity;

    public PreviewCallback(MeetingPreviewActivity meetingPreviewActivity, int i) {
        this.mode = i;
        this.activity = meetingPreviewActivity;
    }

    @Override // app.network.callbacks.ResultCallback
    public final void onData(Object obj) {
        // All branches make the same call; handleResult does its own switch on mode.
        switch (this.mode) {
            case 0:
                handleResult((JSONObject) obj);
                break;
            case 1:
                handleResult((JSONObject) obj);
                break;
            default:
                handleResult((JSONObject) obj);
                break;
        }
    }

    public final void handleResult(JSONObject jSONObject) {
        switch (this.mode) {
            case 0:
                MeetingPreviewActivity meetingPreviewActivity = this.activity;
                meetingPreviewActivity.dismissDialog();
                // The broadcast goes out before finish, so listening lists refresh while this
                // screen closes.
                LocalBroadcastManager.getInstance(meetingPreviewActivity.getApplicationContext()).sendBroadcast(new Intent("refresh-meetings"));
                meetingPreviewActivity.setResult(-1);
                meetingPreviewActivity.finish();
                return;
            case 1:
                MeetingPreviewActivity meetingPreviewActivity2 = this.activity;
                meetingPreviewActivity2.dismissDialog();
                LocalBroadcastManager.getInstance(meetingPreviewActivity2.getApplicationContext()).sendBroadcast(new Intent("refresh-meetings"));
                meetingPreviewActivity2.setResult(-1);
                meetingPreviewActivity2.finish();
                return;
            default:
                MeetingPreviewActivity meetingPreviewActivity3 = this.activity;
                meetingPreviewActivity3.dismissDialog();
                MeetingPreviewActivity.openChat(meetingPreviewActivity3);
                return;
        }
    }

    @Override // app.network.callbacks.ResultCallback
    public final void onResult(MessengerIpcClient apiError) {
        int i = this.mode;
        MeetingPreviewActivity meetingPreviewActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(apiError, "error");
                String string = meetingPreviewActivity.getString(2131951925);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // The error dialog is shown first and the progress dialog is dismissed afterwards.
                UiHelper.showErrorDialog(meetingPreviewActivity, string, null, null, 6);
                meetingPreviewActivity.dismissDialog();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(apiError, "error");
                String string2 = meetingPreviewActivity.getString(2131951959);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                UiHelper.showErrorDialog(meetingPreviewActivity, string2, null, null, 6);
                meetingPreviewActivity.dismissDialog();
                return;
            default:
                Intrinsics.checkNotNullParameter(apiError, "error");
                meetingPreviewActivity.dismissDialog();
                // The error is not shown to the user; the chat opens as on success.
                MeetingPreviewActivity.openChat(meetingPreviewActivity);
                return;
        }
    }
}
