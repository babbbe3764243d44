/*
 * Concrete Room database for Product and ProductCategory that builds the open helper with a schema
 * delegate, tracks both tables for invalidation, lazily creates one instance of each DAO and wipes
 * both tables on request. Its init and internalInitInvalidationTracker overrides copy protected
 * RoomDatabase state to and from public fields the delegate can reach, which depends on running
 * after super.init and before the inherited tracker setup.
 */
package pl.elnobex.mkonferencja.manager.product;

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

public final class ProductDatabase_Impl extends ProductDatabase
{
    public volatile ProductDao productDao;
    public volatile CategoryDao categoryDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config)
    {
        // The two strings fill RoomOpenHelper's identity and legacy hash parameters.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new pl.elnobex.mkonferencja.manager.RoomSchemaDelegate(this, 7, 2), "09cf4643d29b165479fe99f14a9edec4", "3d419d131f1407b61685734dc503f126");
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqliteConfigBuilder.name(config.name);
        _sqliteConfigBuilder.callback(_openCallback);
        return ((SupportSQLiteOpenHelper.Factory) config.sqliteOpenHelperFactory).create(_sqliteConfigBuilder.build());
    }

    @Override
    public final InvalidationTracker createInvalidationTracker()
    {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewsMap = new HashMap<String, Set<String>>(0);
        // Only these two table names are observed; both maps are empty since there are no shadow
        // tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewsMap, "Product", "ProductCategory");
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecsMap)
    {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs()
    {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters()
    {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each DAO is listed with an empty converter list, so no type converter has to be supplied
        // when the database is built.
        _typeConvertersMap.put(ProductDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CategoryDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final ProductDao getProductDao()
    {
        // Double-checked locking: the volatile read lets later calls skip the lock, and the second
        // null check inside synchronized(this) keeps two threads from both creating a DAO, so
        // every caller gets the same instance.
        if ( productDao != null) {
            return productDao;
        } else {
            synchronized(this) {
                if(productDao == null) {
                    productDao = new ProductDao(this);
                }
                return productDao;
            }
        }
    }

    @Override
    public final CategoryDao getCategoryDao()
    {
        if (categoryDao != null) {
            return categoryDao;
        } else {
            synchronized(this) {
                if(categoryDao == null) {
                    // The no-argument constructor leaves every slot empty, so all of them are
                    // filled here before the DAO is published to the volatile field.
                    CategoryDao dao = new CategoryDao();
                    dao.target = this;
                    dao.value = new pl.elnobex.mkonferencja.manager.log.EntityAdapter(dao, this, 2);
                    dao.extra = new pl.elnobex.mkonferencja.manager.log.QueryStatement(dao, this, 1);
                    dao.database = this;
                    dao.insertionAdapter = dao.value;
                    dao.deletionAdapter = dao.extra;
                    categoryDao = dao;
                }
                return categoryDao;
            }
        }
    }

    /**
     * Deletes every row from both tables inside a transaction. The checkpoint and the optional
     * VACUUM run in finally, so they also run when a delete throws.
     */
    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless the database allows main-thread queries, before any
        // statement runs.
        this.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase database = this.getOpenHelper().getWritableDatabase();
        try {
            this.beginTransaction();
            database.execSQL("DELETE FROM `Product`");
            database.execSQL("DELETE FROM `ProductCategory`");
            this.setTransactionSuccessful();
        } finally {
            this.endTransaction();
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when this call sits inside
            // a caller's outer transaction that is still open after endTransaction.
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
        // Copied after super.init, which is where the inherited list is filled from the
        // configuration.
        this.mCallbacks = super.mCallbacks;
    }

    @Override
    public void internalInitInvalidationTracker(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Assigned before the super call so the inherited field already holds the delegate's
        // database while the tracker is being set up.
        super.mDatabase = this.mDatabase;
        super.internalInitInvalidationTracker(db);
    }
}
