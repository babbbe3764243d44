/*
 * OkHttp callback for the statistics upload started by SessionStatsSync; it holds the exact
 * session and event lists that went into the request. On a successful response it records lastSync
 * and deletes those sessions and events from the database. Every outcome, including a network
 * failure, ends with syncInProgress set to false so the next sync can run.
 */
package pl.elnobex.mkonferencja.manager.log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import pl.elnobex.mkonferencja.manager.ApiManager;

import androidx.room.RoomDatabase;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class StatsUploadCallback implements Callback {
    /**
     * Rows read before the upload; sessions or events stored after that are not in these lists and
     * are kept.
     */
    public final List<EventEntity> events;
    public final List<SessionEntity> sessions;
    public final LogManager manager;

    public StatsUploadCallback(LogManager logManager, ArrayList sessions, ArrayList events) {
        this.manager = logManager;
        this.sessions = sessions;
        this.events = events;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Nothing is retried here. The rows stay in the database and lastSync is unchanged, so the
        // rows are offered again on the next sync.
        this.manager.syncInProgress = false;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        LogManager manager = this.manager;
        LogDatabase logDatabase = manager.database;
        ApiManager.checkResponse(response);
        // lastSync is stamped and the uploaded rows are handed to the deletion calls only when the
        // response is successful.
        if (response.isSuccessful()) {
            long currentTimeMillis = System.currentTimeMillis();
            // Written before the deletions, so if a deletion fails, the 15-minute wait still
            // starts and the remaining rows are sent again after it.
            manager.prefs.putLong(currentTimeMillis, "lastSync");
            try {
                SessionDao sessionDao = logDatabase.getLogDao();
                Collection collection = this.sessions;
                SessionEntity[] sessionEntityArr = (SessionEntity[]) collection.toArray(new SessionEntity[0]);
                // Sessions are removed through the DAO first, and the events are removed
                // afterwards in their own transaction.
                sessionDao.deleteSessionWithEvents(Arrays.copyOf(sessionEntityArr, sessionEntityArr.length));
                LogEntityAdapters adapters = logDatabase.getAdapters();
                Collection collection2 = this.events;
                EventEntity[] eventEntityArr = (EventEntity[]) collection2.toArray(new EventEntity[0]);
                EventEntity[] sentEvents = Arrays.copyOf(eventEntityArr, eventEntityArr.length);
                RoomDatabase eventDatabase = adapters.database;
                eventDatabase.assertNotSuspendingTransaction();
                // The event deletion runs inside the transaction, with endTransaction() in finally so it is
                // reached even if the deletion throws.
                eventDatabase.beginTransaction();
                try {
                    adapters.eventDeletionAdapter.handleMultiple(sentEvents);
                    eventDatabase.setTransactionSuccessful();
                } finally {
                    eventDatabase.endTransaction();
                }
            } catch (Exception e) {
                // failures while removing sent entries are ignored
            }
        }
        // Runs for every response, successful or not.
        manager.syncInProgress = false;
    }
}
