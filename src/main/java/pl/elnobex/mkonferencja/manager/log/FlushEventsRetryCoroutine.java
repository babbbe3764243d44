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
 * Runs FlushEventsCoroutine again after a failure, sharing its retry counter.
 */
public final class FlushEventsRetryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogManager manager;
    public final Ref.IntRef retryState;

    public FlushEventsRetryCoroutine(LogManager manager, Ref.IntRef retryState, Continuation completion) {
        super(2, completion);
        this.manager = manager;
        this.retryState = retryState;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FlushEventsRetryCoroutine coroutine = (FlushEventsRetryCoroutine) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FlushEventsRetryCoroutine(this.manager, this.retryState, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The counter is passed on as is, so the retries stop once it reaches 0. The database is
        // not touched on the main thread.
        BuildersKt.launch(this.manager, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FlushEventsCoroutine(this.manager, this.retryState, null));
        return Unit.INSTANCE;
    }
}
