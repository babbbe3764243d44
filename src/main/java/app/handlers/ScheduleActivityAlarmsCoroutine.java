/*
 * Schedules a reminder alarm for each attendance in the message store whose reminder time is still
 * ahead. The lead time in minutes comes from the "activitiesTimeNotification" setting, and it is
 * 15 when settings are null or the key is unset. Each alarm is a broadcast to AlarmReceiver
 * carrying the slug, title, lead time, activity id and type "activity". The request code is the
 * attendance id plus 1000000, the same code CancelActivityAlarmsCoroutine uses to remove these
 * alarms.
 */
package app.handlers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.model.Attendance;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.receiver.AlarmReceiver;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ScheduleActivityAlarmsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    public ScheduleActivityAlarmsCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScheduleActivityAlarmsCoroutine($context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScheduleActivityAlarmsCoroutine scheduleActivityAlarmsCoroutine = (ScheduleActivityAlarmsCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        scheduleActivityAlarmsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MKApp instance = MKApp.instance;
        AppConfig settings = instance.getSettings();
        int i = 15;
        if (settings != null) {
            i = settings.prefs.getInt("activitiesTimeNotification", 15);
        }
        MKApp instance2 = MKApp.instance;
        for (Attendance attendance : (ArrayList<Attendance>) instance2.getMessageStore().getAttendances()) {
            // start is in seconds, which is why it is multiplied by 1000 below.
            long j = attendance.start;
            // Only activities whose reminder time (i minutes before start) is still ahead
            if (j * 1000L - i * 60 * 1000L > System.currentTimeMillis()) {
                Context context = this.$context;
                Intent intent = new Intent(context, AlarmReceiver.class);
                MKApp instance3 = MKApp.instance;
                intent.putExtra("slug", (String) instance3.getCredentials().slug);
                intent.putExtra("title", attendance.name);
                intent.putExtra("time", i);
                intent.putExtra("activityId", attendance.id);
                intent.putExtra("type", "activity");
                // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, attendance.id + 1000000, intent, 201326592);
                Object systemService = null;
                Object systemService2 = context != null ? context.getSystemService("alarm") : null;
                if (systemService2 instanceof AlarmManager) {
                    systemService = systemService2;
                }
                AlarmManager alarmManager = (AlarmManager) systemService;
                // The Calendar arithmetic yields the same instant as the check above, start in
                // milliseconds minus the lead in minutes.
                Calendar instance22 = Calendar.getInstance();
                instance22.setTimeInMillis(j * 1000L);
                // Calendar.MINUTE
                instance22.add(12, -i);
                Date time = instance22.getTime();
                // A null context or a missing AlarmManager leaves this attendance without an
                // alarm, and no error is raised.
                if (alarmManager != null) {
                    // AlarmManager.RTC_WAKEUP
                    alarmManager.set(0, time.getTime(), pendingIntent);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
