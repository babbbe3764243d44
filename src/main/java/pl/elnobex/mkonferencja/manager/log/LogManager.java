package pl.elnobex.mkonferencja.manager.log;

import android.content.Context;

import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;

import y7.F_2;
import y7.Y_2;
import y7.g0_2;
import y7.l0_2;
import y7.y_2;

/**
 * Owns the "logs.sqlite" log database, the "publicConfig" prefs that hold lastSync, and the scope
 * that log coroutines run in.
 */
public final class LogManager extends ApiManager implements y_2 {
    public static final LogSupport Companion = new LogSupport();
    /**
     * Shared by all instances. A value of 0 means no sync has been started, and SetSlugCoroutine
     * starts one only while it is 0.
     */
    public static long syncStartedAt;
    public final LogDatabase database;
    public final EncryptedPrefs prefs;
    public String serverUrl;
    public final Y_2 scope;
    public String slug;
    /**
     * Cleared by SessionStatsSync when nothing is posted, and otherwise by StatsUploadCallback.
     */
    public boolean syncInProgress;

    public LogManager(Context context, String serverUrl) {
        super(context);
        this.serverUrl = serverUrl;
        this.scope = new Y_2(null);
        Context context2 = this.context;
        this.database = (LogDatabase) n4.a_2.w(context2, LogDatabase.class, "logs.sqlite").b();
        this.prefs = new EncryptedPrefs("publicConfig", false);
    }

    @Override
    public final f7.j_2 f() {
        E7.e_2 defaultDispatcher = F_2.a;
        g0_2 mainDispatcher = D7.q_2.a;
        Y_2 scope = this.scope;
        return c5.j_2.H(mainDispatcher, scope);
    }

    public final void logEvent(int module, int eventType, int eventDetail, int eventId) {
        p4.h_2 retryPolicy = new p4.h_2(3, 4);
        v8.d_2.W(this, null, 0, new EventLogCoroutine(this, module, eventType, eventDetail, eventId, retryPolicy, null), 3);
    }

    public final l0_2 fetchConference(String slug) {
        return v8.d_2.W(this, null, 0, new FetchConferenceCoroutine(slug, this, null), 3);
    }
}
