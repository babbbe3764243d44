/*
 * Runs one splash-screen navigation step, chosen by kind, as a Kotlin no-argument function. Kind 0
 * calls SplashActivity.proceed, kind 1 calls reset(3) on a new UserService and kind 2 finishes the
 * activity. Any other kind launches a SplashFinisher coroutine.
 */
package app.handlers;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import styling.ViewStyler;
import app.network.callbacks.UserService;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SplashNavigation extends Lambda implements Function0 {

    public final int kind;
    public final SplashActivity activity;

    public SplashNavigation(SplashActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    public final void run() {
        SplashActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                SplashActivity.proceed(activity);
                return;
            case 1:
                new UserService(activity).reset(3);
                return;
            case 2:
                activity.finish();
                return;
            default: {
                UnusedHolder companion = SplashActivity.Companion;
                activity.getClass();
                // Launched in the scope ViewStyler.getLifecycleScope returns for the activity,
                // with no extra context and the default start mode, so it is scheduled at once
                // within that scope.
                BuildersKt.launch(
                        ViewStyler.getLifecycleScope(activity),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        new SplashFinisher(activity, null)
                );
                return;
            }
        }
    }

    /**
     * Every kind just calls run and returns Unit; the switch in run alone decides the behavior.
     */
    @Override public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                run();
                return unit;
            case 1:
                run();
                return unit;
            case 2:
                run();
                return unit;
            default:
                run();
                return unit;
        }
    }
}
