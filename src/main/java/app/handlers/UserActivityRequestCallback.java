/*
 * Result callback for user-account requests on the profile screen, with mode choosing the
 * reaction. On success, mode 0 shows a success message, hides progress and logs out. Mode 1 chains
 * into submitting profile progress with an update callback in mode 1, and any other mode hides
 * progress and logs out. On failure, every mode hides progress and shows an error whose text
 * depends on the error body.
 */
package app.handlers;

import org.json.JSONObject;

import ipc.MessengerIpcClient;
import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;
import ui.UiHelper;
import app.json.JsonUtils;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.UserActivity;

public final class UserActivityRequestCallback implements ResultCallback {
    /**
     * Mode 1 is also set by the two-argument constructor.
     */
    public final int mode;
    public final UserService manager;
    public final UserActivity activity;

    public UserActivityRequestCallback(UserActivity activity, UserService userService, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.manager = userService;
    }

    @Override
    public final void onData(Object result) {
        switch (this.mode) {
            case 0:
                handleResponse((JSONObject) result);
                return;
            case 1:
                handleResponse((JSONObject) result);
                return;
            default:
                handleResponse((JSONObject) result);
                return;
        }
    }

    public final void handleResponse(JSONObject json) {
        int mode = this.mode;
        UserService manager = this.manager;
        UserActivity activity = this.activity;
        switch (mode) {
            case 0: {
                String message = activity.getString(R.string.success_message);
                UiHelper.showInfo(activity, message);
                activity.hideProgress();
                manager.logout(0);
                return;
            }
            case 1:
                // Progress stays visible here; UserActivityUpdateCallback in mode 1 continues the
                // chain by syncing the current user.
                manager.submitProfileProgress(new UserActivityUpdateCallback(activity, 1));
                return;
            default:
                activity.hideProgress();
                manager.logout(0);
                return;
        }
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        UserActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                activity.hideProgress();
                JSONObject jsonData = (JSONObject) error.appContext;
                // A body containing "990" gives the privacy message, any other body gives the save
                // error, and no body gives the default error.
                if (jsonData != null && JsonUtils.containsText(jsonData, "toString(...)", "990", false)) {
                    String loginFailedPrivacy = activity.getString(R.string.login_failed_privacy);
                    UiHelper.showError(activity, loginFailedPrivacy, null, null, 6);
                } else if (jsonData != null) {
                    String saveError = activity.getString(R.string.save_profile_error);
                    UiHelper.showError(activity, saveError, null, null, 6);
                } else {
                    String defaultLoginError = activity.getString(R.string.default_login_error);
                    UiHelper.showError(activity, defaultLoginError, null, null, 6);
                }
                break;
            }
            case 1: {
                activity.hideProgress();
                JSONObject jsonData = (JSONObject) error.appContext;
                // Both "nick" and "953" must appear for the nickname-taken message; a body with
                // "953" but no "nick" gets the default error.
                if (jsonData != null && JsonUtils.containsText(jsonData, "toString(...)", "nick", false) && JsonUtils.containsText(jsonData, "toString(...)", "953", false)) {
                    String nicknameTaken = activity.getString(R.string.nickname_taken);
                    UiHelper.showError(activity, nicknameTaken, null, null, 6);
                } else {
                    String defaultLoginError = activity.getString(R.string.default_login_error);
                    UiHelper.showError(activity, defaultLoginError, null, null, 6);
                }
                break;
            }
            default: {
                activity.hideProgress();
                String defaultLoginError = activity.getString(R.string.default_login_error);
                UiHelper.showError(activity, defaultLoginError, null, null, 6);
                break;
            }
        }
    }

    /**
     * This constructor fixes mode 1, the same as passing 1 to the three-argument constructor.
     */
    public UserActivityRequestCallback(UserService userService, UserActivity activity) {
        this.mode = 1;
        this.manager = userService;
        this.activity = activity;
    }
}
