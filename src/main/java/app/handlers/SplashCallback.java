/*
 * Handles the results of two requests the splash screen makes for a conference, and mode chooses
 * which. In mode 0 a success hides progress and launches the conference start-up coroutine on the
 * activity's lifecycle scope. In mode 1 a success opens the conference when the response mentions
 * a user, and otherwise shows a dialog with the server's message. Failures are sorted the same way
 * in both modes: a 403 that carries a body goes to the access-restricted or access-denied path,
 * depending on the conference's securityMode, and anything else goes to onLoadFailed.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import ipc.MessengerIpcClient;
import app.network.callbacks.ResultCallback;
import kotlinx.coroutines.BuildersKt;
import app.serial.AppUtils;
import app.model.Conference;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import kotlin.text.StringsKt;
import ui.UiHelper;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class SplashCallback implements ResultCallback {
    public final SplashActivity activity;
    public final int mode;
    public final Conference profile;

    public SplashCallback(SplashActivity splashActivity, Conference conference, int mode) {
        this.mode = mode;
        this.activity = splashActivity;
        this.profile = conference;
    }

    public final void handleResult(JSONObject response) {
        switch (this.mode) {
            case 0:
                SplashActivity splashActivity = this.activity;
                splashActivity.hideProgress();
                // lifecycleScope ties the coroutine to the activity, so it is cancelled if the
                // activity is destroyed first.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(splashActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConferenceInitCoroutine2(this.profile, splashActivity, false, null));
                return;
            default:
                SplashActivity splashActivity2 = this.activity;
                Conference conference = this.profile;
                // This is a plain substring test on the whole JSON text; a null response becomes
                // "null" through String.valueOf and so leads to the dialog.
                if (StringsKt.contains(String.valueOf(response), "user", false)) {
                    UnusedHolder companion = SplashActivity.Companion;
                    splashActivity2.openConference(conference);
                    return;
                }
                String message = AppUtils.getJsonStringOrEmpty("message", response);
                UnusedHolder splashCompanion = SplashActivity.Companion;
                splashActivity2.getClass();
                // An empty server message is replaced by a default string, so the dialog does not
                // open with empty text.
                if (message.length() == 0) {
                    message = splashActivity2.getString(2131952410);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                }
                UiHelper.showDialog(splashActivity2, null, message, splashActivity2.getString(2131952283), splashActivity2.getString(2131952545), new SplashAction(splashActivity2, conference, 1), new SplashNavigation(splashActivity2, 1), null, 913);
                return;
        }
    }

    @Override // app.network.callbacks.ResultCallback
    public final void onData(Object obj) {
        switch (this.mode) {
            case 0:
                handleResult((JSONObject) obj);
                return;
            default:
                handleResult((JSONObject) obj);
                return;
        }
    }

    @Override // app.network.callbacks.ResultCallback
    public final void onResult(MessengerIpcClient error) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(error, "error");
                SplashActivity splashActivity = this.activity;
                splashActivity.hideProgress();
                // Both conditions are needed for the access paths: a 403 with no body, or any
                // other code with a body, counts as a plain load failure.
                if (error.appContext == null || error.kind != 403) {
                    SplashActivity.onLoadFailed(splashActivity);
                    return;
                }
                Conference conference = this.profile;
                int accessType = conference.securityMode;
                // securityMode 4 or 5 goes to onAccessRestricted, and any other value, such as 0,
                // goes to onAccessDenied.
                if (accessType == 4 || accessType == 5) {
                    SplashActivity.onAccessRestricted(splashActivity);
                    return;
                } else {
                    SplashActivity.onAccessDenied(splashActivity);
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(error, "error");
                // Mode 1 sorts errors the same way as mode 0 but does not hide progress.
                SplashActivity splashActivity2 = this.activity;
                if (error.appContext != null && error.kind == 403) {
                    Conference conference2 = this.profile;
                    int accessType2 = conference2.securityMode;
                    if (accessType2 == 4 || accessType2 == 5) {
                        SplashActivity.onAccessRestricted(splashActivity2);
                    } else {
                        SplashActivity.onAccessDenied(splashActivity2);
                    }
                } else {
                    SplashActivity.onLoadFailed(splashActivity2);
                }
                return;
        }
    }
}
