/*
 * Reads weather rows of type 1 from the app database whose date lies between fromDate and toDate,
 * both ends inclusive, sorted by ascending date. Each row is converted with
 * AppComponents.readWeather, the cursor is closed, and the finished list replaces the owner
 * ListFragment's items. invoke builds a fresh copy with the same owner and range and runs it
 * without suspending.
 */
package app.screens;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.json.JsonUtils;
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

public final class WeatherLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ListFragment owner;
    public final long fromDate;
    public final long toDate;

    @Override
    public final Object invoke(Object value1, Object value2) {
        return ((WeatherLoader)
                create((CoroutineScope) value1, (Continuation) value2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object data, Continuation continuation) {
        return new WeatherLoader(
                this.owner, this.fromDate, this.toDate, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MKApp app = MKApp.Companion.getInstance();
        Intrinsics.checkNotNull(app);
        SQLiteOpenHelper helper = app.getDatabaseHelper();
        String[] arguments = new String[2];
        // Casting keeps only the low 32 bits, so both bounds must fit in an int; 2147483648 would
        // become -2147483648.
        int from = (int) this.fromDate;
        int to = (int) this.toDate;
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        arguments[0] = String.valueOf(from);
        arguments[1] = String.valueOf(to);
        // Both bounds are bound through ? placeholders, and the >= and <= make the range inclusive
        // at each end.
        Cursor cursor = readableDatabase.rawQuery("SELECT * FROM Weather WHERE date >= ? AND date <= ? AND type = 1 ORDER BY date ASC",
                arguments);
        ArrayList list = JsonUtils.prepareList(cursor);
        // Starts from wherever prepareList leaves the cursor and advances one row at a time until
        // it passes the last row.
        while (!cursor.isAfterLast()) {
            list.add(AppComponents.readWeather(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        // The whole list is replaced, not merged with the previous items.
        this.owner.items = list;
        return Unit.INSTANCE;
    }

    public WeatherLoader(
            ListFragment fragment, long minimum,
            long dbValue, Continuation cont) {
        super(2, cont);
        this.owner = fragment;
        this.fromDate = minimum;
        this.toDate = dbValue;
    }
}
