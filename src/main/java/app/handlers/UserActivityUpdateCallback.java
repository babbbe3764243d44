/*
 * Result callback for profile updates on the user screen, with mode choosing the reaction. On
 * success, mode 0 calls the activity's showErrorMessage, and mode 1 syncs the current user through
 * ConferenceSyncManager with a mode 0 callback. Mode 2 confirms an email change by hiding the
 * second button, showing a snackbar and broadcasting ACTION_PROFILE_STATUS_CHANGED. Other modes
 * reload tags and show their count in the title. On failure, modes 0 and 1 call showErrorMessage,
 * and the others hide progress and pick the error text by whether a body is present.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONArray;
import org.json.JSONObject;

import app.databinding.RelativeToolbarFormBinding;
import ipc.MessengerIpcClient;
import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;
import ui.UiHelper;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.UserActivity;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;

public final class UserActivityUpdateCallback implements ResultCallback {
    public final UserActivity activity;
    public final int mode;

    public UserActivityUpdateCallback(UserActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onData(Object object) {
        switch (this.mode) {
            case 0:
                handleResponse((JSONObject) object);
                return;
            case 1:
                handleResponse((JSONObject) object);
                return;
            case 2:
                handleResponse((JSONObject) object);
                return;
            default:
                handleResponse((JSONObject) object);
                return;
        }
    }

    public final void handleResponse(JSONObject json) {
        int mode = this.mode;
        Integer missingCount = null;
        UserActivity activity = this.activity;
        switch (mode) {
            case 0:
                UserActivity.showErrorMessage(activity);
                return;
            case 1:
                // The sync result comes back to a new callback in mode 0, which calls
                // showErrorMessage whether the sync succeeds or fails.
                new ConferenceSyncManager(activity).syncUser(UserService.getCurrentUser(), new UserActivityUpdateCallback(activity, 0));
                return;
            case 2: {
                activity.hideProgress();
                RelativeToolbarFormBinding binding = activity.binding;
                binding.secondButton.setVisibility(View.GONE);
                String emailChanged = activity.getString(R.string.email_changed);
                UiHelper.showSnackbar(activity, activity.findViewById(android.R.id.content), emailChanged);
                // A local broadcast reaches only receivers registered in this app's process for
                // this action.
                LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(new Intent("ACTION_PROFILE_STATUS_CHANGED"));
                return;
            }
            default: {
                activity.hideProgress();
                activity.loadTags();
                RelativeToolbarFormBinding binding = activity.binding;
                JSONArray jsonArray = activity.tags;
                // The count comes from activity.tags after loadTags: four tags format
                // tags_selected with 4, and null tags pass null as the argument.
                String title = activity.getString(R.string.tags_selected, new Object[]{jsonArray != null ? Integer.valueOf(jsonArray.length()) : missingCount});
                binding.titleText.setText(title);
                return;
            }
        }
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        JSONObject resultData;
        int mode = this.mode;
        UserActivity activity = this.activity;
        switch (mode) {
            case 0:
                UserActivity.showErrorMessage(activity);
                break;
            case 1:
                UserActivity.showErrorMessage(activity);
                break;
            case 2: {
                activity.hideProgress();
                resultData = (JSONObject) error.appContext;
                // Modes 2 and default use the same mapping, with the test written the other way
                // round: a present error body gives the save error, and no body gives the default
                // error.
                if (resultData != null) {
                    String saveError = activity.getString(R.string.save_profile_error);
                    UiHelper.showError(activity, saveError, null, null, 6);
                } else {
                    String defaultLoginError = activity.getString(R.string.default_login_error);
                    UiHelper.showError(activity, defaultLoginError, null, null, 6);
                }
                break;
            }
            default: {
                activity.hideProgress();
                resultData = (JSONObject) error.appContext;
                if (resultData == null) {
                    String defaultLoginError = activity.getString(R.string.default_login_error);
                    UiHelper.showError(activity, defaultLoginError, null, null, 6);
                } else {
                    String saveError = activity.getString(R.string.save_profile_error);
                    UiHelper.showError(activity, saveError, null, null, 6);
                }
                break;
            }
        }
    }
}
