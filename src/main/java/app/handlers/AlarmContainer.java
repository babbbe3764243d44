/*
 * Wraps the cancelling of activity reminders as a two-argument suspend lambda: each invoke creates
 * a fresh copy with the same context and runs CancelActivityAlarmsCoroutine's body.
 */
package app.handlers;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Cancels the reminders of the stored activities (as CancelActivityAlarmsCoroutine), before they are set again.
 */
public final class AlarmContainer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    public AlarmContainer(Context context, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AlarmContainer($context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The value the body returns is not passed on; invoke always returns Unit.
        AlarmContainer coroutine = (AlarmContainer) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is handed straight to a new cancelling coroutine created without a
        // completion.
        return new CancelActivityAlarmsCoroutine($context, null).invokeSuspend(obj);
    }
}
