package pl.elnobex.mkonferencja.manager;

import data.ActivityDao;
import data.CategoryDao;
import g2.v_2;

/**
 * Abstract database over the Activity and ActivityCategory tables. The _Impl subclass builds the
 * DAOs.
 */
public abstract class ActivityDatabase extends v_2 {
   public abstract CategoryDao getCategoryDao();

   public abstract ActivityDao getActivityDao();
}
