/*
 * Receives the outcome of a request made during login or a user refresh, and routes it by code.
 * With code 0 the source is a TokenListener and the callback holds the AuthToken. An error goes to
 * that listener's LoginRequest, and a JSON reply either calls sendUserData or shows an
 * incorrect-code dialog on the phone verification screen. With any other code the callback is a
 * UserActivityHolder, and both an error and data only make its activity refresh the user.
 */
package app.network.callbacks;

import android.text.TextUtils;

import app.handlers.UserActivityHolder;

import app.screens.FragmentAction;
import app.screens.LoginRequest;
import app.screens.PhoneVerificationFragment;
import app.screens.ScreenCallback;

import ipc.MessengerIpcClient;

import app.json.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.UserActivity;

import ui.UiHelper;

public final class AuthCallback implements ResultCallback {

    public final int code;
    public final Object source;
    public final Object callback;
    // The same two values under the names the token flow reads: the TokenListener and the token.
    public final Object target;
    public final Object arg;

    public AuthCallback(Object source, int code, Object callback) {
        this.code = code;
        this.source = source;
        this.callback = callback;
        this.target = source;
        this.arg = callback;
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        switch (this.code) {
            case 0:
                ((TokenListener) source).callback.onLoginError(error);
                return;
            default:
                UserActivityHolder holder = (UserActivityHolder) this.callback;
                // The error itself is not shown here; a non-null holder only triggers a user
                // refresh, the same as on data.
                if (holder != null) {
                    UserActivity activity = holder.activity;
                    activity.refreshUser();
                }
                return;
        }
    }

    @Override
    public final void onData(Object data) {
        switch (this.code) {
            case 0:
                // Both codes delegate to handleResponse, which switches on the code again.
                handleResponse((JSONObject) data);
                return;
            default:
                handleResponse((JSONObject) data);
                return;
        }
    }

    public final void handleResponse(JSONObject response) {
        switch (this.code) {
            case 0:
                // This is a substring test on the whole serialized JSON, so "user" anywhere
                // counts, as a key or inside a value; {"message":"no user"} would also take this
                // branch.
                if (response.toString().contains("user")) {
                    UserService userService = ((TokenListener) this.source).owner;
                    // This callback is passed on inside a ScreenCallback with code 5, and an empty
                    // JSON body is sent.
                    ScreenCallback screenCallback = new ScreenCallback(5, this);
                    userService.getClass();
                    userService.sendUserData(new JSONObject(), screenCallback);
                    return;
                }
                LoginRequest loginRequest = ((TokenListener) this.source).callback;
                loginRequest.getClass();
                PhoneVerificationFragment phoneVerificationFragment = (PhoneVerificationFragment) loginRequest.screen;
                phoneVerificationFragment.hideProgress();
                String message = JsonUtils.readString("message", response);
                // TextUtils.isEmpty treats null and "" alike, so a missing message falls back to
                // the_code_was_incorrect.
                if (TextUtils.isEmpty(message)) {
                    message = phoneVerificationFragment.getString(R.string.the_code_was_incorrect);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                }
                // The dialog uses invalid_title as its title and common_reauthorize as a button
                // label, with FragmentAction 0 and FragmentAction 1 as its two handlers.
                UiHelper.showDialog(phoneVerificationFragment, null, message, phoneVerificationFragment.getString(R.string.invalid_title), phoneVerificationFragment.getString(R.string.common_reauthorize), null, new FragmentAction(phoneVerificationFragment, 0), new FragmentAction(phoneVerificationFragment, 1), 401);
                return;
            default:
                UserActivityHolder holder = (UserActivityHolder) this.callback;
                if (holder != null) {
                    UserActivity activity = holder.activity;
                    activity.refreshUser();
                }
                return;
        }
    }
}
