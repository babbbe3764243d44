/*
 * Room adapter that deletes or updates rows of the Session table, with the statement chosen once
 * by kind: createQuery returns the SQL, and bindEntity fills its placeholders from a
 * SessionEntity.
 */
package pl.elnobex.mkonferencja.manager.log;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SessionDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 deletes a session by id, any other value updates the whole row
    public final int kind;

    public SessionDeleteUpdateAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * Room calls this for each entity passed to the adapter; an object that is not a SessionEntity
     * fails the cast.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                bindEntity(statement, (SessionEntity) entity);
                return;
            default:
                bindEntity(statement, (SessionEntity) entity);
                return;
        }
    }

    /**
     * Placeholder indices must follow the order of the ? marks in createQuery. For the update, 11
     * column values are bound and then the id a second time for the WHERE clause, 12 in all.
     */
    public final void bindEntity(SupportSQLiteStatement statement, SessionEntity sessionEntity) {
        switch (this.kind) {
            case 0:
                statement.bindLong(1, sessionEntity.id);
                return;
            default:
                statement.bindLong(1, sessionEntity.id);
                statement.bindLong(2, sessionEntity.start);
                statement.bindLong(3, sessionEntity.end);
                statement.bindString(4, sessionEntity.conferenceGroup);
                statement.bindString(5, sessionEntity.conference);
                statement.bindString(6, sessionEntity.deviceCode);
                statement.bindString(7, sessionEntity.systemVersion);
                statement.bindString(8, sessionEntity.appVersion);
                statement.bindLong(9, sessionEntity.deviceType);
                // Booleans are stored as integers, true as 1 and false as 0, which matches how
                // SessionStatsSync reads them back with != 0.
                statement.bindLong(10, sessionEntity.ended ? 1L : 0L);
                statement.bindLong(11, sessionEntity.sent ? 1L : 0L);
                statement.bindLong(12, sessionEntity.id);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `Session` WHERE `id` = ?";
            default:
                // OR ABORT makes SQLite abort this statement and undo its changes if a constraint
                // is violated.
                return "UPDATE OR ABORT `Session` SET `id` = ?,`start` = ?,`end` = ?,`conferenceGroup` = ?,`conference` = ?,`deviceCode` = ?,`systemVersion` = ?,`appVersion` = ?,`deviceType` = ?,`ended` = ?,`sent` = ? WHERE `id` = ?";
        }
    }
}
