/*
 * Sends a cancel request for an activity's attendance when run in mode 0. It shows a progress
 * message, builds a JSON body holding the attendance id, and posts it through the detail screen's
 * repository, leaving the reply to the callbacks. Any other mode skips the request and returns a
 * new UserService bound to the same screen instead of Unit.
 */
package app.handlers;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.Attendance;
import app.network.callbacks.UserService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.ActivityDetailActivity;
import pl.elnobex.mkonferencja.manager.ActivityRepository;
import pl.elnobex.mkonferencja.manager.ResponseCallback;
import pl.elnobex.mkonferencja.manager.ApiManager;

public final class ActivityCancelAction extends Lambda implements Function0 {
    public final int mode;

    public final ActivityDetailActivity activity;

    public ActivityCancelAction(ActivityDetailActivity activity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                Attendance attendance = activity.activity;
                activity.showProgress(2131952449);
                ActivityRepository repository = activity.repository;
                if (repository != null) {
                    int id;
                    if (attendance != null) {
                        id = attendance.id;
                    } else {
                        // A missing attendance is sent as id 0 rather than skipping the call.
                        id = 0;
                    }
                    ActivityCancelCallback callback = new ActivityCancelCallback(activity, attendance);
                    MKApp.Companion.getClass();
                    MKApp app = MKApp.instance;
                    // Throws if the application instance has not been set yet.
                    Intrinsics.checkNotNull(app);
                    String url = app.getServerConfig().getBaseUrl() + "/activity/cancel.json"
                            + ApiManager.authSuffix();
                    JSONObject object = new JSONObject();
                    try {
                        object.put("activity", id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The same id is given to ResponseCallback, together with the cancel callback
                    // that holds the attendance object.
                    repository.postJson(url, object).enqueue(new ResponseCallback(repository, callback, id, 1));
                }
                return Unit.INSTANCE;
            }
            default:
                return new UserService(activity);
        }
    }
}
