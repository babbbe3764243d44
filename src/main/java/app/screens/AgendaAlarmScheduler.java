/*
 * Schedules one broadcast alarm per agenda item, a set number of minutes before the item starts,
 * with the lead time read from encrypted preferences kept per conference. scheduleAlarms first
 * calls cancelAlarms. It then takes items either from the session store's full agenda list (option
 * 0) or from a favorites query extended with ids from the "myAgendaItems" settings JSON. For each
 * item whose reminder time is still in the future, it builds an AlarmReceiver intent with slug,
 * time zone, id, start and title. Each PendingIntent uses the item id as its request code, which
 * is how cancelAlarms later matches the same alarms.
 */
package app.screens;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;

import kotlin.jvm.internal.Intrinsics;
import app.json.JsonUtils;
import app.model.AgendaItem;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;
import pl.elnobex.mkonferencja.receiver.AlarmReceiver;

public final class AgendaAlarmScheduler {
    public static void scheduleAlarms(int option, Context context, String timeZone) {
        String value = "";
        // Cancelling first clears alarms from any earlier run, including items that are no longer
        // selected. Cancellation walks the full agenda list, so it reaches alarms set under either
        // option.
        cancelAlarms(context);
        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        // The preferences name is "config_" plus the current credentials' slug, so each conference
        // keeps its own notify_time. A missing value reads as 0, which minutesForOption turns into
        // 5 minutes.
        String key = JsonUtils.concat("config_", (String) app.getCredentials().slug);
        int minutesForOption = minutesForOption(new EncryptedPrefs(key, false).getInt("notify_time", 0));

        MKApp app2 = MKApp.instance;
        Intrinsics.checkNotNull(app2);

        AppComponents store = app2.getSessionStore();
        ArrayList agendaItemList;

        if (option == 0) {
            agendaItemList = store.getAgendaItems();
        } else {
            // Stays empty if reading or parsing the settings JSON throws, so the favorites query
            // then runs with no extra id clauses.
            String favoriteIds = value;
            try {
                MKApp app3 = MKApp.instance;
                Intrinsics.checkNotNull(app3);
                String agendaItemsJson = app3.getSettings().readString("myAgendaItems");
                JSONArray jsonArray = new JSONArray(agendaItemsJson);
                StringBuilder idBuilder = new StringBuilder();
                int i = 0;
                // Each element adds "OR AI.id = <n> "; for example [12, 40] gives "OR AI.id = 12
                // OR AI.id = 40 ". optInt yields 0 for an element that is not a number.
                while (i < jsonArray.length()) {
                    int favId = jsonArray.optInt(i);
                    idBuilder.append("OR AI.id = ");
                    idBuilder.append(favId);
                    idBuilder.append(" ");
                    i++;
                }
                favoriteIds = idBuilder.toString();
            } catch (Exception ignored) {
            }
            // The OR clauses are appended directly after "AF.id != 0" with no parentheses. Because
            // AND binds tighter than OR in SQL, each listed id matches on its own, without the
            // filter and favorite conditions.
            String sql = "SELECT AI.id, AI.categoryId, AI.additionalSpeakers, AI.title, AI.descriptionText, AI.endD, AI.start, R.id AS roomId, R.name AS roomName, AF.id, AI.ratable, AI.showRate, AC.color, AI.askable, AC.name, AI.speakerType, R.color, R.textColor, AC.textColor, AI.hideDate, AI.latitude, AI.longitude, AI.highlighted, AI.amountLimit, AI.usedCounter, AI.canRegister, AI.participants, AI.amountLimitPerRegister, AI.highlightedColor, AI.photo, AI.showHighlightedLogoList, AI.groupIds, AI.agendaItemSpeakers, AI.streamType, AI.streamCode, AI.streamPassword, AI.chatRoomId, AI.version, AI.position, AI.showHighlightedLogoDetails, AI.guid, AI.rateStart, AI.rateEnd FROM AgendaItems AS AI LEFT JOIN AgendaCategories as AC ON AI.categoryId = AC.id LEFT JOIN Room AS R ON AI.roomId = R.id LEFT JOIN AgendaFavorites AS AF ON AF.idAgendaItem = AI.id WHERE filter = 1 AND AF.id != 0 ";
            StringBuilder sqlBuilder = new StringBuilder(sql);
            sqlBuilder.append(favoriteIds);
            SQLiteDatabase db = store.getReadableDatabase();
            Cursor myAgenda = db.rawQuery(sqlBuilder.toString(), null);
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // never runs and the list stays empty.
            myAgenda.moveToFirst();

            ArrayList agendaRows = new ArrayList();

            while (!myAgenda.isAfterLast()) {
                agendaRows.add(store.readAgendaItem(myAgenda));
                myAgenda.moveToNext();
            }
            myAgenda.close();
            agendaItemList = agendaRows;
        }

        for (Object data : (ArrayList<AgendaItem>) agendaItemList) {
            AgendaItem agendaItem = (AgendaItem) data;
            // Lead time in milliseconds. For example, notify_time 7 gives 60 minutes, so an item
            // starting at 10:00 gives 09:00. Items whose reminder time has already passed get no
            // alarm at all.
            long agendaTimeWithOffset = agendaItem.startDate.getTime() - minutesForOption * 60 * 1000L;
            if (agendaTimeWithOffset > System.currentTimeMillis()) {
                Intent intent = new Intent(context, AlarmReceiver.class);
                MKApp.Companion.getClass();
                MKApp app4 = MKApp.instance;
                Intrinsics.checkNotNull(app4);
                intent.putExtra("slug", (String) app4.getCredentials().slug);
                intent.putExtra("timeZone", timeZone);
                intent.putExtra("agendaId", agendaItem.id);
                intent.putExtra("agendaStart", (int) agendaItem.startTs);
                intent.putExtra("agendaTitle", agendaItem.title);
                intent.putExtra("type", "agenda");
                // Using the item id as the request code gives each item its own PendingIntent.
                // Extras are not part of PendingIntent matching, so the plain receiver intent in
                // cancelAlarms matches this one.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, agendaItem.id, intent, 201326592);
                Object service = null;
                if (context != null) {
                    // With a null context no service is found and no alarm is set, but the loop
                    // still goes on to the remaining items.
                    service = context.getSystemService("alarm");
                }
                AlarmManager alarmManager = null;
                if (service instanceof AlarmManager) {
                    alarmManager = (AlarmManager) service;
                }
                Calendar calendar = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(calendar, "getInstance(...)");
                // The alarm time is worked out again through Calendar, from startDate and the same
                // minutesForOption offset used in the check above.
                calendar.setTime(agendaItem.startDate);
                calendar.add(12, -minutesForOption);
                Date time = calendar.getTime();
                Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
                if (alarmManager != null) {
                    alarmManager.set(0, time.getTime(), pendingIntent);
                }
            }
        }
    }

