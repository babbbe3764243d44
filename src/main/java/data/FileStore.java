package data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

/**
 * Data access of the WallMessageComment table: inserts replace rows by id and wall entry, deletes
 * go by both. The database wires the adapters in.
 */
public final class FileStore {
    public RoomDatabase database;
    public EntityInsertionAdapter insertionAdapter;
    public EntityDeletionOrUpdateAdapter deletionAdapter;
}
