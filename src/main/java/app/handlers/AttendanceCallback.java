/*
 * Applies the server's reply to an attendance sign-up or sign-out started from
 * ActivityDetailActivity. The constructor chosen fixes mode, and mode picks the branch in both
 * updateAttendance and onResult. On success, onData hands control to updateAttendance. It edits
 * the shared Attendance item in place (registered, usedCounter and the JSON id list in users),
 * calls ApiClient.refresh, passes the item to launchAddActivity and hides the progress indicator.
 * On failure, onResult maps an error code found in the reply to one alert message, then hides the
 * progress indicator as well.
 */
package app.handlers;

import org.json.JSONArray;
import org.json.JSONObject;

import app.json.JsonUtils;
import app.model.Attendance;
import app.network.callbacks.ResultCallback;
import ui.UiHelper;
import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.activities.ActivityDetailActivity;
import ipc.MessengerIpcClient;

public final class AttendanceCallback implements ResultCallback {
    // 0 when signing up for the activity, 1 when signing out of it
    public final int mode;
    /**
     * May be null; both branches of updateAttendance check it before changing it, and the same
     * object is edited in place rather than copied.
     */
    public final Attendance item;
    public final ActivityDetailActivity activity;

    /**
     * Argument order alone picks the mode: (item, activity) gives mode 0.
     */
    public AttendanceCallback(Attendance item, ActivityDetailActivity activity) {
        this.mode = 0;
        this.item = item;
        this.activity = activity;
    }

    /**
     * (activity, item) gives mode 1. Both constructors take the same two types, so swapping the
     * arguments at a call site silently switches the mode.
     */
    public AttendanceCallback(ActivityDetailActivity activity, Attendance item) {
        this.mode = 1;
        this.activity = activity;
        this.item = item;
    }

    /**
     * Both modes take the same path here. The cast throws ClassCastException if the reply is
     * anything other than a JSONObject.
     */
    @Override
    public final void onData(Object obj) {
        switch (this.mode) {
            case 0:
                updateAttendance((JSONObject) obj);
                break;
            default:
                updateAttendance((JSONObject) obj);
                break;
        }
    }

    /**
     * Keeps the local item in step with the server without a reload. Mode 0 sets registered to 1,
     * adds one to usedCounter and appends activityId to users. Any other mode sets registered to
     * 0, subtracts one and removes the first matching id.
     */
    public final void updateAttendance(JSONObject jSONObject) {
        boolean hasIds;
        switch (this.mode) {
            case 0:
                Attendance attendance = this.item;
                // A null item skips the bookkeeping and launchAddActivity, but the refresh and
                // hideProgress still run.
                if (attendance != null) {
                    attendance.registered = 1;
                    attendance.usedCounter++;
                    // If users cannot be parsed, the exception is swallowed: registered and
                    // usedCounter are already changed while users keeps its old text.
                    try {
                        String str = attendance.users;
                        // A null or empty users string starts a fresh array. For example, an empty
                        // users becomes a one-element array holding activityId. No check is made
                        // for an id already present, so signing up twice appends it twice.
                        hasIds = str != null && str.length() != 0;
                        JSONArray jSONArray = hasIds ? new JSONArray(this.item.users) : new JSONArray();
                        jSONArray.put(activity.activityId);
                        Attendance attendance2 = this.item;
                        String jSONArray2 = jSONArray.toString();
                        attendance2.users = jSONArray2;
                    } catch (Exception e) {
                    }
                }
                // In mode 0 the refresh runs after the local edit.
                ActivityDetailActivity.Companion.getClass();
                ApiClient.refresh(this.activity);
                if (attendance != null) {
                    this.activity.launchAddActivity(attendance);
                }
                // Reached whether or not item is null, so the progress indicator is always cleared
                // on success.
                this.activity.hideProgress();
                break;
            default:
                // In this mode the refresh runs before the local edit, the reverse of mode 0.
                ActivityDetailActivity.Companion.getClass();
                ApiClient.refresh(this.activity);
                Attendance attendance3 = this.item;
                if (attendance3 != null) {
                    attendance3.registered = 0;
                    attendance3.usedCounter--;
                    try {
                        // A null or malformed users string throws here and is caught below,
                        // leaving users unchanged.
                        JSONArray jSONArray3 = new JSONArray(this.item.users);
                        int length = jSONArray3.length();
                        int i = 0;
                        while (i < length) {
                            // Uses Intrinsics.areEqual, a null-safe equals, and breaks after the
                            // first removal, so only one entry goes. If activityId appears twice
                            // in users, one copy remains.
                            if (Intrinsics.areEqual(jSONArray3.get(i), this.activity.activityId)) {
                                jSONArray3.remove(i);
                                break;
                            }
                            i++;
                        }
                        Attendance attendance4 = this.item;
                        String jSONArray4 = jSONArray3.toString();
                        attendance4.users = jSONArray4;
                    } catch (Exception e2) {
                    }
                    this.activity.launchAddActivity(attendance3);
                }
                this.activity.hideProgress();
                break;
        }
    }

