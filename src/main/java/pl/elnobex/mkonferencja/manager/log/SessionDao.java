package pl.elnobex.mkonferencja.manager.log;

import java.util.ArrayList;

import androidx.room.RoomDatabase;

/**
 * Reads and writes the Session table of the log database. ReportBuilder is the implementation
 * that LogDatabase_Impl hands out.
 */
public abstract class SessionDao {
    public RoomDatabase database;

    /**
     * Sessions still open that started before startedAt (whole seconds since the epoch).
     */
    public abstract ArrayList<SessionEntity> getSessions(int startedAt);

    /**
     * The newest session that has not ended yet, or null.
     */
    public abstract SessionEntity getCurrentSession();

    public abstract void insertSession(SessionEntity session);

    public abstract void updateSessions(SessionEntity... sessions);

    /**
     * Deletes the sessions and the events recorded under them.
     */
    public abstract void deleteSessionWithEvents(SessionEntity... sessions);
}
