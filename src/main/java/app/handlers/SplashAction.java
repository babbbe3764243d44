/*
 * Runs one of two splash-screen steps for a conference as a Kotlin no-argument function. Kind 0
 * stores true under the conference's slug in the "agreements" preferences and then starts that
 * conference. Any other kind shows progress and sends an empty settings update whose reply goes to
 * SplashUpdateCallback.
 */
package app.handlers;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.Conference;
import app.network.callbacks.UserService;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.manager.ApiManager;

public final class SplashAction extends Lambda implements Function0 {

    public final int kind;
    public final SplashActivity activity;
    public final Conference group;

    public SplashAction(SplashActivity activity, Conference group, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
        this.group = group;
    }

    public final void run() {
        Conference group = this.group;
        SplashActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                activity.getClass();
                MKApp.Companion.getClass();
                MKApp app = MKApp.instance;
                Intrinsics.checkNotNull(app);
                ApiManager dataManager = app.getDataManager();
                String slug = group != null ? group.slug : null;
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the flag can already be read when delayedStart runs.
                dataManager.context.getSharedPreferences("agreements", 0).edit().putBoolean(slug, true).apply();
                // With a null conference the flag is still written, under a null slug key, but
                // nothing is started.
                if (group != null) {
                    activity.delayedStart(group);
                }
                return;
            }
            default: {
                UnusedHolder companion = SplashActivity.Companion;
                activity.getClass();
                UserService userService = new UserService(activity);
                String string = activity.getString(2131951794);
                assert string != null;
                activity.showProgress(string);
                SplashUpdateCallback callback = new SplashUpdateCallback(activity, group, 0);
                // The body is an empty JSON object; the callback receives the same conference with
                // kind 0.
                userService.updateUserSettings(new JSONObject(), callback);
                return;
            }
        }
    }

    /**
     * Both branches call run and return Unit, so kind only matters inside run.
     */
    @Override public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                run();
                return unit;
            default:
                run();
                return unit;
        }
    }
}
