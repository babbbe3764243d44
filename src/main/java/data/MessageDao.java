package data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import model.RequestState;

/**
 * Data access of the WallMessage table: inserts replace rows by id, deletes go by id, each call in
 * its own transaction. Queries run on the database directly. The database wires the adapters in.
 */
public final class MessageDao {
    public RoomDatabase database;
    public EntityInsertionAdapter insertionAdapter;
    public EntityDeletionOrUpdateAdapter deletionAdapter;

    public final void insert(RequestState... messages) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.insertionAdapter.insert(messages);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public final void delete(RequestState... messages) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.deletionAdapter.handleMultiple(messages);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
