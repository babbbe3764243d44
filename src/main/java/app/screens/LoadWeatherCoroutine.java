/*
 * Reads every Weather row from the session store's database, ordered by date ascending, and turns
 * each row into an object with AppComponents.readWeather. It then sets ScheduleFragment.items to
 * only those entries whose date is no more than three hours before now. All of this runs inside
 * invokeSuspend without suspending.
 */
package app.screens;

import android.database.Cursor;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import entity.Weather;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppComponents;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class LoadWeatherCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScheduleFragment owner;

    public LoadWeatherCoroutine(ScheduleFragment scheduleFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = scheduleFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadWeatherCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadWeatherCoroutine coroutine = (LoadWeatherCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        Cursor cursorRawQuery = app.getSessionStore().getReadableDatabase().rawQuery("SELECT * FROM Weather ORDER BY date ASC", null);
        // On an empty table the cursor starts after the last row, so the list and then items end
        // up empty.
        cursorRawQuery.moveToFirst();
        ArrayList arrayList = new ArrayList();
        while (!cursorRawQuery.isAfterLast()) {
            arrayList.add(AppComponents.readWeather(cursorRawQuery));
            cursorRawQuery.moveToNext();
        }
        cursorRawQuery.close();
        ScheduleFragment scheduleFragment = this.owner;
        // The unfiltered list is stored first and replaced by the filtered one a few steps later.
        scheduleFragment.items = arrayList;
        // keep entries from the last three hours onwards
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : arrayList) {
            // date is in seconds, so it is compared with currentTimeMillis / 1000 minus 10800
            // seconds. For example, at now = 1,000,000 s an entry needs date ≥ 989,200 to be kept.
            if (((Weather) obj2).date >= System.currentTimeMillis() / 1000 - 10800) {
                arrayList2.add(obj2);
            }
        }
        // A freshly built ArrayList always passes the instanceof test, so items gets the filtered
        // list, still in ascending date order.
        scheduleFragment.items = !(arrayList2 instanceof ArrayList) ? null : arrayList2;
        return Unit.INSTANCE;
    }
}
