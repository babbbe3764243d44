/*
 * Hands one event (module, type, detail and id) to SessionInsertCoroutine on the IO dispatcher, in
 * the LogManager's own coroutine scope, together with the retry counter. Nothing is written here,
 * and the launch returns at once, so logEvent's caller does not wait for the insert.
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
 * Launched by LogManager.logEvent: records one event under the current session through
 * SessionInsertCoroutine, which retries while the shared counter stays positive.
 */
public final class EventLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogManager database;
    public final int module;
    public final int eventType;
    public final int eventDetail;
    public final int eventId;
    /**
     * Shared by reference with SessionInsertCoroutine and its reruns, so all of them count against
     * one value.
     */
    public final Ref.IntRef retryState;

    public EventLogCoroutine(LogManager database, int module, int eventType, int eventDetail, int eventId, Ref.IntRef retryState, Continuation completion) {
        super(2, completion);
        this.database = database;
        this.module = module;
        this.eventType = eventType;
        this.eventDetail = eventDetail;
        this.eventId = eventId;
        this.retryState = retryState;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A fresh copy is bound to completion and run at once; as the body never suspends, Unit is
        // the result.
        EventLogCoroutine coroutine = (EventLogCoroutine) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies every captured value, so the copy launches the same event as this one.
        return new EventLogCoroutine(this.database, this.module, this.eventType, this.eventDetail, this.eventId, this.retryState, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The insert runs off the main thread, as the log database requires.
        BuildersKt.launch(this.database, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SessionInsertCoroutine(this.database, this.module, this.eventType, this.eventDetail, this.eventId, this.retryState, null));
        return Unit.INSTANCE;
    }
}
