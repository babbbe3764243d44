/*
 * Runs when the admin confirms sending a push. It closes the confirmation dialog, shows a waiting
 * dialog, and passes the per-language texts, the schedule in seconds, the group ids and the
 * language tags to ContentApi.sendNotification. The reply goes to PushCallback mode 1, which
 * closes the waiting dialog and resets the form.
 */
package app.admin.ui;

import android.content.DialogInterface;

import java.util.HashMap;

import org.json.JSONArray;

import pl.elnobex.mkonferencja.admin.AdminPushActivity;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ContentApi;

public final class PushConfirmListener implements DialogInterface.OnClickListener {
    public final AdminPushActivity activity;
    public final HashMap pushValues;
    public final int scheduleTime;
    public final JSONArray groupIds;
    public final JSONArray tags;

    public PushConfirmListener(AdminPushActivity adminPushActivity, HashMap hashMap, int i, JSONArray jSONArray, JSONArray jSONArray2) {
        this.activity = adminPushActivity;
        this.pushValues = hashMap;
        this.scheduleTime = i;
        this.groupIds = jSONArray;
        this.tags = jSONArray2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        AdminPushActivity adminPushActivity = this.activity;
        HashMap hashMap = this.pushValues;
        JSONArray jSONArray = this.groupIds;
        JSONArray jSONArray2 = this.tags;
        // The confirmation dialog is cancelled before the waiting dialog opens, so the two are
        // never shown together.
        dialogInterface.cancel();
        String string = adminPushActivity.getString(2131952449);
        adminPushActivity.showMessageDialog(string);
        ContentApi contentApi = new ContentApi(adminPushActivity);
        AppConfig settings2 = adminPushActivity.getSettings2();
        // Falls back to "pl" when there are no settings or the settings have no language.
        String str = settings2 != null ? settings2.language : null;
        if (str == null) {
            str = "pl";
        }
        contentApi.sendNotification(hashMap, str, true, this.scheduleTime, jSONArray, jSONArray2, new PushCallback(adminPushActivity, 1));
    }
}
