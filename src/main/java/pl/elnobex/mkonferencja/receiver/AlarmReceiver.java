/*
 * Turns a reminder broadcast into a notification: the type extra picks which id, title and text
 * extras are read, and the same values build an intent for MainActivity with action, id and slug
 * extras. A missing or unknown type shows nothing.
 */
package pl.elnobex.mkonferencja.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.MainActivity;

/**
 * Shows the reminder set with AlarmManager for an agenda item ("agenda"), an activity
 * ("activity") or a meeting ("meeting"). Tapping it opens the item through the main screen, the
 * same way a push notification does (extras action, id and slug).
 */
public final class AlarmReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        if (type == null) {
            return;
        }
        String slug = intent.getStringExtra("slug");
        String title;
        String text;
        String action;
        int id;
        // The notification ids are the request codes the alarms were set with, so an item has one
        // reminder at a time.
        int notificationId;
        switch (type) {
            case "agenda": {
                id = intent.getIntExtra("agendaId", 0);
                // Agenda reminders use the item id as is; the other types add an offset, so an
                // activity and a meeting with the same id get different notifications. Example: id
                // 5 gives 5 for an agenda item, 1000005 for an activity and 400005 for a meeting.
                notificationId = id;
                title = intent.getStringExtra("agendaTitle");
                // agendaStart is multiplied by 1000L below, so the product is a long and cannot
                // overflow int. Example: 3600 formats as 01:00 when timeZone is UTC.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                String timeZone = intent.getStringExtra("timeZone");
                // With no timeZone extra, or an empty one, the time is shown in the device's
                // default zone.
                if (!TextUtils.isEmpty(timeZone)) {
                    format.setTimeZone(TimeZone.getTimeZone(timeZone));
                }
                // agendaStart is in epoch seconds
                String start = format.format(new Date(intent.getIntExtra("agendaStart", 0) * 1000L));
                text = context.getString(R.string.reminder_starts_at, start);
                action = "agenda.VIEW";
                break;
            }
            case "activity":
                id = intent.getIntExtra("activityId", 0);
                notificationId = id + 1000000;
                title = intent.getStringExtra("title");
                // time is passed to the string as a number; it defaults to 0 when absent.
                text = context.getString(R.string.reminder_starts_in, intent.getIntExtra("time", 0));
                action = "activity.VIEW";
                break;
            case "meeting":
                id = intent.getIntExtra("meetingId", 0);
                notificationId = id + 400000;
                title = intent.getStringExtra("title");
                text = context.getString(R.string.meeting_soon);
                action = "meeting.meeting.VIEW";
                break;
            default:
                return;
        }
        Intent open = new Intent(context, MainActivity.class);
        open.putExtra("action", action);
        // The id goes as a string, as a push notification's would, and is "0" when the type's id
        // extra is absent.
        open.putExtra("id", String.valueOf(id));
        open.putExtra("slug", slug);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
        open.setFlags(335544320);
        // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, open, 201326592);
        // Using notificationId as the request code keeps one PendingIntent per item; with the
        // update flag a later reminder for that item overwrites its extras instead of reusing old
        // ones.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "general")
                .setSmallIcon(R.drawable.ic_notifications_on)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null; then the reminder is dropped without a notification.
        if (manager != null) {
            manager.notify(notificationId, builder.build());
        }
    }
}
