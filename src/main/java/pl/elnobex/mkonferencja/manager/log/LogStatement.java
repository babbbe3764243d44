package pl.elnobex.mkonferencja.manager.log;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The Session statement the log DAO is built with. kind picks the statement as in
 * SessionDeleteUpdateAdapter, which writes the SQL and binds the row: 0 deletes a session by id,
 * 1 updates the whole row.
 */
public final class LogStatement extends EntityDeletionOrUpdateAdapter
{
    public final SessionDeleteUpdateAdapter adapter;

    public LogStatement(RoomDatabase database, int kind) {
        super(database);
        this.adapter = new SessionDeleteUpdateAdapter(database, kind);
    }

    @Override
    public final String createQuery() {
        return this.adapter.createQuery();
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        this.adapter.bind(statement, o);
    }
}
