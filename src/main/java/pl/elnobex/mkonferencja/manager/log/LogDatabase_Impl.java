/*
 * Room implementation of the log database. It builds the open helper and invalidation tracker,
 * lazily creates the DAO and the adapters, and can clear both log tables. getLogDao and
 * getAdapters use double-checked locking on volatile fields, so each object is created once per
 * database even when two threads ask for it at the same time. The public mCallbacks and mDatabase
 * fields mirror the inherited ones for RoomSchemaDelegate: init copies the callbacks out, and
 * internalInitInvalidationTracker copies the database in. This means init must run before the
 * delegate reads the callbacks.
 */
package pl.elnobex.mkonferencja.manager.log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class LogDatabase_Impl extends LogDatabase {
  /**
   * Marked volatile so the unlocked first read in getLogDao sees a fully published DAO.
   */
  public volatile ReportBuilder logDao;

  public volatile LogEntityAdapters adapters;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap shadowTablesMap = new HashMap<>(0);
    final HashMap viewTables = new HashMap<>(0);
    // Only the Session and Event tables are observed; there are no shadow tables or views.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "Session", "Event");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper openCallback = new RoomOpenHelper(config, new pl.elnobex.mkonferencja.manager.RoomSchemaDelegate(this, 2, 1),
        "8a8a6e242e7d8c1b3e09c843b54e0885", "3b97d8173c6ded74f08722ad7e15fb0e");
    final SupportSQLiteOpenHelper.Configuration.Builder configBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    configBuilder.name(config.name);
    configBuilder.callback(openCallback);
    final SupportSQLiteOpenHelper.Configuration sqliteConfig = configBuilder.build();
    return ((SupportSQLiteOpenHelper.Factory) config.sqliteOpenHelperFactory).create(sqliteConfig);
  }

  @Override
  public final List getAutoMigrations(Map autoMigrationSpecsMap) {
    // The database declares no auto-migrations, so Room receives an empty list.
    return new ArrayList<>();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public final Map getRequiredTypeConverters() {
    final HashMap typeConvertersMap = new HashMap<>();
    // Neither DAO type needs type converters, so each maps to an empty list.
    typeConvertersMap.put(ReportBuilder.class, Collections.emptyList());
    typeConvertersMap.put(LogEntityAdapters.class, Collections.emptyList());
    return typeConvertersMap;
  }

  @Override
  public final LogEntityAdapters getAdapters() {
    if (this.adapters != null) {
      return this.adapters;
    } else {
      synchronized(this) {
        // The second check inside the lock stops two threads that both saw null from building two
        // adapter holders.
        if(this.adapters == null) {
          this.adapters = new LogEntityAdapters(this);
        }
        return this.adapters;
      }
    }
  }

  @Override
  public final ReportBuilder getLogDao() {
    if (this.logDao != null) {
      return this.logDao;
    } else {
      synchronized(this) {
        if(this.logDao == null) {
          final ReportBuilder dao = new ReportBuilder();
          dao.database = this;
          // Kind 1 selects the Session insert SQL and binding in LogInsertionAdapter.
          dao.sessionInsertionAdapter = new LogInsertionAdapter(dao, this, 1);
          dao.firstStatement = new LogStatement(this, 0);
          dao.secondStatement = new LogStatement(this, 1);
          // The field is assigned only after every DAO field is set, so a thread taking the
          // unlocked path never sees a half-wired DAO.
          this.logDao = dao;
        }
        return this.logDao;
      }
    }
  }

  /**
   * Deletes every row from both tables inside a transaction. The checkpoint and the optional
   * VACUUM run in finally, so they also run when a delete throws.
   */
  @Override
  public final void clearAllTables() {
    // Room throws here when called on the main thread, since the deletes and VACUUM block.
    this.assertNotMainThread();
    androidx.sqlite.db.SupportSQLiteDatabase database = this.getOpenHelper().getWritableDatabase();
    try {
      this.beginTransaction();
      database.execSQL("DELETE FROM `Session`");
      database.execSQL("DELETE FROM `Event`");
      this.setTransactionSuccessful();
    } finally {
      this.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file before VACUUM rebuilds it.
      // The cursor is closed at once because only the side effect matters.
      database.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when an outer transaction is still
      // open after endTransaction.
      if (!database.inTransaction()) {
        database.execSQL("VACUUM");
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
        // The copy must come after super.init, which is where the inherited list is filled.
        this.mCallbacks = super.mCallbacks;
    }

    @Override
    public void internalInitInvalidationTracker(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // If the delegate has not set mDatabase yet, null is copied into the inherited field.
        super.mDatabase = this.mDatabase;
        super.internalInitInvalidationTracker(db);
    }
}
