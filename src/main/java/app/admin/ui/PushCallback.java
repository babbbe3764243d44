/*
 * Handles server replies for the admin push screen, with an integer mode choosing the task: mode 0
 * loads the recipient groups, and any other mode finishes sending a notification. Both success
 * paths go through handleResponse, while onResult shows one of two messages, picked by whether the
 * passed object holds a response. The class works directly on the activity's fields: its binding,
 * the languages list of AgendaFilter groups, languageMap of per-language texts, publishDate and
 * resultChanged. Non-zero modes also close the waiting dialog that PushConfirmListener opens
 * before sending.
 */
package app.admin.ui;

import android.widget.EditText;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.databinding.ActivityDetailBinding;
import ipc.MessengerIpcClient;
import app.model.AgendaFilter;
import app.network.callbacks.ResultCallback;
import pl.elnobex.mkonferencja.admin.AdminPushActivity;
import ui.UiHelper;

public final class PushCallback implements ResultCallback {
    public final int mode;
    public final AdminPushActivity activity;

    public PushCallback(AdminPushActivity adminPushActivity, int i) {
        this.mode = i;
        this.activity = adminPushActivity;
    }

    @Override // app.network.callbacks.ResultCallback
    public final void onData(Object obj) {
        // Both branches run handleResponse, so the payload must be a JSONObject or null, or the
        // cast throws.
        switch (this.mode) {
            case 0:
                handleResponse((JSONObject) obj);
                break;
            default:
                handleResponse((JSONObject) obj);
                break;
        }
    }

    @Override // app.network.callbacks.ResultCallback
    public final void onResult(MessengerIpcClient error) {
        int i = this.mode;
        AdminPushActivity adminPushActivity = this.activity;
        // Mode 0 leaves any open dialog alone, while other modes dismiss it first; in both, a null
        // response picks one string resource and a non-null one picks another.
        switch (i) {
            case 0:
                if (error.response == null) {
                    String string = adminPushActivity.getString(2131951959);
                    UiHelper.showMessage(adminPushActivity, string, null, null, 6);
                    break;
                } else {
                    String string2 = adminPushActivity.getString(2131951925);
                    UiHelper.showMessage(adminPushActivity, string2, null, null, 6);
                    break;
                }
            default:
                adminPushActivity.dismissDialog();
                if (error.response == null) {
                    String string3 = adminPushActivity.getString(2131951959);
                    UiHelper.showMessage(adminPushActivity, string3, null, null, 6);
                    break;
                } else {
                    String string4 = adminPushActivity.getString(2131951925);
                    UiHelper.showMessage(adminPushActivity, string4, null, null, 6);
                    break;
                }
        }
    }

    public final void handleResponse(JSONObject jSONObject) {
        int i = this.mode;
        AdminPushActivity adminPushActivity = this.activity;
        switch (i) {
            case 0:
                // A null payload or a missing "groups" key is treated like an empty array, and the
                // groups card is hidden (GONE).
                JSONArray jSONArrayOptJSONArray = jSONObject != null ? jSONObject.optJSONArray("groups") : null;
                if (jSONArrayOptJSONArray == null) {
                    ActivityDetailBinding activityDetailBinding = adminPushActivity.binding;
                    ((MaterialCardView) activityDetailBinding.groupsCard).setVisibility(8);
                    break;
                } else {
                    if (jSONArrayOptJSONArray.length() <= 0) {
                        ActivityDetailBinding activityDetailBinding2 = adminPushActivity.binding;
                        ((MaterialCardView) activityDetailBinding2.groupsCard).setVisibility(8);
                        break;
                    } else {
                        // With at least one group the card is shown and the list is rebuilt from
                        // scratch, so earlier selections are lost; each label copies the name, and
                        // missing keys yield id 0 and an empty name through optInt and optString.
                        ActivityDetailBinding activityDetailBinding3 = adminPushActivity.binding;
                        ((MaterialCardView) activityDetailBinding3.groupsCard).setVisibility(0);
                        adminPushActivity.languages = new ArrayList<>();
                        int length = jSONArrayOptJSONArray.length();
                        for (int i2 = 0; i2 < length; i2++) {
                            JSONObject jSONObjectOptJSONObject = jSONArrayOptJSONArray.optJSONObject(i2);
                            AgendaFilter agendaFilter = new AgendaFilter();
                            agendaFilter.id = jSONObjectOptJSONObject.optInt("id");
                            agendaFilter.name = jSONObjectOptJSONObject.optString("name");
                            agendaFilter.label = agendaFilter.name;
                            adminPushActivity.languages.add(agendaFilter);
                        }
                        break;
                    }
                }
            // After a successful send, the form is reset so the next push starts empty: text
            // fields cleared, groups unselected, per-language texts blanked and the schedule
            // removed.
            default:
                adminPushActivity.dismissDialog();
                adminPushActivity.resultChanged = true;
                ActivityDetailBinding activityDetailBinding4 = adminPushActivity.binding;
                ((TextInputEditText) activityDetailBinding4.titleInput).setText("");
                ActivityDetailBinding activityDetailBinding5 = adminPushActivity.binding;
                ((TextInputEditText) activityDetailBinding5.messageInput).setText("");
                ActivityDetailBinding activityDetailBinding6 = adminPushActivity.binding;
                ((EditText) activityDetailBinding6.linkInput).setText("");
                ActivityDetailBinding activityDetailBinding7 = adminPushActivity.binding;
                ((EditText) activityDetailBinding7.notesInput).setText("");
                ActivityDetailBinding activityDetailBinding8 = adminPushActivity.binding;
                ((EditText) activityDetailBinding8.placeInput).setText("");
                int size = adminPushActivity.languages.size();
                for (int i3 = 0; i3 < size; i3++) {
                    Object obj = adminPushActivity.languages.get(i3);
                    ((AgendaFilter) obj).selected = false;
                }
                // Items are blanked in place rather than removed, so languageMap keeps its entries
                // for the next message.
                for (Map.Entry entry : (Set<Map.Entry>) adminPushActivity.languageMap.entrySet()) {
                    LanguageItem languageItem = (LanguageItem) entry.getValue();
                    languageItem.title = "";
                    languageItem.message = "";
                }
                // With publishDate null, the next submit sends time 0, and the date and time
                // pickers fall back to the current time.
                adminPushActivity.publishDate = null;
                String string = adminPushActivity.getString(2131951861);
                UiHelper.showSnackbar(adminPushActivity, adminPushActivity.findViewById(android.R.id.content), string);
                break;
        }
    }
}
