/*
 * Coroutine body launched for SplashActivity that loads the app's credentials with the application
 * context. It fetches the MKApp singleton, fails if it is not set, and calls load with a null
 * second argument.
 */
package app.handlers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class SplashInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivity activity;
    public final String tag;

    public SplashInitCoroutine(SplashActivity activity, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.tag = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SplashInitCoroutine coroutine = (SplashInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SplashInitCoroutine(this.activity, this.tag, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // There are no suspension points, so the load runs on the dispatcher that started the
        // coroutine and holds it until the load finishes.
        ResultKt.throwOnFailure(obj);
        SplashActivity splashActivity = this.activity;
        MKApp.Companion.getClass();
        // MKApp.instance must be set before this runs; otherwise the null check below throws.
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        // The application context is passed, and it outlives the splash activity.
        app.getCredentials().load(splashActivity.getApplicationContext(), null);
        return Unit.INSTANCE;
    }
}