    /**
     * Turns a stored notify_time index into minutes: 1→10, 2→15, 3→20, 4→25, 5→30, 6→45, 7→60.
     * Zero and any other value, including negatives, fall back to 5.
     */
    public static int minutesForOption(int opt) {
        switch (opt) {
            case 1:
                return 10;
            case 2:
                return 15;
            case 3:
                return 20;
            case 4:
                return 25;
            case 5:
                return 30;
            case 6:
                return 45;
            case 7:
                return 60;
            case 0:
            default:
                return 5;
        }
    }

    /**
     * For every item in the store's full agenda list, rebuilds a PendingIntent with the same
     * receiver and the same item-id request code used when scheduling, then cancels it. Alarms for
     * ids no longer in that list are not reached.
     */
    public static void cancelAlarms(Context context) {
        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        AppComponents store = app.getSessionStore();
        ArrayList items = store.getAgendaItems();
        for (Object data : items) {
            AgendaItem item = (AgendaItem) data;
            Intent intent = new Intent(context, AlarmReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, item.id, intent, 201326592);
            Object service = null;
            if (context != null) {
                service = context.getSystemService("alarm");
            }
            AlarmManager alarmManager = null;
            if (service instanceof AlarmManager) {
                alarmManager = (AlarmManager) service;
            }
            if (alarmManager != null) {
                alarmManager.cancel(pendingIntent);
            }
        }
    }
}
