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
 * Started when a sync begins: closes the sessions left open and opens a new one
 * (FlushEventsCoroutine, retried through the shared counter), and starts the statistics upload
 * (SessionEndedCoroutine).
 */
public final class SyncLogsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogManager manager;
    public final Ref.IntRef retryState;

    public SyncLogsCoroutine(LogManager manager, Ref.IntRef retryState, Continuation completion) {
        super(2, completion);
        this.manager = manager;
        this.retryState = retryState;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SyncLogsCoroutine coroutine = (SyncLogsCoroutine) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SyncLogsCoroutine(this.manager, this.retryState, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        LogManager manager = this.manager;
        // Both run off the main thread, as the log database requires.
        BuildersKt.launch(manager, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FlushEventsCoroutine(manager, this.retryState, null));
        BuildersKt.launch(manager, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SessionEndedCoroutine(manager, null));
        return Unit.INSTANCE;
    }
}
