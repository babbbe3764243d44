/*
 * Records one log event. It builds an EventEntity from four int values plus device and conference
 * details, then inserts it in its own transaction through the kind 0 insertion adapter. As in the
 * sibling coroutines, invoke runs the body synchronously through a copy made by create. Any
 * exception, from the session read, the entity setup or the insert, lands in one catch. That catch
 * counts down the shared counter and relaunches SessionInsertRetryCoroutine with the same values
 * while the count stays above zero.
 */
package pl.elnobex.mkonferencja.manager.log;

import android.os.Build;

import androidx.room.RoomDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SessionInsertCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogManager database;
    public final int conferenceGroup;
    public final int conference;
    public final int deviceCode;
    public final int eventId;
    public final Ref.IntRef $retryState;

    public SessionInsertCoroutine(LogManager database, int conferenceGroup, int conference,
                                  int deviceCode, int eventId, Ref.IntRef retryState, Continuation continuation){
        super(2, continuation);
        this.database = database;

        this.conferenceGroup = conferenceGroup;
        this.conference = conference;
        this.deviceCode = deviceCode;
        this.eventId = eventId;
        this.$retryState = retryState;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SessionInsertCoroutine coroutine = (SessionInsertCoroutine) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SessionInsertCoroutine(
                this.database,
                this.conferenceGroup,
                this.conference,
                this.deviceCode,
                this.eventId,
                this.$retryState,
                completion
        );
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int deviceCode = this.deviceCode;
        int conference = this.conference;
        LogManager dao = this.database;
        ResultKt.throwOnFailure(result);
        try {
            SessionEntity sessionEntity = dao.database.getLogDao().getCurrentSession();
            EventEntity eventEntity = new EventEntity();
            // events logged without an open session fall back to session 1
            eventEntity.sessionId = sessionEntity != null ? sessionEntity.id : 1;
            // The int fields are stored under different event names: conferenceGroup goes to
            // module, conference to eventType, deviceCode to eventDetail, and eventId to eventId.
            eventEntity.module = this.conferenceGroup;
            eventEntity.eventType = conference;
            eventEntity.eventDetail = deviceCode;
            eventEntity.eventId = this.eventId;
            // The time is stored in whole seconds; for example, 12,999 ms truncates to 12.
            eventEntity.createdAt = (int) (System.currentTimeMillis() / 1000);
            // This is a literal, case-sensitive removal of every hyphen, so "a-b-c" becomes "abc";
            // the false flag disables ignore-case.
            eventEntity.conferenceGroup = StringsKt.replace(dao.serverUrl, "-", "", false);
            eventEntity.conference = dao.slug;
            eventEntity.appVersion = "2024.2.1";
            eventEntity.deviceCode = Build.MODEL;
            eventEntity.systemVersion = Build.VERSION.RELEASE;

            LogEntityAdapters logEntityAdapters = dao.database.getAdapters();
            EventEntity[] events = {eventEntity};
            RoomDatabase roomDatabase = logEntityAdapters.database;
            // Room throws here if the thread is already inside a suspending transaction, which a
            // blocking transaction must not be mixed with.
            roomDatabase.assertNotSuspendingTransaction();
            roomDatabase.beginTransaction();
            try {
                logEntityAdapters.insertionAdapter.insert(events);
                roomDatabase.setTransactionSuccessful();
            } finally {
                // If insert throws, endTransaction runs without the success mark, so the insert
                // rolls back and the exception then reaches the retry catch.
                roomDatabase.endTransaction();
            }
        } catch (Exception exception) {
            Ref.IntRef retryState = this.$retryState;
            // The counter is decremented before the check, so a counter at 1 stops after this
            // failure without relaunching.
            if (--retryState.element > 0) {
                BuildersKt.launch(dao, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SessionInsertRetryCoroutine(dao, this.conferenceGroup, this.conference, this.deviceCode, this.eventId, retryState, null));
            }
        }
        return Unit.INSTANCE;
    }
}
