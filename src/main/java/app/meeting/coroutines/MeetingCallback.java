/*
 * Handles server replies for the meeting form screen in two modes chosen at construction. Mode 0
 * receives free terms: each term's start goes into the activity's availableSlots, the first term's
 * length goes into pendingIndex, starts that equal a locally stored meeting with status 1 are
 * removed, and the progress dialog is dismissed. Any other mode treats success as a saved meeting:
 * it broadcasts "refresh-meetings", sets a result, shows a toast and finishes the activity. Errors
 * end in an error dialog, and the second mode first checks the reply for specific server error
 * codes.
 */
package app.meeting.coroutines;

import app.json.JsonUtils;

import android.content.Intent;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import app.meeting.MeetingDatabase;
import model.Meeting;
import ipc.MessengerIpcClient;
import app.network.callbacks.ResultCallback;
import ui.UiHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.meeting.MeetingActivity;

public final class MeetingCallback implements ResultCallback {
    public final int mode;
    public final MeetingActivity activity;

    public MeetingCallback(MeetingActivity meetingActivity, int i) {
        this.mode = i;
        this.activity = meetingActivity;
    }

    /**
     * Mode 0: receives the participant's free terms for the meeting form.
     */
    public MeetingCallback(MeetingActivity meetingActivity) {
        this(meetingActivity, 0);
    }

