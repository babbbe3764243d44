package core;

import android.app.Activity;
import android.content.Intent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import pl.elnobex.mkonferencja.activities.BannerActivity;

/**
 * Coroutine step launched by MKApp.onActivityResumed when a banner is pending: shows the banner
 * screen over the activity that has just been resumed.
 */
public final class ResumeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;

    public ResumeCoroutine(Activity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    public Object invoke(Object scope, Object continuation) {
        ResumeCoroutine job = (ResumeCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    public final Continuation create(Object scope, Continuation continuation) {
        return new ResumeCoroutine(this.activity, continuation);
    }

    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The banner counts as shown once it is started; BannerActivity closes itself after
        // bannerDisplayTime seconds, or at once when there is no usable image.
        if (!this.activity.isFinishing()) {
            this.activity.startActivity(new Intent(this.activity, BannerActivity.class));
        }
        return Unit.INSTANCE;
    }
}
