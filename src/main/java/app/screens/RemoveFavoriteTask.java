/*
 * Undoes a favorite by deleting every AgendaFavorites row whose idAgendaItem equals the item's id,
 * through the manager's writable database. Unlike AddFavoriteTask, it logs no event. invoke
 * creates a copy bound to the same manager and item and runs it in a single pass without
 * suspending, returning Unit.
 */
package app.screens;

import android.database.sqlite.SQLiteDatabase;

import app.model.AgendaItem;
import app.json.JsonUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import pl.elnobex.mkonferencja.manager.AppComponents;

public final class RemoveFavoriteTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AgendaItem item;
    public final AppComponents manager;

    @Override
    public final Object invoke(Object value1, Object value2) {
        return ((RemoveFavoriteTask)
                this.create((CoroutineScope) value1, (Continuation) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object data, Continuation continuation) {
        RemoveFavoriteTask task = new RemoveFavoriteTask(this.manager, this.item,
                continuation);
        return task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        SQLiteDatabase database = manager.getWritableDatabase();
        String table = "AgendaFavorites";
        // The ? placeholder keeps the id out of the SQL text; the value is bound from arguments.
        String whereClause = "idAgendaItem" + " = ?";
        // Selection arguments are strings, so the numeric id is turned into text here.
        String[] arguments = new String[]{JsonUtils.concat("", item.id)};
        // If no row has this id, nothing is removed and no error is raised.
        database.delete(table, whereClause, arguments);
        return Unit.INSTANCE;
    }

    public RemoveFavoriteTask(AppComponents managerRef, AgendaItem item,
                       Continuation cont) {
        super(2, cont);
        this.manager = managerRef;
        this.item = item;
    }
}
