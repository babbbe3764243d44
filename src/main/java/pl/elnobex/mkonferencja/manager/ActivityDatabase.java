package pl.elnobex.mkonferencja.manager;

import data.ActivityDao;
import data.CategoryDao;

import androidx.room.RoomDatabase;

/**
 * Abstract database over the Activity and ActivityCategory tables. The _Impl subclass builds the
 * DAOs.
 */
public abstract class ActivityDatabase extends RoomDatabase {
   public abstract CategoryDao getCategoryDao();

   public abstract ActivityDao getActivityDao();

   /**
    * Closes the database; the repository that owns it is dropped afterwards.
    */
   public void release() {
      close();
   }
}
