/*
 * Relaunches EndSessionCoroutine for the same end time and the same retry counter object, on the
 * IO dispatcher within the LogManager scope. The counter is a shared Ref.IntRef, so whatever the
 * relaunched coroutine changes in it is seen by every coroutine holding the same reference.
 */
package pl.elnobex.mkonferencja.manager.log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Runs EndSessionCoroutine again after a failure, sharing its retry counter.
 */
public final class EndSessionRetryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogManager database;
    public final int endTime;
    public final Ref.IntRef retryState;

    /**
     * super(2, ...) declares two arguments for invoke: the scope and the completion.
     */
    public EndSessionRetryCoroutine(LogManager database, int endTime, Ref.IntRef retryState, Continuation completion) {
        super(2, completion);
        this.database = database;
        this.endTime = endTime;
        this.retryState = retryState;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create binds a fresh copy to completion; its body never suspends and returns Unit, so
        // invoke runs it to the end and returns Unit itself.
        EndSessionRetryCoroutine coroutine = (EndSessionRetryCoroutine) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EndSessionRetryCoroutine(this.database, this.endTime, this.retryState, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The update runs off the main thread, as the log database requires.
        BuildersKt.launch(this.database, Dispatchers.getIO(), CoroutineStart.DEFAULT, new EndSessionCoroutine(this.database, this.endTime, this.retryState, null));
        return Unit.INSTANCE;
    }
}
