/*
 * Wraps the rescheduling of activity reminders as a two-argument suspend lambda: each invoke
 * creates a fresh copy with the same context and runs ScheduleActivityAlarmsCoroutine's body.
 */
package app.handlers;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Sets the reminders of the stored activities again (as ScheduleActivityAlarmsCoroutine), after AlarmContainer cancelled them.
 */
public final class AlarmRefreshContainer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    /**
     * The arity of 2 stands for the scope and the continuation that invoke is called with.
     */
    public AlarmRefreshContainer(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AlarmRefreshContainer($context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke returns Unit whatever invokeSuspend yields, so the body's own return value is
        // dropped.
        AlarmRefreshContainer coroutine = (AlarmRefreshContainer) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Each call builds a new scheduling coroutine without a completion and passes the resume
        // value through to it.
        return new ScheduleActivityAlarmsCoroutine($context, null).invokeSuspend(obj);
    }
}
