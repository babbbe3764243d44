package pl.elnobex.mkonferencja.manager.log;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The deletion adapter the product DAOs are built with. kind picks the table as in
 * LogDeletionAdapter, which writes the SQL and binds the id: 1 is ProductCategory, 2 is Product.
 */
public final class QueryStatement extends EntityDeletionOrUpdateAdapter
{
    public final LogDeletionAdapter adapter;

    public QueryStatement(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.adapter = new LogDeletionAdapter(owner, database, kind);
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
