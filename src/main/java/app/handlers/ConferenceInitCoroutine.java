/*
 * Records a conference as initialised in a local SQLite table, clears the cached wall in that
 * conference's settings when settings exist, and then opens the main menu from the splash
 * activity. invoke builds a fresh instance through create, bound to the given continuation, and
 * runs invokeSuspend with Unit. invokeSuspend has no suspension point, so the write, the cache
 * clear and the navigation all finish in that one call. The activity and conference are captured
 * at construction and passed on to every instance that create makes.
 */
package app.handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.routing.ActivityRouter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;
import app.model.Conference;

public final class ConferenceInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivity $activity;
    public final Conference $conference;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ConferenceInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Marks the conference as initialised locally, then leaves the splash screen
    @Override
    public final Object invokeSuspend(Object obj) {
        MKApp app = MKApp.instance;
        ConferenceGroupManager apiManager = app.getApiManager();
        SQLiteDatabase writableDatabase = apiManager.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        Conference conference = this.$conference;
        values.put("islug", conference.slug);
        values.put("igroupGuid", conference.groupGuid);
        values.put("init", Integer.valueOf(1));
        // replace is SQLite's insert-or-replace: if the values collide with a unique or primary
        // key, the old row is dropped and this one is inserted instead of the insert failing. Its
        // -1 failure result is not checked, so the menu still opens.
        writableDatabase.replace("init_conferences", null, values);
        MKApp app2 = MKApp.instance;
        AppConfig settings = app2.getSettingsForSlug(conference.slug);
        // getSettingsForSlug can return null for a slug with no settings, and then only the cache
        // step is skipped.
        if (settings != null) {
            settings.clearWallCache();
        }
        ActivityRouter.openMainMenu(this.$activity);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ConferenceInitCoroutine conferenceInitCoroutine = new ConferenceInitCoroutine(continuation, this.$activity, this.$conference);
        return conferenceInitCoroutine;
    }

    public ConferenceInitCoroutine(Continuation continuation, SplashActivity splashActivity, Conference conference) {
        // Arity 2 matches Function2, which takes the scope and the continuation.
        super(2, continuation);
        this.$activity = splashActivity;
        this.$conference = conference;
    }
}
