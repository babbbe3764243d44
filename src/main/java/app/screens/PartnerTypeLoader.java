/*
 * A Kotlin suspend lambda run inside a coroutine that fills a shared Ref with PartnerType rows
 * read from the app's SQLite database. It first copies the fragment's mode, query and filter into
 * the fields the query branches read. It then picks an unfiltered, an OR-joined or an AND-joined
 * SQL query. In each case rows are consumed through AppComponents.readPartnerType into a list, and
 * the list is stored in model.element for the caller that created the Ref.
 */
package app.screens;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;

import database.CursorUtils;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppComponents;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the partner types for the fragment's list into model.element, filtered by the fragment's id list
 * and operator.
 */
public final class PartnerTypeLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef model;
    public final SearchableListFragment fragment;

    public PartnerTypeLoader(SearchableListFragment searchableListFragment, Ref.ObjectRef model, Continuation continuation) {
        super(2, continuation);
        this.fragment = searchableListFragment;
        this.model = model;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new PartnerTypeLoader(this.fragment, this.model, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Unit unit = Unit.INSTANCE;
        ((PartnerTypeLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in by the coroutine machinery before any database work starts.
        ResultKt.throwOnFailure(result);
        MKApp mKApp = MKApp.instance;
        SQLiteOpenHelper dbHelper = mKApp.getDbHelper();
        // These copies must come first, because every branch below reads displayMode, searchQuery
        // and partnerTypeOperator rather than the source fields.
        this.fragment.displayMode = this.fragment.mode;
        this.fragment.searchQuery = this.fragment.query;
        this.fragment.partnerTypeOperator = this.fragment.filter;
        // A null id list becomes an empty one, so a fragment without ids always takes the
        // unfiltered query below.
        if (this.fragment.partnerTypeIds == null) {
            this.fragment.partnerTypeIds = new ArrayList();
        }
        ArrayList arrayList = this.fragment.partnerTypeIds;
        if (arrayList != null && arrayList.size() == 0) {
            boolean isDefaultMode = this.fragment.displayMode == 0;
            String str = this.fragment.searchQuery;
            SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
            Cursor rawQuery = readableDatabase.rawQuery("SELECT id, name, position, grid, priority FROM PartnerType ORDER BY position", (String[]) null);
            ArrayList partnerTypes = CursorUtils.prepareList(rawQuery);
            // The loop ends only once readPartnerType has moved the cursor past its last row. Each
            // call receives the list, the database, the default-mode flag (displayMode 0) and the
            // search text.
            while (!rawQuery.isAfterLast()) {
                AppComponents.readPartnerType(rawQuery, partnerTypes, readableDatabase, isDefaultMode, str);
            }
            rawQuery.close();
            // A later branch can replace this value in the same run, but with an empty id list
            // neither filtered branch runs.
            this.model.element = partnerTypes;
        }
        ArrayList arrayList2 = this.fragment.partnerTypeIds;
        // The three branches are independent. With ids present and an operator other than "==" or
        // "!=", model.element is left as it was.
        if (arrayList2 != null && arrayList2.size() > 0 && TextUtils.equals(this.fragment.partnerTypeOperator, "==")) {
            ArrayList arrayList3 = this.fragment.partnerTypeIds;
            boolean isDefaultMode = this.fragment.displayMode == 0;
            String str2 = this.fragment.searchQuery;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < arrayList3.size(); i++) {
                Object obj3 = arrayList3.get(i);
                // Each element must be a Number; its intValue is written straight into the WHERE
                // clause.
                sb.append("PartnerType.id = " + ((Number) obj3).intValue() + " OR  ");
            }
            // drop the trailing separator
            int length = sb.length() - 4;
            // For ids [3, 7], "PartnerType.id = 3 OR  PartnerType.id = 7 OR  " loses 4 characters
            // and becomes "PartnerType.id = 3 OR  PartnerType.id = 7 ". The separator is five
            // characters long, so one trailing space remains, which SQLite ignores.
            sb.delete(length, sb.length());
            SQLiteDatabase readableDatabase2 = dbHelper.getReadableDatabase();
            Cursor rawQuery2 = readableDatabase2.rawQuery("SELECT id, name, position, grid, priority FROM PartnerType WHERE " + ((Object) sb) + " ORDER BY position", new String[0]);
            ArrayList partnerTypes = CursorUtils.prepareList(rawQuery2);
            while (!rawQuery2.isAfterLast()) {
                AppComponents.readPartnerType(rawQuery2, partnerTypes, readableDatabase2, isDefaultMode, str2);
            }
            rawQuery2.close();
            this.model.element = partnerTypes;
        }
        ArrayList arrayList4 = this.fragment.partnerTypeIds;
        // This branch keeps rows whose id is absent from the list. Only one of "==" and "!=" can
        // match the operator, so at most one filtered query runs.
        if (arrayList4 != null && arrayList4.size() > 0 && TextUtils.equals(this.fragment.partnerTypeOperator, "!=")) {
            ArrayList arrayList5 = this.fragment.partnerTypeIds;
            boolean isDefaultMode = this.fragment.displayMode == 0;
            String str3 = this.fragment.searchQuery;
            StringBuilder sb2 = new StringBuilder();
            for (int i = 0; i < arrayList5.size(); i++) {
                Object obj4 = arrayList5.get(i);
                sb2.append("PartnerType.id != " + ((Number) obj4).intValue() + " AND ");
            }
            // drop the trailing separator
            int length2 = sb2.length() - 4;
            // For ids [3, 7], "PartnerType.id != 3 AND PartnerType.id != 7 AND " becomes
            // "PartnerType.id != 3 AND PartnerType.id != 7 " after the last 4 characters are
            // removed.
            sb2.delete(length2, sb2.length());
            SQLiteDatabase readableDatabase3 = dbHelper.getReadableDatabase();
            Cursor rawQuery3 = readableDatabase3.rawQuery("SELECT id, name, position, grid, priority FROM PartnerType WHERE " + ((Object) sb2) + " ORDER BY position", new String[0]);
            ArrayList partnerTypes = CursorUtils.prepareList(rawQuery3);
            while (!rawQuery3.isAfterLast()) {
                AppComponents.readPartnerType(rawQuery3, partnerTypes, readableDatabase3, isDefaultMode, str3);
            }
            rawQuery3.close();
            this.model.element = partnerTypes;
        }
        // The rows reach the caller only through model.element; the return value carries nothing.
        return Unit.INSTANCE;
    }
}
