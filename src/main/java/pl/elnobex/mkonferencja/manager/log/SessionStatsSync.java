/*
 * Coroutine body that uploads stored statistics. It reads every ended session and every event from
 * the log database into entity lists. When either list is non-empty and more than 15 minutes have
 * passed since the stored lastSync time, it builds one JSON object with "sessions" and "events"
 * arrays and posts it to the statistics endpoint. The lists go to StatsUploadCallback, which
 * deletes them once the server accepts the upload. On every path that does not enqueue a request,
 * the manager's syncInProgress flag is cleared here; after enqueueing, the callback clears it.
 */
package pl.elnobex.mkonferencja.manager.log;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ApiManager;

import app.settings.ApiSettings;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class SessionStatsSync extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplies the database, preferences, HTTP post and sync flag, and is passed on to the
     * callback.
     */
    public final LogManager manager;

    public SessionStatsSync(LogManager logManager, Continuation completion) {
        super(2, completion);
        this.manager = logManager;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SessionStatsSync(this.manager, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body at once on the calling thread and returns Unit; nothing in invokeSuspend
        // suspends.
        SessionStatsSync sync = (SessionStatsSync) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        sync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the coroutine was resumed with one.
        ResultKt.throwOnFailure(result);
        final LogManager logManager = this.manager;
        // Both queries below use this database: the session query goes through the DAO, and the
        // event query goes through the adapters object.
        LogDatabase logDatabase = logManager.database;

        SessionDao sessionDao = logDatabase.getLogDao();
        // Only sessions with ended = 1 are read, so a session that is still open is neither
        // uploaded nor deleted in this pass.
        RoomSQLiteQuery sessionQuery = RoomSQLiteQuery.acquire("SELECT * FROM Session WHERE ended = 1", 0);
        ((RoomDatabase) sessionDao.database).assertNotSuspendingTransaction();
        // The two trailing arguments request no cursor copy and no cancellation signal.
        Cursor cursor = DBUtil.query((RoomDatabase) sessionDao.database, sessionQuery, false, null);
        final ArrayList<SessionEntity> allSessions;
        try {
            // Each lookup throws if the column is missing, so the Session schema must keep these
            // names.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int startIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start");
            int endIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end");
            int conferenceGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conferenceGroup");
            int conferenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conference");
            int deviceCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCode");
            int systemVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "systemVersion");
            int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appVersion");
            int deviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceType");
            int endedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ended");
            int sentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sent");
            // Sized from the row count so the list does not need to grow while filling.
            allSessions = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                SessionEntity sessionEntity = new SessionEntity();
                sessionEntity.id = cursor.getInt(idIndex);
                sessionEntity.start = cursor.getInt(startIndex);
                sessionEntity.end = cursor.getInt(endIndex);
                sessionEntity.conferenceGroup = cursor.getString(conferenceGroupIndex);
                sessionEntity.conference = cursor.getString(conferenceIndex);
                sessionEntity.deviceCode = cursor.getString(deviceCodeIndex);
                sessionEntity.systemVersion = cursor.getString(systemVersionIndex);
                sessionEntity.appVersion = cursor.getString(appVersionIndex);
                sessionEntity.deviceType = cursor.getInt(deviceTypeIndex);
                // Integer columns are decoded as booleans by comparing with zero, the inverse of
                // how SessionDeleteUpdateAdapter stores them.
                sessionEntity.ended = cursor.getInt(endedIndex) != 0;
                sessionEntity.sent = cursor.getInt(sentIndex) != 0;
                allSessions.add(sessionEntity);
            }
        } finally {
            cursor.close();
            sessionQuery.release();
        }

        LogEntityAdapters adapters = logDatabase.getAdapters();
        // All events are read, not only those that belong to ended sessions.
        RoomSQLiteQuery eventQuery = RoomSQLiteQuery.acquire("SELECT * FROM Event", 0);
        RoomDatabase eventDatabase = adapters.database;
        eventDatabase.assertNotSuspendingTransaction();
        Cursor eventCursor = eventDatabase.query(eventQuery, null);
        final ArrayList<EventEntity> logs;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(eventCursor, "id");
            int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(eventCursor, "sessionId");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(eventCursor, "createdAt");
            int moduleIndex = CursorUtil.getColumnIndexOrThrow(eventCursor, "module");
            int eventTypeIndex = CursorUtil.getColumnIndexOrThrow(eventCursor, "eventType");
            int eventDetailIndex = CursorUtil.getColumnIndexOrThrow(eventCursor, "eventDetail");
            int eventIdIndex = CursorUtil.getColumnIndexOrThrow(eventCursor, "eventId");
            int conferenceGroupIndex = CursorUtil.getColumnIndexOrThrow(eventCursor, "conferenceGroup");
            int conferenceIndex = CursorUtil.getColumnIndexOrThrow(eventCursor, "conference");
            int deviceCodeIndex = CursorUtil.getColumnIndexOrThrow(eventCursor, "deviceCode");
            int systemVersionIndex = CursorUtil.getColumnIndexOrThrow(eventCursor, "systemVersion");
            int appVersionIndex = CursorUtil.getColumnIndexOrThrow(eventCursor, "appVersion");
            int deviceTypeIndex = CursorUtil.getColumnIndexOrThrow(eventCursor, "deviceType");
            logs = new ArrayList<>(eventCursor.getCount());
            while (eventCursor.moveToNext()) {
                EventEntity eventEntity = new EventEntity();
                eventEntity.id = eventCursor.getInt(idIndex);
                eventEntity.sessionId = eventCursor.getInt(sessionIdIndex);
                eventEntity.createdAt = eventCursor.getInt(createdAtIndex);
                eventEntity.module = eventCursor.getInt(moduleIndex);
                eventEntity.eventType = eventCursor.getInt(eventTypeIndex);
                eventEntity.eventDetail = eventCursor.getInt(eventDetailIndex);
                eventEntity.eventId = eventCursor.getInt(eventIdIndex);
                eventEntity.conferenceGroup = eventCursor.getString(conferenceGroupIndex);
                eventEntity.conference = eventCursor.getString(conferenceIndex);
                eventEntity.deviceCode = eventCursor.getString(deviceCodeIndex);
                eventEntity.systemVersion = eventCursor.getString(systemVersionIndex);
                eventEntity.appVersion = eventCursor.getString(appVersionIndex);
                eventEntity.deviceType = eventCursor.getInt(deviceTypeIndex);
                logs.add(eventEntity);
            }
        } finally {
            eventCursor.close();
            eventQuery.release();
        }

        // The callback writes lastSync only after a successful response, so a failed upload does
        // not start a new 15-minute wait. For example, with lastSync at 10:00:00 and now at
        // 10:14:59, the gap is 899000 ms, which is below 900000, so nothing is sent.
        long lastSync = logManager.prefs.getLong("lastSync");
        // upload only when there is something to send and the last upload is older than 15 minutes
        if ((allSessions.size() > 0 || logs.size() > 0) && System.currentTimeMillis() - lastSync > 900000L) {
            // An item that throws JSONException while being built is logged and left out, and the
            // remaining items are still sent.
            JSONObject payload = new JSONObject();
            JSONArray sessionsArray = new JSONArray();
            for (SessionEntity sessionEntity : allSessions) {
                // A session is sent only when end minus start, computed as a long, exceeds 5. For
                // example, start 100 and end 106 gives 6 and is sent, while end 105 gives 5 and is
                // skipped. Skipped sessions stay in allSessions, so they are still handed to the
                // callback for deletion.
                if ((long) sessionEntity.end - sessionEntity.start > 5L) {
                    try {
                        JSONObject sessionJson = new JSONObject();
                        sessionJson.put("sessionId", sessionEntity.id);
                        sessionJson.put("conferenceGroup", sessionEntity.conferenceGroup);
                        sessionJson.put("conference", sessionEntity.conference);
                        sessionJson.put("start", sessionEntity.start);
                        sessionJson.put("end", sessionEntity.end);
                        sessionJson.put("deviceType", sessionEntity.deviceType);
                        sessionJson.put("deviceCode", sessionEntity.deviceCode);
                        sessionJson.put("systemVersion", sessionEntity.systemVersion);
                        sessionJson.put("appVersion", sessionEntity.appVersion);
                        sessionsArray.put(sessionJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                payload.put("sessions", sessionsArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONArray eventsArray = new JSONArray();
            for (EventEntity eventEntity : logs) {
                try {
                    JSONObject eventJson = new JSONObject();
                    // Events carry their session's row id under the sessionId key, the same key
                    // the session objects use for their id; the event's own id is not sent.
                    eventJson.put("sessionId", eventEntity.sessionId);
                    eventJson.put("module", eventEntity.module);
                    eventJson.put("eventType", eventEntity.eventType);
                    eventJson.put("eventDetail", eventEntity.eventDetail);
                    eventJson.put("eventId", eventEntity.eventId);
                    eventJson.put("conferenceGroup", eventEntity.conferenceGroup);
                    eventJson.put("conference", eventEntity.conference);
                    eventJson.put("deviceType", eventEntity.deviceType);
                    eventJson.put("deviceCode", eventEntity.deviceCode);
                    eventJson.put("systemVersion", eventEntity.systemVersion);
                    eventJson.put("appVersion", eventEntity.appVersion);
                    eventJson.put("createdAt", eventEntity.createdAt);
                    eventsArray.put(eventJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            try {
                payload.put("events", eventsArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Settings are reloaded before each read of the server URL, which must be non-empty
            // and must not contain "null" before it is used.
            MKApp app = MKApp.instance;
            ApiSettings settings = app.getCredentials();
            settings.load();
            if (!TextUtils.isEmpty((String) settings.serverApiUrlWithoutSlug)) {
                MKApp app2 = MKApp.instance;
                ApiSettings settings2 = app2.getCredentials();
                settings2.load();
                String apiUrl = (String) settings2.serverApiUrlWithoutSlug;
                // The match is case-sensitive. For example, a base URL built from a null value,
                // such as "null/api", fails this test, and the upload is skipped.
                if (!StringsKt.contains(apiUrl, "null", false)) {
                    MKApp app3 = MKApp.instance;
                    ApiSettings settings3 = app3.getCredentials();
                    settings3.load();
                    // The request URL is the base URL, then "/statistics/send.json", then the
                    // authentication query from ApiManager.
                    String url = (String) settings3.serverApiUrlWithoutSlug + "/statistics/send.json" + ApiManager.getAuthQuery();
                    // The request runs asynchronously. The method returns without clearing
                    // syncInProgress because StatsUploadCallback clears it on a success, an error
                    // response or a failure.
                    logManager.post(url, payload).enqueue(new StatsUploadCallback(logManager, allSessions, logs));
                    return Unit.INSTANCE;
                }
            }
            // Reached when the URL is empty or contains "null". The built payload is dropped and
            // the rows stay in the database for a later pass.
            logManager.syncInProgress = false;
        } else {
            if (allSessions.size() != 0 && logs.size() != 0 && System.currentTimeMillis() - lastSync < 900000L) {
                // seconds left until the next upload is allowed
                long secondsLeft = (900000 - (System.currentTimeMillis() - lastSync)) / 1000;
            }
            // Either there is nothing to send or it is too soon, so the rows stay stored and the
            // flag is cleared so a later sync can run.
            logManager.syncInProgress = false;
        }
        return Unit.INSTANCE;
    }
}
