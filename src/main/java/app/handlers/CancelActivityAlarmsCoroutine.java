/*
 * A coroutine body that cancels the reminder alarms of every attendance held in the app's message
 * store. For each one it rebuilds the broadcast PendingIntent for AlarmReceiver with the same
 * request code that ScheduleActivityAlarmsCoroutine uses, and passes it to AlarmManager.cancel. It
 * has no suspension point, so the whole loop runs synchronously when invokeSuspend is called.
 */
package app.handlers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import app.model.Attendance;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.receiver.AlarmReceiver;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CancelActivityAlarmsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    public CancelActivityAlarmsCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CancelActivityAlarmsCoroutine($context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh copy carrying the same context is created and its body is run at once. Its
        // return value is ignored, and Unit is returned in every case.
        CancelActivityAlarmsCoroutine cancelActivityAlarmsCoroutine = (CancelActivityAlarmsCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        cancelActivityAlarmsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MKApp instance = MKApp.instance;
        // An empty attendance list cancels nothing. The request code is the attendance id offset
        // by 1000000, so id 42 maps to 1000042 and matches the scheduled alarm for that activity.
        for (Attendance attendance : (ArrayList<Attendance>) instance.getMessageStore().getAttendances()) {
            Context context = this.$context;
            Intent intent = new Intent(context, AlarmReceiver.class);
            // Same request code and flags as when the alarm was scheduled
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, attendance.id + 1000000, intent, 201326592);
            // When the context is null or the service is not an AlarmManager, the PendingIntent is
            // still built but nothing is cancelled.
            Object systemService = context != null ? context.getSystemService("alarm") : null;
            if (!(systemService instanceof AlarmManager)) {
                systemService = null;
            }
            AlarmManager alarmManager = (AlarmManager) systemService;
            if (alarmManager != null) {
                alarmManager.cancel(pendingIntent);
            }
        }
        return Unit.INSTANCE;
    }
}
