/*
 * Coroutine body that reads every meeting place from the local database ordered by position,
 * stores the list on the activity as places, and puts a placeholder entry with id -1 at its head.
 * It runs entirely inside invokeSuspend and never suspends.
 */
package app.meeting.coroutines;

import android.database.Cursor;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import entity.MeetingPlace;
import app.meeting.MeetingRepository;

import java.util.ArrayList;

import kotlin.ResultKt;

import pl.elnobex.mkonferencja.meeting.MeetingActivity;

public final class PlaceLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MeetingActivity activity;
    public final MeetingRepository repository;

    public PlaceLoader(MeetingActivity meetingActivity, MeetingRepository meetingRepository, Continuation continuation) {
        super(2, continuation);
        this.activity = meetingActivity;
        this.repository = meetingRepository;
    }

    @Override // n7.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaceLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlaceLoader(this.activity, this.repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Columns are read by index below, so the table's column order must be id first, then the
        // string and int fields as read.
        Cursor rawQuery = this.repository.database.getReadableDatabase().rawQuery("SELECT * FROM MeetingPlace ORDER BY position", null);
        rawQuery.moveToFirst();
        ArrayList arrayList = new ArrayList();
        while (!rawQuery.isAfterLast()) {
            arrayList.add(new MeetingPlace(rawQuery.getInt(0), rawQuery.getString(1), rawQuery.getInt(2), rawQuery.getString(3), 8));
            rawQuery.moveToNext();
        }
        rawQuery.close();
        // The list is assigned before the placeholder is inserted, but it is the same object, so
        // the activity's places also get the placeholder.
        this.activity.places = arrayList;
        // With two stored places, places ends up with three entries and index 0 is the placeholder
        // with id -1.
        arrayList.add(0, new MeetingPlace(-1, "", 0, null, 28));
        return Unit.INSTANCE;
    }
}
