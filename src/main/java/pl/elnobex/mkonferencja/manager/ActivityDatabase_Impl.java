/*
 * Implements the abstract activity database on top of Room. createOpenHelper wires a schema
 * delegate into the SQLite open helper, createInvalidationTracker watches the Activity and
 * ActivityCategory tables, and clearAllTables empties both. Each DAO getter builds its DAO once
 * per database instance and then returns that same object. The init and
 * internalInitInvalidationTracker overrides keep the public mCallbacks and mDatabase fields in
 * step with the inherited ones, so mDatabase must be assigned before tracker setup runs.
 */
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

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class ActivityDatabase_Impl extends ActivityDatabase {
   public volatile ActivityDao _activityDao;
   public volatile CategoryDao _categoryDao;

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The delegate and two identity hashes go to RoomOpenHelper, which creates, checks or
      // migrates the schema when the database is first opened.
      RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomSchemaDelegate(this, 6, 0), "5a9c45472ef7885b33f93e17afa89e06", "6389c2b0059a052b5126d66be2661895");
      SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
      builder.name(config.name);
      builder.callback(_openCallback);
      // The helper comes from the factory in the configuration, under the configured file name,
      // with the Room callback attached.
      return ((SupportSQLiteOpenHelper.Factory) config.sqliteOpenHelperFactory).create(builder.build());
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // Both maps are empty: there are no shadow tables and no views, so only the two table names
      // passed below are tracked.
      HashMap tablesMap = new HashMap(0);
      HashMap viewsMap = new HashMap(0);
      return new InvalidationTracker(this, tablesMap, viewsMap, "Activity", "ActivityCategory");
   }

   @Override
   public final void clearAllTables() {
      // The deletes run synchronously on disk, so calling this from the main thread is refused.
      this.assertNotMainThread();
      SupportSQLiteDatabase database = this.getOpenHelper().getWritableDatabase();

      try {
         // Both deletes share one transaction, so after a failure either both tables are still
         // intact or both are empty.
         this.beginTransaction();
         database.execSQL("DELETE FROM `Activity`");
         database.execSQL("DELETE FROM `ActivityCategory`");
         this.setTransactionSuccessful();
      } finally {
         // The transaction ends even when a delete throws. The WAL checkpoint and VACUUM then
         // reclaim file space. VACUUM cannot run inside a transaction, so it is skipped while a
         // caller's outer transaction is still open.
         this.endTransaction();
         // The cursor is closed at once because only the side effect of the checkpoint matters.
         database.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!database.inTransaction()) {
            database.execSQL("VACUUM");
         }

      }
   }

   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      // Returns a new empty set on every call: no auto-migration specs are needed.
      return new HashSet();
   }

   @Override
   public final List getAutoMigrations(Map autoMigrationSpecsMap) {
      // There are no auto-migrations, so an empty list is returned.
      return new ArrayList();
   }

   @Override
   public final Map getRequiredTypeConverters() {
      // Each DAO is mapped to an empty list, meaning neither DAO needs a type converter.
      HashMap _typeConverterMap = new HashMap();
      _typeConverterMap.put(ActivityDao.class, Collections.emptyList());
      _typeConverterMap.put(CategoryDao.class, Collections.emptyList());
      return _typeConverterMap;
   }

   @Override
   public final ActivityDao getActivityDao() {
      // Uses double-checked locking. The volatile read skips the lock once the DAO exists, and the
      // locked recheck makes two racing first callers receive the same instance.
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
               // The DAO is wired field by field. insertAdapter and deleteAdapter are the same
               // objects as insertionAdapter and deletionAdapter, cast to Room's adapter types.
               // The volatile _categoryDao is written only after all fields are set, so a thread
               // on the unlocked fast path sees a fully wired DAO.
               CategoryDao categoryDao = new CategoryDao();
               categoryDao.database = this;
               categoryDao.insertionAdapter = new LogInsertionAdapter(categoryDao, this, 4);
               categoryDao.deletionAdapter = new LogDeletionAdapter(categoryDao, this, 3);
               categoryDao.insertAdapter = (androidx.room.EntityInsertionAdapter) categoryDao.insertionAdapter;
               categoryDao.deleteAdapter = (androidx.room.EntityDeletionOrUpdateAdapter) categoryDao.deletionAdapter;
               this._categoryDao = categoryDao;
            }

            return this._categoryDao;
         }
      }
   }

    // RoomSchemaDelegate is a class of its own, so it cannot reach RoomDatabase's protected
    // mCallbacks, mDatabase and internalInitInvalidationTracker. It uses these public stand-ins:
    // the callbacks are copied after init, and the open database it sets is handed to the
    // inherited field when the invalidation tracker is initialised, as the delegate does next.
    public java.util.List<? extends androidx.room.RoomDatabase.Callback> mCallbacks;
    public androidx.sqlite.db.SupportSQLiteDatabase mDatabase;

    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        // The list is read only after super.init has filled the inherited list.
        this.mCallbacks = super.mCallbacks;
    }

    @Override
    public void internalInitInvalidationTracker(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // The public field is copied before delegating, so the inherited field already holds it
        // when the inherited setup runs. If mDatabase was never assigned, null is copied.
        super.mDatabase = this.mDatabase;
        super.internalInitInvalidationTracker(db);
    }
}
