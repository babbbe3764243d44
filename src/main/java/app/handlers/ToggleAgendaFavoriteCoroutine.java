/*
 * Stores whether an agenda item is a favourite in the AgendaFavorites table of the session store.
 * It replaces the row when marking a favourite and logs an event, and it deletes the row
 * otherwise. When the configured notification type limits notifications to favourites, it then
 * reschedules the agenda alarms using the activity's timezone. The body runs synchronously with no
 * suspension point.
 */
package app.handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Objects;

import app.model.AgendaItem;
import app.screens.AgendaAlarmScheduler;
import app.ui2.BaseActivity;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.SpeakerActivity;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ToggleAgendaFavoriteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $isFavorite;
    public final AgendaItem $agendaItem;
    public final SpeakerActivity $activity;

    public ToggleAgendaFavoriteCoroutine(boolean z, AgendaItem agendaItem, SpeakerActivity speakerActivity, Continuation continuation) {
        super(2, continuation);
        this.$isFavorite = z;
        this.$agendaItem = agendaItem;
        this.$activity = speakerActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToggleAgendaFavoriteCoroutine($isFavorite, $agendaItem, $activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ToggleAgendaFavoriteCoroutine toggleAgendaFavoriteCoroutine = (ToggleAgendaFavoriteCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        toggleAgendaFavoriteCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MKApp instance = MKApp.instance;
        SQLiteOpenHelper sessionStore = instance.getSessionStore();
        boolean z = this.$isFavorite;
        AgendaItem agendaItem = this.$agendaItem;
        try {
            if (z) {
                int i = agendaItem.id;
                SQLiteDatabase writableDatabase = sessionStore.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("idAgendaItem", Integer.valueOf(i));
                // replace is used rather than insert, so when the row conflicts with an existing
                // one it overwrites it instead of failing. The logging call below runs only on the
                // add path.
                writableDatabase.replace("AgendaFavorites", null, contentValues);
                MKApp instance2 = MKApp.instance;
                instance2.getLogger().logEvent(3, 4, 3, agendaItem.id);
            } else {
                int i2 = agendaItem.id;
                SQLiteDatabase writableDatabase2 = sessionStore.getWritableDatabase();
                // Deleting an item that was never a favourite matches no rows and has no effect.
                writableDatabase2.delete("AgendaFavorites", "idAgendaItem = ?", new String[]{"" + i2});
            }
        } catch (Exception unused) {
        }
        MKApp instance3 = MKApp.instance;
        // Reschedule agenda alarms only when notifications are limited to favourites
        if (Objects.equals(new EncryptedPrefs("config_" + (String) instance3.getCredentials().slug, false).getString("notify_type", "notify_type_none"), "notify_type_fav")) {
            BaseActivity baseActivity = this.$activity;
            AppConfig settings2 = baseActivity.getSettings2();
            // When the activity has no settings or no timezone, alarms are scheduled in "UTC".
            String str = settings2 != null ? settings2.timezone : null;
            if (str == null) {
                str = "UTC";
            }
            AgendaAlarmScheduler.scheduleAlarms(1, baseActivity, str);
        }
        return Unit.INSTANCE;
    }
}
