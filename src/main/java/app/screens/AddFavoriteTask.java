/*
 * Marks an agenda item as a favorite. It writes the item's id into the AgendaFavorites table
 * through the manager's writable database, then logs an event through the application's logger.
 * invoke builds a fresh copy through create, bound to the same manager and item, and runs
 * invokeSuspend on it. The body never suspends, so both steps finish in one pass and the task
 * returns Unit.
 */
package app.screens;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.model.AgendaItem;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppComponents;

public final class AddFavoriteTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AgendaItem item;
    public final AppComponents manager;

    @Override
    public final Object invoke(Object value1, Object value2) {
        return ((AddFavoriteTask)
                this.create((CoroutineScope) value1, (Continuation) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object data, Continuation continuation) {
        AddFavoriteTask task = new AddFavoriteTask(this.manager, this.item,
                continuation);
        return task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int i = item.id;
        SQLiteDatabase db = manager.getWritableDatabase();
        ContentValues vals = new ContentValues();
        vals.put("idAgendaItem", i);
        // replace inserts the row, or overwrites a row it conflicts with on a constraint, instead
        // of failing the way insert would.
        db.replace("AgendaFavorites", null, vals);
        MKApp target = MKApp.Companion.getInstance();
        // Throws if the application instance is not available yet, so the logger is never reached
        // through null.
        Intrinsics.checkNotNull(target);
        target.getLogger().logEvent(3, 4, 3, item.id);
        return Unit.INSTANCE;
    }

    public AddFavoriteTask(AppComponents managerRef, AgendaItem item,
                    Continuation cont) {
        super(2, cont);
        this.manager = managerRef;
        this.item = item;
    }
}
