/*
 * A Room database that exposes two accessors: the entity adapters and the log DAO.
 */
package pl.elnobex.mkonferencja.manager.log;

import androidx.room.RoomDatabase;

abstract class LogDatabase extends RoomDatabase {
    public LogDatabase() {}

    public abstract LogEntityAdapters getAdapters();

    public abstract ReportBuilder getLogDao();
}
