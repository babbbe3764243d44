package pl.elnobex.mkonferencja.manager.log;

import android.os.Build;

import b7.u_2;

import g2.v_2;

/**
 * Records one event row under the current session. On failure it schedules a retry while the
 * shared counter stays positive.
 */
public final class SessionInsertCoroutine extends h7.i_2 implements n7.e_2 {
    public final LogManager database;
    public final int conferenceGroup;
    public final int conference;
    public final int deviceCode;
    public final int eventId;
    public final p4.h_2 $retryState;

    public SessionInsertCoroutine(LogManager database, int conferenceGroup, int conference,
                                  int deviceCode, int eventId, p4.h_2 retryState, f7.e_2 continuation){
        super(2, continuation);
        this.database = database;

        this.conferenceGroup = conferenceGroup;
        this.conference = conference;
        this.deviceCode = deviceCode;
        this.eventId = eventId;
        this.$retryState = retryState;
    }

    @Override
    public final Object n(Object scope, Object completion) {
        SessionInsertCoroutine coroutine = (SessionInsertCoroutine) r(scope, (f7.e_2) completion);
        u_2 unit = u_2.a;
        coroutine.t(unit);
        return unit;
    }

    @Override
    public final f7.e_2 r(Object value, f7.e_2 completion) {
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
    public final Object t(Object result) {
        int deviceCode = this.deviceCode;
        int conference = this.conference;
        LogManager dao = this.database;
        t1.o_2.e0(result);
        try {
            SessionEntity sessionEntity = dao.database.getLogDao().getCurrentSession();
            EventEntity eventEntity = new EventEntity();
            // events logged without an open session fall back to session 1
            eventEntity.sessionId = sessionEntity != null ? sessionEntity.id : 1;
            // Constructor names and Event columns differ: conferenceGroup is stored as module,
            // conference as eventType, and deviceCode as eventDetail.
            eventEntity.module = this.conferenceGroup;
            eventEntity.eventType = conference;
            eventEntity.eventDetail = deviceCode;
            eventEntity.eventId = this.eventId;
            // This is whole seconds since the epoch, truncated to int; for example, 1700000000123
            // ms becomes 1700000000.
            eventEntity.createdAt = (int) (System.currentTimeMillis() / 1000);
            eventEntity.conferenceGroup = w7.o_2.j0(dao.serverUrl, "-", "");
            eventEntity.conference = dao.slug;
            eventEntity.appVersion = "2024.2.1";
            eventEntity.deviceCode = Build.MODEL;
            eventEntity.systemVersion = Build.VERSION.RELEASE;

            LogEntityAdapters logEntityAdapters = dao.database.getAdapters();
            EventEntity[] events = {eventEntity};
            v_2 roomDatabase = logEntityAdapters.database;
            roomDatabase.b();
            roomDatabase.c();
            try {
                logEntityAdapters.insertionAdapter.o(events);
                roomDatabase.o();
            } finally {
                // This runs in finally so it is reached even when the insert throws.
                roomDatabase.l();
            }
        } catch (Exception exception) {
            p4.h_2 retryState = this.$retryState;
            // The counter is decremented before the test, so a starting count of 3 allows at most
            // two retries and a count of 1 allows none.
            if (--retryState.s > 0) {
                v8.d_2.W(dao, null, 0, new SessionInsertRetryCoroutine(dao, this.conferenceGroup, this.conference, this.deviceCode, this.eventId, retryState, null), 3);
            }
        }
        return u_2.a;
    }
}
