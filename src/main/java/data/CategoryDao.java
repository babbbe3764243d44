package data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

/**
 * Data access of the ActivityCategory table: inserts replace rows by id, deletes go by id. The
 * database wires the adapters in.
 */
public final class CategoryDao {
    public RoomDatabase database;
    public EntityInsertionAdapter insertAdapter;
    public EntityDeletionOrUpdateAdapter deleteAdapter;
    /**
     * The same adapters under the names ActivityDatabase_Impl wires them in by; it copies them to
     * insertAdapter and deleteAdapter, which the repository uses.
     */
    public Object insertionAdapter;
    public Object deletionAdapter;
}
