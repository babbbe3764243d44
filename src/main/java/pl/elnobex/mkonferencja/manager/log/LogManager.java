/*
 * Owns the logging and statistics side of the app: a Room database file named logs.sqlite, an
 * encrypted "publicConfig" preference store and a coroutine scope that runs on the main dispatcher
 * under one shared job. Callers record events through logEvent or its two aliases, and request
 * conference data through fetchConference. Each call launches a separate coroutine in this scope.
 * Other classes in the package read and write the public sync fields: syncInProgress is cleared
 * when an upload finishes or is skipped, and the static syncStartedAt is shared by all instances.
 */
package pl.elnobex.mkonferencja.manager.log;

import android.content.Context;

import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;

import androidx.room.Room;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class LogManager extends ApiManager implements CoroutineScope {
    public static final LogSupport Companion = new LogSupport();
    /**
     * Static, so a reset by one instance affects every LogManager; zero means no sync has been
     * started for the current slug.
     */
    public static long syncStartedAt;
    public final LogDatabase database;
    public final EncryptedPrefs prefs;
    public String serverUrl;
    public final CompletableJob scope;
    public String slug;
    public boolean syncInProgress;

    public LogManager(Context context, String serverUrl) {
        super(context);
        this.serverUrl = serverUrl;
        // Parent job with no parent of its own; cancelling it cancels every coroutine launched
        // through this scope.
        this.scope = JobKt.Job(null);
        Context context2 = this.context;
        this.database = (LogDatabase) Room.databaseBuilder(context2, LogDatabase.class, "logs.sqlite").build();
        this.prefs = new EncryptedPrefs("publicConfig", false);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        CompletableJob scope = this.scope;
        return mainDispatcher.plus(scope);
    }

    public final void logEvent(int module, int eventType, int eventDetail, int eventId) {
        // Mutable holder, so the launched coroutine works on one retry counter that starts at 3.
        Ref.IntRef retryPolicy = new Ref.IntRef();
        retryPolicy.element = 3;
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EventLogCoroutine(this, module, eventType, eventDetail, eventId, retryPolicy, null));
    }

    public final Job fetchConference(String slug) {
        return BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchConferenceCoroutine(slug, this, null));
    }

    /**
     * Records one event, as logEvent.
     */
    public final void log(int module, int eventType, int eventDetail, int eventId) {
        logEvent(module, eventType, eventDetail, eventId);
    }

    /**
     * Sends one statistics event, as logEvent.
     */
    public final void sendStatistic(int module, int eventType, int eventDetail, int eventId) {
        logEvent(module, eventType, eventDetail, eventId);
    }
}
