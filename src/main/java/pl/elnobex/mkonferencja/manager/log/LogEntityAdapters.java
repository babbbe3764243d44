package pl.elnobex.mkonferencja.manager.log;

import g2.v_2;

/**
 * Both adapters use kind 0, so they insert into and delete from the Event table only.
 */
final public class LogEntityAdapters {

    public final v_2 database;

    public final LogInsertionAdapter insertionAdapter;

    public final LogDeletionAdapter deletionAdapter;

    public LogEntityAdapters(v_2 database) {
        this.database = database;
        this.insertionAdapter = new LogInsertionAdapter(this, this.database, 0);
        this.deletionAdapter = new LogDeletionAdapter(this, this.database, 0);
    }




}
