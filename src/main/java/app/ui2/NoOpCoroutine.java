/*
 * Coroutine body with no work. Launching it gives a Job that completes at once, so refreshData in
 * BaseFragment always has a job to cancel and replace, even on screens that load nothing.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Body only returns unit. BaseFragment.loadData uses it as the default job, and create always rebuilds
 * with arity 2.
 */
public final class NoOpCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public NoOpCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh copy made by create runs its body at once on the calling thread, and invoke
        // returns Unit whatever the body returns.
        NoOpCoroutine matchesCoroutine = (NoOpCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        matchesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NoOpCoroutine(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here before Unit is returned; otherwise nothing
        // happens.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
