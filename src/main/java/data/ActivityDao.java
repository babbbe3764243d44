package data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import pl.elnobex.mkonferencja.manager.log.LogDeletionAdapter;
import pl.elnobex.mkonferencja.manager.log.LogInsertionAdapter;

/**
 * Data access of the Activity table: inserts replace rows by id, deletes go by id. Queries run on
 * the database directly.
 */
public final class ActivityDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;

    public ActivityDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new LogInsertionAdapter(this, database, 5);
        this.deleteAdapter = new LogDeletionAdapter(this, database, 4);
    }
}
