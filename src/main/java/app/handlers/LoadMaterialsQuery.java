/*
 * Reads the materials that belong to the activity's current agenda item from the local database.
 * Only rows with a non-null, non-empty url are read. Each row is turned into a Material, and the
 * list is returned as the coroutine's result.
 */
package app.handlers;

import android.database.Cursor;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.model.AgendaItem;

import pl.elnobex.mkonferencja.activities.AgendaDetailActivity;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.model.Material;

import database.CursorUtils;

public final class LoadMaterialsQuery extends SuspendLambda implements Function2<Object, Object, Object> {
  public final AgendaDetailActivity activity;
  /**
   * Despite the name, this is the AppComponents object whose readable database is queried.
   */
  public final AppComponents database;

  public LoadMaterialsQuery(AppComponents appComponents, AgendaDetailActivity agendaDetailActivity, Continuation continuation) {
    super(2, continuation);
    this.database = appComponents;
    this.activity = agendaDetailActivity;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    // invoke returns the body's result directly, so the awaiting caller receives the material
    // list.
    return ((LoadMaterialsQuery) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Continuation create(Object obj, Continuation continuation) {
    return new LoadMaterialsQuery(this.database, this.activity, continuation);
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    AgendaDetailActivity agendaDetailActivity = this.activity;
    AgendaItem agendaItem = agendaDetailActivity.agendaItem;
    // With no agenda item set, id 0 is used as the query argument.
    int i = agendaItem != null ? agendaItem.id : 0;
    // The selected column order fixes the indexes read below: 0 id, 1 name, 2 url, 3 onlyLogged, 4
    // size, 5 fileName.
    Cursor rawQuery = this.database.getReadableDatabase().rawQuery("SELECT id, name, url, onlyLogged, size, fileName FROM Material WHERE agendaItemId = ? AND (url IS NOT NULL AND url != '')", new String[]{String.valueOf(i)});
    ArrayList createList = CursorUtils.prepareList(rawQuery);
    // Rows are read from the cursor's current position until it passes the last row, so the cursor
    // must already sit on the first row here.
    while (!rawQuery.isAfterLast()) {
      Material material = new Material();
      material.id = rawQuery.getInt(0);
      material.name = rawQuery.getString(1);
      material.url = rawQuery.getString(2);
      material.onlyLogged = rawQuery.getInt(3);
      material.size = rawQuery.getString(4);
      String string = rawQuery.getString(5);
      material.fileName = string;
      // A missing file name becomes an empty string, so later file lookups never receive null from
      // this list.
      if (string == null) {
        material.fileName = "";
      }
      createList.add(material);
      rawQuery.moveToNext();
    }
    rawQuery.close();
    return createList;
  }
}
