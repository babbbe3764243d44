package pl.elnobex.mkonferencja.manager.log;

import b7.u_2;

/**
 * Stamps the current session with endTime and marks it ended, then launches SessionEndedCoroutine.
 */
public final class EndSessionCoroutine extends h7.i_2 implements n7.e_2 {
    public final LogManager database;
    public final int endTime;
    public final p4.h_2 $retryState;

    public EndSessionCoroutine(LogManager database, int endTime,
                               p4.h_2 retryState, f7.e_2 continuation){
        super(2, continuation);
        this.database = database;
        this.endTime = endTime;
        this.$retryState = retryState;
    }

    @Override
    public final Object n(Object scope, Object completion) {
        EndSessionCoroutine coroutine = (EndSessionCoroutine) r(scope, (f7.e_2) completion);
        u_2 unit = u_2.a;
        coroutine.t(unit);
        return unit;
    }

    @Override
    public final f7.e_2 r(Object value, f7.e_2 completion) {
        return new EndSessionCoroutine(
                this.database,
                this.endTime,
                this.$retryState,
                completion
        );
    }

    @Override
    public final Object t(Object result) {
        int endTime = this.endTime;
        LogManager dao = this.database;
        t1.o_2.e0(result);
        try {
            SessionEntity sessionEntity = dao.database.getLogDao().getCurrentSession();
            // With no current session nothing is updated, but SessionEndedCoroutine still starts.
            if (sessionEntity != null) {
                sessionEntity.end = endTime;
                sessionEntity.ended = true;
                dao.database.getLogDao().updateSessions(sessionEntity);
            }
            // This is reached only if the lookup and update did not throw. Otherwise the retry
            // path runs instead.
            v8.d_2.W(dao, null, 0, new SessionEndedCoroutine(dao, null), 3);
        } catch (Exception exception) {
            p4.h_2 retryState = this.$retryState;
            // The counter is shared with the retry coroutine and decremented before the test, so a
            // count of 1 schedules no retry.
            if (--retryState.s > 0) {
                v8.d_2.W(dao, null, 0, new EndSessionRetryCoroutine(dao, endTime, retryState, null), 3);
            }
        }
        return u_2.a;
    }

}
