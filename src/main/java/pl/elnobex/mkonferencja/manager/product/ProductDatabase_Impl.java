package pl.elnobex.mkonferencja.manager.product;

import D7.m_2;

import g2.l_2;
import g2.w_2;

import i4.j_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ProductDatabase_Impl extends ProductDatabase
{
    public volatile ProductDao productDao;
    public volatile CategoryDao categoryDao;

    @Override
    public final k2.f_2 g(g2.c_2 config)
    {
        final w_2 _openCallback = new w_2(config, new pl.elnobex.mkonferencja.manager.RoomSchemaDelegate(this, 7, 2), "09cf4643d29b165479fe99f14a9edec4", "3d419d131f1407b61685734dc503f126");
        final k2.c_2 _sqliteConfigBuilder = m_2.m(config.a);
        _sqliteConfigBuilder.b = config.b;
        _sqliteConfigBuilder.c = _openCallback;
        return ((j_2) config.c).p(_sqliteConfigBuilder.a());
    }

    @Override
    public final l_2 f()
    {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewsMap = new HashMap<String, Set<String>>(0);
        // Only the Product and ProductCategory tables are tracked. There are no shadow tables or
        // views.
        return new l_2(this, _shadowTablesMap, _viewsMap, "Product", "ProductCategory");
    }

    @Override
    public final List h(LinkedHashMap autoMigrationSpecsMap)
    {
        // No auto migrations are declared, so this list is always empty.
        return new ArrayList();
    }

    @Override
    public final Set j()
    {
        return new HashSet();
    }

    @Override
    public final Map k()
    {
        // Neither DAO needs type converters, so each maps to an empty list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ProductDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CategoryDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * The field is volatile so other threads see a fully built DAO. The second null check inside
     * the lock stops two threads from each creating an instance.
     */
    @Override
    public final ProductDao getProductDao()
    {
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
                    // All three slots are filled before the DAO is assigned to the field. Readers
                    // of the volatile field therefore never see it half wired.
                    CategoryDao dao = new CategoryDao();
                    dao.target = this;
                    dao.value = new pl.elnobex.mkonferencja.manager.log.EntityAdapter(dao, this, 2);
                    dao.extra = new pl.elnobex.mkonferencja.manager.log.QueryStatement(dao, this, 1);
                    categoryDao = dao;
                }
                return categoryDao;
            }
        }
    }
}
