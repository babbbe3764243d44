package app.handlers;

import b7.Unit;
import f7.Continuation;
import g7.CoroutineSingletons;
import h7.SuspendLambda;
import l5.Intrinsics;
import n7.Function2;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import y7.CoroutineScope;

public final class SplashInitCoroutine extends SuspendLambda implements Function2 {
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
        Unit unit = Unit.a;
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
        t1.o_2.e0(obj);
        SplashActivity splashActivity = this.activity;
        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        Intrinsics.h(app);
        // Passes the application context rather than the activity itself.
        app.getCredentials().load(splashActivity.getApplicationContext(), null);
        return Unit.a;
    }
}
