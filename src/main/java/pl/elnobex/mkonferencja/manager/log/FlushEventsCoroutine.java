package pl.elnobex.mkonferencja.manager.log;

import android.os.Build;

import b7.u_2;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Closes the sessions returned for the sync start time and opens a new one. Failures are retried
 * through the shared counter.
 */
public final class FlushEventsCoroutine extends h7.i_2 implements n7.e_2 {


    public final LogManager database;
    public final p4.h_2 retryState;

    public FlushEventsCoroutine(LogManager database, p4.h_2 retryState, f7.e_2 completion) {
        super(2, completion);
        this.database = database;
        this.retryState = retryState;

    }

    @Override
    public final Object n(Object scope, Object completion) {
        FlushEventsCoroutine coroutine = (FlushEventsCoroutine) r(scope, (f7.e_2) completion);
        u_2 unit = u_2.a;
        coroutine.t(unit);
        return unit;
    }

    @Override
    public final f7.e_2 r(Object value, f7.e_2 completion) {
        return new FlushEventsCoroutine(this.database, this.retryState, completion);
    }

    @Override
    public final Object t(Object result) {
        LogManager dao = this.database;
        t1.o_2.e0(result);
        try {
            LogDatabase logDatabase = dao.database;
            ReportBuilder logDao = logDatabase.getLogDao();
            long startedAt = LogManager.syncStartedAt;
            long millisPerSecond = 1000;
            // syncStartedAt is in milliseconds, while session rows hold seconds; for example,
            // 1700000000500 becomes 1700000000.
            ArrayList<SessionEntity> sessions = logDao.getSessions((int) (startedAt / millisPerSecond));
            // close the sessions left open
            for (SessionEntity session : sessions) {
                // Each returned session gets its end moved forward by one second and is marked
                // ended.
                session.end++;
                session.ended = true;
            }
            SessionEntity[] sessionArray = sessions.toArray(new SessionEntity[0]);
            logDatabase.getLogDao().updateSessions(Arrays.copyOf(sessionArray, sessionArray.length));

            SessionEntity sessionEntity = new SessionEntity();
            // The new session starts and ends at the same second. Its id stays 0 and its ended and
            // sent flags stay false.
            sessionEntity.start = sessionEntity.end = (int) (System.currentTimeMillis() / millisPerSecond);
            sessionEntity.conferenceGroup = dao.serverUrl;
            sessionEntity.conference = dao.slug;
            sessionEntity.appVersion = "2024.2.1";
            sessionEntity.deviceCode = Build.MODEL;
            sessionEntity.systemVersion = Build.VERSION.RELEASE;
            logDatabase.getLogDao().insertSession(sessionEntity);
        } catch (Exception exception) {
            p4.h_2 retryState = this.retryState;
            // The counter is decremented before the test, so a starting count of 3 gives at most
            // two retries.
            if (--retryState.s > 0) {
                v8.d_2.W(dao, null, 0, new FlushEventsRetryCoroutine(dao, retryState, null), 3);
            }
        }
        return u_2.a;
    }

}
