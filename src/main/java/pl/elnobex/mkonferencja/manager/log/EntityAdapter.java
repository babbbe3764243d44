package pl.elnobex.mkonferencja.manager.log;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The insertion adapter the product DAOs are built with. kind picks the table as in
 * LogInsertionAdapter, which writes the SQL and binds the columns: 2 is ProductCategory, 3 is
 * Product.
 */
public final class EntityAdapter extends EntityInsertionAdapter
{
    public final LogInsertionAdapter adapter;

    public EntityAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.adapter = new LogInsertionAdapter(owner, database, kind);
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
