/*
 * Coroutine body launched from the splash screen. It reloads the app configuration if one exists,
 * routes to the next activity through ActivityRouter, then calls StartupManager.onStartup.
 * invokeSuspend has no suspension points, so it either rethrows a failed incoming result or runs
 * straight through and returns Unit. invoke builds a fresh instance through create for each call
 * and runs it.
 */
package app.handlers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.routing.ActivityRouter;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.StartupManager;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SplashLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivity activity;

    public SplashLaunchCoroutine(SplashActivity splashActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = splashActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SplashLaunchCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SplashLaunchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here before any startup work runs.
        ResultKt.throwOnFailure(obj);
        SplashActivity splashActivity = this.activity;
        splashActivity.getClass();
        MKApp.Companion.getClass();
        MKApp mKApp = MKApp.instance;
        Intrinsics.checkNotNull(mKApp);
        AppConfig appConfig = mKApp.getConfig();
        // A missing config is skipped, and routing still happens.
        if (appConfig != null) {
            appConfig.reload();
        }
        // Routing runs only after the config reload above, and StartupManager.onStartup runs after
        // routing.
        ActivityRouter.start(splashActivity);
        StartupManager.onStartup();
        return Unit.INSTANCE;
    }
}
