/*
 * Closes the sessions returned for the sync start time and opens a new session stamped with the
 * current time and device details. Like its sibling coroutines, invoke runs the body synchronously
 * through a fresh copy made by create. Every step sits in one try block, so a failure in the
 * update or in the insert lands in the same catch. That catch counts down the shared retry counter
 * and launches FlushEventsRetryCoroutine while the count stays above zero.
 */
package pl.elnobex.mkonferencja.manager.log;

import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FlushEventsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {


    public final LogManager database;
    public final Ref.IntRef retryState;

    public FlushEventsCoroutine(LogManager database, Ref.IntRef retryState, Continuation completion) {
        super(2, completion);
        this.database = database;
        this.retryState = retryState;

    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FlushEventsCoroutine coroutine = (FlushEventsCoroutine) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FlushEventsCoroutine(this.database, this.retryState, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        LogManager dao = this.database;
        ResultKt.throwOnFailure(result);
        try {
            LogDatabase logDatabase = dao.database;
            ReportBuilder logDao = logDatabase.getLogDao();
            long startedAt = LogManager.syncStartedAt;
            long millisPerSecond = 1000;
            // syncStartedAt is in milliseconds and sessions are queried in whole seconds. For
            // example, 5,500 ms becomes 5 s, because the division truncates before the int cast.
            ArrayList<SessionEntity> sessions = logDao.getSessions((int) (startedAt / millisPerSecond));
            // close the sessions left open
            for (SessionEntity session : sessions) {
                // Each returned session's end moves one second later and the session is flagged as
                // ended. An empty list simply skips the loop.
                session.end++;
                session.ended = true;
            }
            // For an empty list, both arrays are empty and the update receives no rows.
            SessionEntity[] sessionArray = sessions.toArray(new SessionEntity[0]);
            logDatabase.getLogDao().updateSessions(Arrays.copyOf(sessionArray, sessionArray.length));

            SessionEntity sessionEntity = new SessionEntity();
            // Start and end are the same second, so the new session begins with zero length until
            // it is closed.
            sessionEntity.start = sessionEntity.end = (int) (System.currentTimeMillis() / millisPerSecond);
            // The server URL is stored exactly as it is here. SessionInsertCoroutine strips
            // hyphens from the same value before storing it on events.
            sessionEntity.conferenceGroup = dao.serverUrl;
            sessionEntity.conference = dao.slug;
            sessionEntity.appVersion = "2024.2.1";
            sessionEntity.deviceCode = Build.MODEL;
            sessionEntity.systemVersion = Build.VERSION.RELEASE;
            logDatabase.getLogDao().insertSession(sessionEntity);
        } catch (Exception exception) {
            Ref.IntRef retryState = this.retryState;
            if (--retryState.element > 0) {
                BuildersKt.launch(dao, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlushEventsRetryCoroutine(dao, retryState, null));
            }
        }
        return Unit.INSTANCE;
    }

}
