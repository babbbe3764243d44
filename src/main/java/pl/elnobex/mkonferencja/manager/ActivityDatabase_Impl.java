package pl.elnobex.mkonferencja.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import data.ActivityDao;
import data.CategoryDao;
import pl.elnobex.mkonferencja.manager.log.LogDeletionAdapter;
import pl.elnobex.mkonferencja.manager.log.LogInsertionAdapter;

public final class ActivityDatabase_Impl extends ActivityDatabase {
   public volatile ActivityDao _activityDao;
   public volatile CategoryDao _categoryDao;

   @Override
   public final k2.f_2 g(g2.c_2 config) {
      g2.w_2 _openCallback = new g2.w_2(config, new RoomSchemaDelegate(this, 6, 0), "5a9c45472ef7885b33f93e17afa89e06", "6389c2b0059a052b5126d66be2661895");
      k2.c_2 builder = D7.m_2.m(config.a);
      builder.b = config.b;
      builder.c = _openCallback;
      return ((i4.j_2) config.c).p(builder.a());
   }

   @Override
   public final g2.l_2 f() {
      HashMap tablesMap = new HashMap(0);
      HashMap viewsMap = new HashMap(0);
      return new g2.l_2(this, tablesMap, viewsMap, "Activity", "ActivityCategory");
   }

   /**
    * Deletes every row from both tables inside a transaction. The checkpoint and the optional
    * VACUUM sit in finally, so they also run when a delete throws.
    */
   @Override
   public final void d() {
      this.a();
      k2.b_2 database = this.i().T();

      try {
         this.c();
         database.m("DELETE FROM `Activity`");
         database.m("DELETE FROM `ActivityCategory`");
         this.o();
      } finally {
         this.l();
         database.W("PRAGMA wal_checkpoint(FULL)").close();
         if (!database.D()) {
            database.m("VACUUM");
         }

      }
   }

   @Override
   public final Set j() {
      return new HashSet();
   }

   @Override
   public final List h(LinkedHashMap autoMigrationSpecsMap) {
      return new ArrayList();
   }

   /**
    * Both DAOs are registered with an empty converter list.
    */
   @Override
   public final Map k() {
      HashMap _typeConverterMap = new HashMap();
      _typeConverterMap.put(ActivityDao.class, Collections.emptyList());
      _typeConverterMap.put(CategoryDao.class, Collections.emptyList());
      return _typeConverterMap;
   }

   /**
    * Double-checked lazy creation. The volatile field lets the unlocked read see a fully built
    * DAO, and the second check under the lock keeps two threads from each creating one.
    */
   @Override
   public final ActivityDao getActivityDao() {
      if(this._activityDao != null) {
         return this._activityDao;
      } else {
         synchronized(this) {
            if(this._activityDao == null) {
               this._activityDao = new ActivityDao(this);
            }

            return this._activityDao;
         }
      }
   }

   @Override
   public final CategoryDao getCategoryDao() {
      if(this._categoryDao != null) {
         return this._categoryDao;
      } else {
         synchronized(this) {
            if(this._categoryDao == null) {
               // All three fields are set before the DAO is written to the volatile field, so no
               // thread can see it half wired.
               CategoryDao categoryDao = new CategoryDao();
               categoryDao.database = this;
               categoryDao.insertionAdapter = new LogInsertionAdapter(categoryDao, this, 4);
               categoryDao.deletionAdapter = new LogDeletionAdapter(categoryDao, this, 3);
               this._categoryDao = categoryDao;
            }

            return this._categoryDao;
         }
      }
   }
}
