/*
 * Coroutine body that opens the detail screen for one attendance entry from the main screen.
 * invoke makes a fresh copy through create with the same activity and item, then runs
 * invokeSuspend on it. The body never suspends, so it finishes in one pass and returns Unit. The
 * item travels to the next screen as the "activity" intent extra, and a right-to-left slide
 * animation is set.
 */
package app.handlers;

import android.content.Intent;

import app.model.Attendance;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.ActivityDetailActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;

public final class ActivityDetailLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final Attendance item;

    /**
     * The arity 2 passed to SuspendLambda matches the two arguments of Function2, the scope and
     * the continuation.
     */
    public ActivityDetailLaunchCoroutine(MainActivity activity, Attendance attendance, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.item = attendance;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ActivityDetailLaunchCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ActivityDetailLaunchCoroutine(this.activity, this.item, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MainActivity activity = this.activity;
        // A null activity skips navigation entirely, but the coroutine still completes with Unit.
        if (activity != null) {
            Intent intent = new Intent(activity, ActivityDetailActivity.class);
            intent.putExtra("activity", this.item);
            activity.startActivity(intent, null);
            // overridePendingTransition applies to the transition just started, so it must come
            // after startActivity to replace the default animation.
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
        return Unit.INSTANCE;
    }
}
