package fragments;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Objects;

import app.model.AgendaItem;
import app.screens.AgendaAlarmScheduler;
import app.screens.ItemListFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;

/**
 * Saves the favourite state of an agenda item chosen in the session list: the item is added to or
 * removed from AgendaFavorites, and the session reminders are planned again when they cover the
 * favourites only. Unlike the speaker screen's twin it posts no favourite event.
 */
public final class AgendaFavoriteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isFavorite;
    public final ItemListFragment fragment;
    public final AgendaItem agendaItem;

    public AgendaFavoriteCoroutine(boolean isFavorite, ItemListFragment fragment, AgendaItem agendaItem, Continuation continuation) {
        super(2, continuation);
        this.isFavorite = isFavorite;
        this.fragment = fragment;
        this.agendaItem = agendaItem;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AgendaFavoriteCoroutine(isFavorite, fragment, agendaItem, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AgendaFavoriteCoroutine coroutine = (AgendaFavoriteCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SQLiteOpenHelper sessionStore = MKApp.instance.getSessionStore();
        try {
            if (this.isFavorite) {
                SQLiteDatabase writableDatabase = sessionStore.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("idAgendaItem", Integer.valueOf(this.agendaItem.id));
                writableDatabase.replace("AgendaFavorites", null, contentValues);
                MKApp.instance.getLogger().logEvent(3, 4, 3, this.agendaItem.id);
            } else {
                sessionStore.getWritableDatabase().delete("AgendaFavorites", "idAgendaItem = ?", new String[]{"" + this.agendaItem.id});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Objects.equals(new EncryptedPrefs("config_" + (String) MKApp.instance.getCredentials().slug, false).getString("notify_type", "notify_type_none"), "notify_type_fav")
                && this.fragment.getActivity() != null) {
            AgendaAlarmScheduler.scheduleAlarms(1, this.fragment.getActivity(), this.fragment.getTimeZone2());
        }
        return Unit.INSTANCE;
    }
}