    @Override // app.network.callbacks.ResultCallback
    public final void onData(Object obj) {
        // Both branches are the same call; handleResult does its own switch on mode.
        switch (this.mode) {
            case 0:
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
                MeetingActivity meetingActivity = this.activity;
                // A null reply or a missing availableTerms array skips filling the slots, but the
                // filtering and dialog dismissal below still run.
                JSONArray optJSONArray = jSONObject != null ? jSONObject.optJSONArray("availableTerms") : null;
                if (optJSONArray != null) {
                    int length = optJSONArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                        int optInt = optJSONObject.optInt("from");
                        int optInt2 = optJSONObject.optInt("to");
                        if (i == 0) {
                            // Only the first term sets the slot length: from 36000 to 37800 gives
                            // 1800 seconds, which HourPickerListener adds to a chosen start.
                            meetingActivity.pendingIndex = optInt2 - optInt;
                        }
                        // The list is only appended to here, so entries left from an earlier reply
                        // stay.
                        meetingActivity.availableSlots.add(Integer.valueOf(optInt));
                    }
                }
                int i2 = MeetingActivity.DEFAULT_POSITION;
                // Drop the slots already taken by accepted meetings
                MKApp.Companion.getClass();
                MKApp mKApp = MKApp.instance;
                Intrinsics.checkNotNull(mKApp);
                MeetingDatabase meetingDatabase = mKApp.getMeetingRepository().database;
                Cursor rawQuery = meetingDatabase.getReadableDatabase().rawQuery("SELECT * FROM Meeting WHERE meetingStatus = 1", null);
                // On an empty result, moveToFirst leaves the cursor after the last row, so the
                // loop body never runs.
                rawQuery.moveToFirst();
                ArrayList arrayList = new ArrayList();
                while (!rawQuery.isAfterLast()) {
                    arrayList.add(meetingDatabase.readMeeting(rawQuery));
                    rawQuery.moveToNext();
                }
                rawQuery.close();
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = meetingActivity.availableSlots;
                int size = arrayList.size();
                // Every stored meeting is compared with every slot and only an exact start match
                // counts: a meeting at 36060 leaves the slot 36000 in place.
                for (int i3 = 0; i3 < size; i3++) {
                    Object obj = arrayList.get(i3);
                    Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                    Meeting meeting = (Meeting) obj;
                    int size2 = arrayList3.size();
                    for (int i4 = 0; i4 < size2; i4++) {
                        Object obj2 = arrayList3.get(i4);
                        Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                        int intValue = ((Number) obj2).intValue();
                        if (meeting.startTime == intValue) {
                            arrayList2.add(Integer.valueOf(intValue));
                        }
                    }
                }
                // toSet drops duplicate matches, and removeAll removes every occurrence of those
                // values from the activity's list in place.
                arrayList3.removeAll((Collection) CollectionsKt.toSet(arrayList2));
                meetingActivity.dismissDialog();
                return;
            default:
                MeetingActivity meetingActivity2 = this.activity;
                meetingActivity2.dismissDialog();
                // Other screens listening for "refresh-meetings" reload before this one finishes.
                LocalBroadcastManager.getInstance(meetingActivity2.getApplicationContext()).sendBroadcast(new Intent("refresh-meetings"));
                meetingActivity2.setResult(-1);
                String string = meetingActivity2.getString(2131951723);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                UiHelper.showToast(meetingActivity2, string);
                meetingActivity2.finish();
                return;
        }
    }

    @Override // app.network.callbacks.ResultCallback
    public final void onResult(MessengerIpcClient apiError) {
        int i = this.mode;
        MeetingActivity meetingActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(apiError, "error");
                meetingActivity.dismissDialog();
                // Kind 0 gets its own message and any other kind gets the general error message.
                if (apiError.kind == 0) {
                    String string = meetingActivity.getString(2131951959);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    UiHelper.showErrorDialog(meetingActivity, string, null, null, 6);
                    return;
                } else {
                    String string2 = meetingActivity.getString(2131951925);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    UiHelper.showErrorDialog(meetingActivity, string2, null, null, 6);
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(apiError, "error");
                meetingActivity.dismissDialog();
                // Kinds 0 and -1 share the same message that mode 0 uses for kind 0.
                if (CollectionsKt.listOf(new Integer[]{0, -1}).contains(Integer.valueOf(apiError.kind))) {
                    String string3 = meetingActivity.getString(2131951959);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    UiHelper.showErrorDialog(meetingActivity, string3, null, null, 6);
                    return;
                }
                // The error body is taken from appContext as a JSONObject; the codes are checked
                // in order 1017, 1026, 1027, 1047, and the first match decides the dialog.
                JSONObject jSONObject = (JSONObject) apiError.appContext;
                if (jSONObject != null && JsonUtils.hasErrorCode(jSONObject, "toString(...)", "1017", false)) {
                    String string4 = meetingActivity.getString(2131951976);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    UiHelper.showErrorDialog(meetingActivity, string4, null, null, 6);
                    return;
                } else if (jSONObject != null && JsonUtils.hasErrorCode(jSONObject, "toString(...)", "1026", false)) {
                    String string5 = meetingActivity.getString(2131951974);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                    UiHelper.showErrorDialog(meetingActivity, string5, null, null, 6);
                    return;
                } else if (jSONObject != null && JsonUtils.hasErrorCode(jSONObject, "toString(...)", "1027", false)) {
                    String string6 = meetingActivity.getString(2131951975);
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                    UiHelper.showErrorDialog(meetingActivity, string6, null, null, 6);
                    return;
                } else if (jSONObject == null || !JsonUtils.hasErrorCode(jSONObject, "toString(...)", "1047", false)) {
                    String string7 = meetingActivity.getString(2131951925);
                    Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                    UiHelper.showErrorDialog(meetingActivity, string7, null, null, 6);
                    return;
                } else {
                    JSONArray optJSONArray = jSONObject.optJSONArray("errors");
                    // Code 1047 with no errors array, or an empty one, also falls back to the
                    // general message.
                    if (optJSONArray == null || optJSONArray.length() == 0) {
                        String string8 = meetingActivity.getString(2131951925);
                        Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                        UiHelper.showErrorDialog(meetingActivity, string8, null, null, 6);
                        return;
                    }
                    // Show the message of the first reported error
                    JSONObject optJSONObject = optJSONArray.optJSONObject(0);
                    String optString = optJSONObject != null ? optJSONObject.optString("message") : null;
                    // A missing first error object gives null, which becomes an empty string for
                    // the dialog.
                    UiHelper.showErrorDialog(meetingActivity, optString == null ? "" : optString, null, null, 6);
                    return;
                }
        }
    }
}
