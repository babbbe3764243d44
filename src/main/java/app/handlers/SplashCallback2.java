/*
 * Handles two chained requests in the splash flow, with parentId naming the stage. At stage 0,
 * success logs the conference name and runs the user request through the data manager with a new
 * stage-1 callback carrying the same activity, conference and flag. Failure at stage 0 picks one
 * of three dialogs. At stage 1, success and failure both call SplashActivity.startInitConference,
 * so a failed user request does not stop initialisation. onData casts to JSONObject and forwards
 * to handleData, which does not read the object.
 */
package app.handlers;

import org.json.JSONObject;

import ipc.MessengerIpcClient;
import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;
import app.serial.AppUtils;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import app.model.Conference;

public final class SplashCallback2 implements ResultCallback {
    public final int parentId;
    public final SplashActivity activity;
    public final Conference conference;
    public final boolean paramBoolean;

    public SplashCallback2(SplashActivity activity, Conference conference, boolean paramBoolean, int parentId) {
        this.parentId = parentId;
        this.activity = activity;
        this.conference = conference;
        this.paramBoolean = paramBoolean;
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        int i = this.parentId;
        SplashActivity splashActivity = this.activity;
        Conference conference = this.conference;
        switch (i) {
            case 0:
                // Kinds 401 and 403 count only when a payload is present; without one, every
                // failure shows the unavailable dialog. For example, kind 401 with status 4 gives
                // the name dialog, kind 403 with status 2 gives the error dialog, and kind 500
                // gives the unavailable dialog.
                if (error.appContext != null) {
                    int i2 = error.kind;
                    if (i2 == 403 || i2 == 401) {
                        int i3 = conference.status;
                        if (i3 == 4 || i3 == 5) {
                            SplashActivity.showNameDialog(splashActivity);
                            return;
                        } else {
                            SplashActivity.showErrorDialog(splashActivity);
                            return;
                        }
                    }
                }
                SplashActivity.showUnavailableDialog(splashActivity);
                return;
            default:
                SplashActivity.startInitConference(splashActivity, conference, this.paramBoolean);
                return;
        }
    }

    @Override
    public final void onData(Object obj) {
        switch (this.parentId) {
            case 0:
                handleData((JSONObject) obj);
                return;
            default:
                handleData((JSONObject) obj);
                return;
        }
    }

    public final void handleData(JSONObject jSONObject) {
        int i = this.parentId;
        SplashActivity splashActivity = this.activity;
        boolean z = this.paramBoolean;
        Conference conference = this.conference;
        switch (i) {
            case 0:
                AppUtils.log("startInitConference2 " + conference.name);
                MKApp app = MKApp.instance;
                // The callback built here has id 1, so whatever this request returns ends in
                // startInitConference with the same flag.
                app.getDataManager().executeRequest(UserService.getInstance(), new SplashCallback2(splashActivity, conference, z, 1));
                return;
            default:
                SplashActivity.startInitConference(splashActivity, conference, z);
                return;
        }
    }
}
