package pl.elnobex.mkonferencja.manager.wall;

import androidx.room.RoomDatabase;

import data.FileStore;
import data.MessageDao;

/**
 * Room database exposing two DAO accessors. commentDao returns a FileStore.
 */
public abstract class WallDatabase extends RoomDatabase
{
    public abstract MessageDao messageDao();

    public abstract FileStore commentDao();

    /**
     * Closes the database; the manager that owns it is dropped afterwards.
     */
    public void release() {
        close();
    }
}