    /**
     * Turns a failed request into a single user-facing alert. The reply body travels in
     * error.appContext.
     */
    @Override
    public final void onResult(MessengerIpcClient error) {
        int i = this.mode;
        ActivityDetailActivity activityDetailActivity = this.activity;
        switch (i) {
            case 0:
                // Throws if error is null, before any alert is shown.
                Intrinsics.checkNotNullParameter(error, "error");
                // A missing reply body skips the code checks and uses the 2131951959 message.
                JSONObject jSONObject = (JSONObject) error.appContext;
                String string;
                if (jSONObject != null) {
                    // Codes are tested in a fixed order and the first match wins. A reply carrying
                    // several codes shows the message of the earliest one in this chain.
                    if (JsonUtils.containsCode(jSONObject, "toString(...)", "1011", false)) {
                        string = activityDetailActivity.getString(2131951940);
                    } else if (JsonUtils.containsCode(jSONObject, "toString(...)", "1012", false)) {
                        // For 1012 the alert is shown right here. The showAlert after the chain
                        // still runs, with an empty message.
                        String string3 = activityDetailActivity.getString(2131951936);
                        UiHelper.showAlert(activityDetailActivity, string3, null, null, 6);
                        string = "";
                    } else if (JsonUtils.containsCode(jSONObject, "toString(...)", "1028", false)) {
                        string = activityDetailActivity.getString(2131951939);
                    } else if (JsonUtils.containsCode(jSONObject, "toString(...)", "1030", false)) {
                        string = activityDetailActivity.getString(2131951941);
                    } else if (JsonUtils.containsCode(jSONObject, "toString(...)", "1069", false)) {
                        string = activityDetailActivity.getString(2131951942);
                    } else if (JsonUtils.containsCode(jSONObject, "toString(...)", "1031", false)) {
                        string = activityDetailActivity.getString(2131951938);
                    } else if (JsonUtils.containsCode(jSONObject, "toString(...)", "1100", false)) {
                        string = activityDetailActivity.getString(2131951957);
                    } else if (JsonUtils.containsCode(jSONObject, "toString(...)", "1101", false)) {
                        string = activityDetailActivity.getString(2131951956);
                    } else {
                        // Any code not in the list falls back to this message.
                        string = activityDetailActivity.getString(2131951925);
                    }
                } else {
                    string = activityDetailActivity.getString(2131951959);
                }
                UiHelper.showAlert(activityDetailActivity, string, null, null, 6);
                activityDetailActivity.hideProgress();
                break;
            // Same chain as mode 0, except that 1095 is checked in place of 1100 and 1101.
            default:
                Intrinsics.checkNotNullParameter(error, "error");
                JSONObject jSONObject2 = (JSONObject) error.appContext;
                String string2;
                if (jSONObject2 != null) {
                    if (JsonUtils.containsCode(jSONObject2, "toString(...)", "1011", false)) {
                        string2 = activityDetailActivity.getString(2131951940);
                    } else if (JsonUtils.containsCode(jSONObject2, "toString(...)", "1012", false)) {
                        // As in mode 0, code 1012 shows its alert here and the later call runs
                        // with an empty message.
                        String string4 = activityDetailActivity.getString(2131951936);
                        UiHelper.showAlert(activityDetailActivity, string4, null, null, 6);
                        string2 = "";
                    } else if (JsonUtils.containsCode(jSONObject2, "toString(...)", "1028", false)) {
                        string2 = activityDetailActivity.getString(2131951939);
                    } else if (JsonUtils.containsCode(jSONObject2, "toString(...)", "1030", false)) {
                        string2 = activityDetailActivity.getString(2131951941);
                    } else if (JsonUtils.containsCode(jSONObject2, "toString(...)", "1069", false)) {
                        string2 = activityDetailActivity.getString(2131951942);
                    } else if (JsonUtils.containsCode(jSONObject2, "toString(...)", "1031", false)) {
                        string2 = activityDetailActivity.getString(2131951938);
                    } else if (JsonUtils.containsCode(jSONObject2, "toString(...)", "1095", false)) {
                        string2 = activityDetailActivity.getString(2131951937);
                    } else {
                        string2 = activityDetailActivity.getString(2131951925);
                    }
                } else {
                    string2 = activityDetailActivity.getString(2131951959);
                }
                UiHelper.showAlert(activityDetailActivity, string2, null, null, 6);
                activityDetailActivity.hideProgress();
                break;
        }
    }
}
