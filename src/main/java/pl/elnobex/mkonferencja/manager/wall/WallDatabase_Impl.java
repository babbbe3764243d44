/*
 * Room database holding two tables, WallMessage and WallMessageComment. It builds its SQLite open
 * helper around a RoomSchemaDelegate, creates one DAO per table on first use, and clears both
 * tables on request. The init and internalInitInvalidationTracker overrides copy values between
 * the public mCallbacks and mDatabase fields and the inherited fields of the same names. The
 * delegate relies on this copying.
 */
package pl.elnobex.mkonferencja.manager.wall;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import data.FileStore;
import data.MessageDao;

import pl.elnobex.mkonferencja.manager.RoomSchemaDelegate;
import pl.elnobex.mkonferencja.manager.log.LogDeletionAdapter;
import pl.elnobex.mkonferencja.manager.log.LogInsertionAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WallDatabase_Impl extends WallDatabase
{
    /**
     * volatile lets the lock-free first check in the accessors see a DAO only after all of its
     * fields have been set.
     */
    public volatile MessageDao _messageDao;
    public volatile FileStore _commentDao;

    @Override
    public final InvalidationTracker createInvalidationTracker()
    {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The tracker watches only these two table names. The shadow-table and view maps are
        // empty, so no FTS or view table is linked to them.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WallMessage", "WallMessageComment");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration)
    {
        // RoomOpenHelper compares the two hash strings with the identity recorded in an existing
        // database file when it opens that file.
        final RoomOpenHelper _openHelper =
                new RoomOpenHelper(configuration, new RoomSchemaDelegate(this, 4, 3), "14faed52190a6e9c24aef0c1f873fc70", "17cd55937c1bde6b22f2a6f798676bae");
        // The builder takes the configuration's context and name. The open helper goes in as the
        // callback.
        final SupportSQLiteOpenHelper.Configuration.Builder _configurationBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _configurationBuilder.name(configuration.name);
        _configurationBuilder.callback(_openHelper);
        final SupportSQLiteOpenHelper.Configuration _configuration = _configurationBuilder.build();
        // The configuration's factory builds the helper.
        return ((SupportSQLiteOpenHelper.Factory) configuration.sqliteOpenHelperFactory).create(_configuration);
    }

    @Override
    public final List getAutoMigrations(final Map specsMap)
    {
        // No auto-migrations are declared, so a new empty list is returned on each call.
        return new ArrayList<>();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs()
    {
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters()
    {
        // Each DAO is registered with an empty list, meaning neither needs a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(MessageDao.class, Collections.emptyList());
        _typeConvertersMap.put(FileStore.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final FileStore commentDao()
    {
        // This is double-checked locking. The common path reads the volatile field without taking
        // the lock. The second check inside synchronized stops two racing threads from each
        // building a DAO.
        if (_commentDao != null)
        {
            return _commentDao;
        }
        else
        {
            synchronized (this)
            {
                if (_commentDao == null)
                {
                    final FileStore dao = new FileStore();
                    dao.database = this;
                    dao.insertionAdapter = new LogInsertionAdapter(dao, this, 6);
                    dao.deletionAdapter = new LogDeletionAdapter(dao, this, 5);
                    _commentDao = dao;
                }
                return _commentDao;
            }
        }
    }

    @Override
    public final MessageDao messageDao()
    {
        if (_messageDao != null)
        {
            return _messageDao;
        }
        else
        {
            synchronized (this)
            {
                if (_messageDao == null)
                {
                    final MessageDao dao = new MessageDao();
                    dao.database = this;
                    dao.insertionAdapter = new LogInsertionAdapter(dao, this, 7);
                    dao.deletionAdapter = new LogDeletionAdapter(dao, this, 6);
                    _messageDao = dao;
                }
                return _messageDao;
            }
        }
    }

    /**
     * Deletes every row from both tables inside a transaction. The checkpoint and the optional
     * VACUUM run in finally, so they also run when a delete throws.
     */
    @Override
    public final void clearAllTables() {
        // Room's assertNotMainThread throws on the main thread unless main-thread queries were
        // allowed when the database was built.
        this.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase database = this.getOpenHelper().getWritableDatabase();
        try {
            this.beginTransaction();
            // Both deletes share one transaction. If either throws, setTransactionSuccessful is
            // skipped and endTransaction rolls both back.
            database.execSQL("DELETE FROM `WallMessage`");
            database.execSQL("DELETE FROM `WallMessageComment`");
            this.setTransactionSuccessful();
        } finally {
            this.endTransaction();
            // The cursor from the checkpoint query is closed straight away because only the side
            // effect is wanted.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If an outer transaction is still open
            // after endTransaction, the vacuum is skipped.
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
        // The copy is made after super.init because the inherited callbacks are set during that
        // call.
        this.mCallbacks = super.mCallbacks;
    }

    @Override
    public void internalInitInvalidationTracker(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // The value is copied before the super call so the inherited field is already set while
        // the tracker initialises.
        super.mDatabase = this.mDatabase;
        super.internalInitInvalidationTracker(db);
    }
}
