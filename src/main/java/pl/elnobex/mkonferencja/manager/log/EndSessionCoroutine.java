/*
 * Closes the current logging session and then starts SessionEndedCoroutine, retrying through a
 * shared countdown when the database work throws. invoke builds a fresh copy through create and
 * calls invokeSuspend directly, so the whole body runs synchronously inside invoke. invokeSuspend
 * reads the open session, stamps it with endTime and the ended flag, and writes it back before
 * launching the follow-up on the LogManager scope. An exception skips the follow-up, decrements
 * the counter, and launches EndSessionRetryCoroutine only while the count stays above zero.
 */
package pl.elnobex.mkonferencja.manager.log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class EndSessionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogManager database;
    public final int endTime;
    /**
     * Held by reference and passed on to the retry coroutine, so every attempt in the chain counts
     * down the same value.
     */
    public final Ref.IntRef $retryState;

    public EndSessionCoroutine(LogManager database, int endTime,
                               Ref.IntRef retryState, Continuation continuation){
        super(2, continuation);
        this.database = database;
        this.endTime = endTime;
        this.$retryState = retryState;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        EndSessionCoroutine coroutine = (EndSessionCoroutine) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new EndSessionCoroutine(
                this.database,
                this.endTime,
                this.$retryState,
                completion
        );
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int endTime = this.endTime;
        LogManager dao = this.database;
        ResultKt.throwOnFailure(result);
        try {
            SessionEntity sessionEntity = dao.database.getLogDao().getCurrentSession();
            if (sessionEntity != null) {
                sessionEntity.end = endTime;
                sessionEntity.ended = true;
                dao.database.getLogDao().updateSessions(sessionEntity);
            }
            // This launch also runs when no session was open. It is skipped only when the read or
            // the update throws.
            BuildersKt.launch(dao, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SessionEndedCoroutine(dao, null));
        } catch (Exception exception) {
            Ref.IntRef retryState = this.$retryState;
            // The counter is decremented before the check. Starting from 3, a first failure leaves
            // 2 and relaunches, a second leaves 1 and relaunches, and a third leaves 0 and stops.
            if (--retryState.element > 0) {
                BuildersKt.launch(dao, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EndSessionRetryCoroutine(dao, endTime, retryState, null));
            }
        }
        return Unit.INSTANCE;
    }

}
