package pl.elnobex.mkonferencja.manager.log;

import g2.w_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LogDatabase_Impl extends LogDatabase {
  public volatile ReportBuilder logDao;

  public volatile LogEntityAdapters adapters;

  @Override
  public final g2.l_2 f() {
    final HashMap shadowTablesMap = new HashMap<>(0);
    final HashMap viewTables = new HashMap<>(0);
    // The database owns exactly two tables, Session and Event, and neither has shadow tables or
    // views.
    return new g2.l_2(this, shadowTablesMap, viewTables, "Session", "Event");
  }

  @Override
  public final k2.f_2 g(g2.c_2 config) {
    final w_2 openCallback = new w_2(config, new pl.elnobex.mkonferencja.manager.DatabaseSchemaDelegate(this, 2, 1),
        "8a8a6e242e7d8c1b3e09c843b54e0885", "3b97d8173c6ded74f08722ad7e15fb0e");
    final k2.c_2 configBuilder = D7.m_2.m(config.a);
    configBuilder.b = config.b;
    configBuilder.c = openCallback;
    final k2.d_2 sqliteConfig = configBuilder.a();
    return ((i4.j_2) config.c).p(sqliteConfig);
  }

  @Override
  public final List h(LinkedHashMap autoMigrationSpecsMap) {
    // No automatic migrations are registered.
    return new ArrayList<>();
  }

  @Override
  public final Set j() {
    return new HashSet<>();
  }

  @Override
  public final Map k() {
    final HashMap typeConvertersMap = new HashMap<>();
    // Neither DAO class needs type converters, so each maps to an empty list.
    typeConvertersMap.put(ReportBuilder.class, Collections.emptyList());
    typeConvertersMap.put(LogEntityAdapters.class, Collections.emptyList());
    return typeConvertersMap;
  }

  @Override
  public final LogEntityAdapters getAdapters() {
    // The volatile field lets the fast path skip the lock. The second check under the lock keeps
    // two threads from each building an instance.
    if (this.adapters != null) {
      return this.adapters;
    } else {
      synchronized(this) {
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
          // Every statement field is set before the volatile write to logDao, so a caller on the
          // fast path never sees a half-built DAO.
          final ReportBuilder dao = new ReportBuilder();
          dao.database = this;
          dao.sessionInsertionAdapter = new LogInsertionAdapter(dao, this, 1);
          dao.firstStatement = new LogStatement(this, 0);
          dao.secondStatement = new LogStatement(this, 1);
          this.logDao = dao;
        }
        return this.logDao;
      }
    }
  }
}
