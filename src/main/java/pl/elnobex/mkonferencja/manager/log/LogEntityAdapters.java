package pl.elnobex.mkonferencja.manager.log;

import androidx.room.RoomDatabase;

/**
 * Both adapters use kind 0, so they insert into and delete from the Event table only.
 */
final public class LogEntityAdapters {

    public final RoomDatabase database;

    public final LogInsertionAdapter insertionAdapter;

    public final LogDeletionAdapter deletionAdapter;

    // The deletion adapter of the Event table under the name the upload callback uses.
    public final LogDeletionAdapter eventDeletionAdapter;

    public LogEntityAdapters(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new LogInsertionAdapter(this, this.database, 0);
        this.deletionAdapter = new LogDeletionAdapter(this, this.database, 0);
        this.eventDeletionAdapter = this.deletionAdapter;
    }




}
