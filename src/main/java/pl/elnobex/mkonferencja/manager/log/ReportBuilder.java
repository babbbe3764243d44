/*
 * Data access for Session rows: the two reads share readSessions, which maps each cursor row to a
 * SessionEntity, and the three writes each run in their own transaction, committed only when every
 * statement succeeded. Deleting a session first removes its Event rows with a compiled statement
 * and then the Session rows, inside one transaction, so either both go or neither does.
 */
package pl.elnobex.mkonferencja.manager.log;

import android.database.Cursor;

import java.io.IOException;
import java.util.ArrayList;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The log DAO of LogDatabase_Impl. sessionInsertionAdapter inserts Session rows, firstStatement
 * deletes them by id and secondStatement updates whole rows.
 */
public final class ReportBuilder extends SessionDao {
    /**
     * These three adapters are null after construction and must be set before insertSession,
     * updateSessions or deleteSessionWithEvents is called.
     */
    public LogInsertionAdapter sessionInsertionAdapter;
    public LogStatement firstStatement;
    public LogStatement secondStatement;

    public ReportBuilder() {}

    @Override
    public final ArrayList<SessionEntity> getSessions(int startedAt) {
        // Example: with startedAt 1000 a session open since 999 is returned, one open since 1000
        // is not, and an ended one never is.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Session WHERE ended = 0 AND start < ?", 1);
        query.bindLong(1, (long) startedAt);
        return readSessions(query);
    }

    @Override
    public final SessionEntity getCurrentSession() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Session WHERE ended = 0 ORDER BY id DESC LIMIT 1", 0);
        ArrayList<SessionEntity> sessions = readSessions(query);
        // The query sorts open sessions by id, newest first, and keeps one; with no open session
        // the list is empty and null is returned.
        return sessions.isEmpty() ? null : sessions.get(0);
    }

    @Override
    public final void insertSession(SessionEntity session) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.sessionInsertionAdapter.insert(session);
            // Reached only when the insert did not throw; otherwise endTransaction rolls the
            // insert back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updateSessions(SessionEntity... sessions) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Every session given is updated in the same transaction, so a failure on one leaves
            // all unchanged; an empty call changes nothing.
            this.secondStatement.handleMultiple(sessions);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteSessionWithEvents(SessionEntity... sessions) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The events of each session go first, then the session rows themselves.
            SupportSQLiteStatement statement = this.database.compileStatement("DELETE FROM `Event` WHERE `sessionId` = ?");
            try {
                for (SessionEntity session : sessions) {
                    statement.bindLong(1, (long) session.id);
                    statement.executeUpdateDelete();
                    // One compiled statement serves every session; its binding is reset before the
                    // next session's id is bound.
                    statement.clearBindings();
                }
            } finally {
                try {
                    // The statement is closed even when a delete throws; an IOException from close
                    // is ignored, leaving the transaction to end as it would.
                    statement.close();
                } catch (IOException ignored) {
                }
            }
            // If this throws, endTransaction rolls back the event deletes too.
            this.firstStatement.handleMultiple(sessions);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs the query and reads every row into a SessionEntity. The cursor and query are released
     * in finally, even when reading a row throws.
     */
    private ArrayList<SessionEntity> readSessions(RoomSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column positions are looked up once by name before the loop; a missing column throws
            // here rather than reading a wrong value.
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
            // Sized by the row count so the list does not grow while reading.
            ArrayList<SessionEntity> sessions = new ArrayList<>(cursor.getCount());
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
                // SQLite stores the flags as integers; any nonzero value reads as true.
                sessionEntity.ended = cursor.getInt(endedIndex) != 0;
                sessionEntity.sent = cursor.getInt(sentIndex) != 0;
                sessions.add(sessionEntity);
            }
            return sessions;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
