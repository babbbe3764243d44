/*
 * Handles the server reply to a request made from a BaseActivity, and every path first dismisses
 * the activity's progress dialog. Kind 0 belongs to the forced password change, which works with
 * the ValueEntryDialog fragment tagged "DialogForcePass" and with the user JSON stored in
 * encrypted prefs. Any other kind logs the user out through the UserService, both on success and
 * on failure. onData sends its payload to handleResponse, and onResult handles errors on its own.
 */
package app.handlers;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonUtils;
import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;
import app.ui3.ValueEntryDialog;
import ui.UiHelper;
import ipc.MessengerIpcClient;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.MainActivity;
import app.ui2.BaseActivity;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;

public final class PasswordChangeCallback implements ResultCallback {
    public final int $kind;
    public final BaseActivity activity;
    public final UserService navigator;

    public PasswordChangeCallback(BaseActivity mainActivity, UserService userService, int i) {
        this.$kind = i;
        this.activity = mainActivity;
        this.navigator = userService;
    }

    @Override
    public final void onData(Object obj) {
        switch (this.$kind) {
            case 0:
                handleResponse((JSONObject) obj);
                return;
            default:
                handleResponse((JSONObject) obj);
                return;
        }
    }

    /**
     * On success for kind 0 it updates the stored user, then reports success on the
     * forced-password dialog when that dialog is present.
     */
    public final void handleResponse(JSONObject jsonData) {
        switch (this.$kind) {
            case 0:
                BaseActivity activity = this.activity;
                activity.dismissDialog();
                // Clear the forced password change flag on the stored user
                String userJson = new EncryptedPrefs("global", true).getString("user", "");
                JSONObject user;
                if (!TextUtils.isEmpty(userJson)) {
                    try {
                        user = new JSONObject(userJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        user = null;
                    }
                } else {
                    user = null;
                }
                if (user != null) {
                    try {
                        user.put("changePassword", false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Only a user object with a non-zero id is saved back. For example, an object
                // without "id" reads as 0 and is skipped.
                if (user != null && user.optInt("id", 0) != 0) {
                    new EncryptedPrefs("global", true).putString("user", user.toString());
                }
                // The dialog may be absent. In that case the message is shown without its content
                // view as the anchor, and no input is disabled.
                Fragment findFragmentByTag = activity.getSupportFragmentManager().findFragmentByTag("DialogForcePass");
                ValueEntryDialog valueEntryDialog2 = findFragmentByTag instanceof ValueEntryDialog ? (ValueEntryDialog) findFragmentByTag : null;
                String string = activity.getString(R.string.password_updated);
                UiHelper.showMessage(activity, string, valueEntryDialog2 != null ? valueEntryDialog2.contentView : null, null, 4);
                if (valueEntryDialog2 != null) {
                    // After a successful change, the dialog's input is switched off.
                    valueEntryDialog2.setInputEnabled(false, false);
                }
                return;
            default:
                BaseActivity activity3 = this.activity;
                activity3.dismissDialog();
                this.navigator.logout(0);
                return;
        }
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        String string;
        switch (this.$kind) {
            case 0:
                BaseActivity activity = this.activity;
                activity.dismissDialog();
                Fragment findFragmentByTag = activity.getSupportFragmentManager().findFragmentByTag("DialogForcePass");
                ValueEntryDialog valueEntryDialog = findFragmentByTag instanceof ValueEntryDialog ? (ValueEntryDialog) findFragmentByTag : null;
                // The error payload sits in error.appContext. When it is null, no server answer
                // was parsed, so the connection error text is used.
                JSONObject jSONObject = (JSONObject) error.appContext;
                View view = valueEntryDialog != null ? valueEntryDialog.contentView : null;
                if (jSONObject == null) {
                    string = activity.getString(R.string.connection_error);
                } else {
                    // For error code "1078" the generic change error is shown. The dialog input is
                    // disabled, and the anchor view is dropped so the message is not tied to the
                    // dialog.
                    if (JsonUtils.hasErrorCode(jSONObject, "toString(...)", "1078", false)) {
                        string = activity.getString(R.string.error_password_change);
                        if (valueEntryDialog != null) {
                            valueEntryDialog.setInputEnabled(false, false);
                        }
                        view = null;
                    } else if (JsonUtils.hasErrorCode(jSONObject, "toString(...)", "990", false)) {
                        string = activity.getString(R.string.error_password_insecure);
                    } else {
                        string = activity.getString(R.string.error_password_change);
                    }
                }
                UiHelper.showMessage(activity, string, view, null, 4);
                return;
            default:
                BaseActivity activity2 = this.activity;
                activity2.dismissDialog();
                // Failure is handled the same way as success for these kinds: the user is logged
                // out.
                this.navigator.logout(0);
                return;
        }
    }
}
