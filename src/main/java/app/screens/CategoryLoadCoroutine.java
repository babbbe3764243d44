/*
 * Builds the speaker list for a search screen and stores it in the fragment's items field. When
 * SearchFragment.counter is zero it fetches one flat list from the session store, using the
 * fragment's search text, saved query and filtered ids. Otherwise it reads speaker categories from
 * the database, limited by the filtered ids, and fills in missing colours. It then sorts the
 * categories and, for each category with matches, appends a header row followed by that category's
 * speakers. The body runs to completion in one call and never suspends, so invoke returns only
 * after items has been replaced.
 */
package app.screens;

import android.database.Cursor;
import android.graphics.Color;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.Speaker;
import entity.SpeakerCategory;
import app.serial.AppUtils;
import app.sorting.ComparatorHolder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.AppConfig;
import kotlin.collections.CollectionsKt;

/**
 * Holds only the fragment; every input is read from the fragment's fields when the body runs, not
 * when the coroutine is made.
 */
public final class CategoryLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchFragment fragment;

    public CategoryLoadCoroutine(SearchFragment searchFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = searchFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // create makes a fresh copy bound to the given continuation, and the body then runs on
        // that copy with Unit as its input, so the copy's result is what invoke reports.
        CategoryLoadCoroutine categoryLoadCoroutine = (CategoryLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        categoryLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Passes the same fragment along, so every copy reads and writes the same screen's fields.
        return new CategoryLoadCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String stringBuilder;
        Cursor rawQuery;
        ArrayList arrayList;
        SpeakerCategory speakerCategory2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any database work starts.
        ResultKt.throwOnFailure(obj);
        MKApp.Companion.getClass();
        MKApp mKApp = MKApp.instance;
        Intrinsics.checkNotNull(mKApp);
        AppComponents sessionStore = mKApp.getSessionStore();
        int i = 0;
        // A zero counter takes the flat path; speakersOrder falls back to 0 when the fragment has
        // no user config.
        if (SearchFragment.counter == 0) {
            SearchFragment searchFragment = this.fragment;
            AppConfig appConfig = searchFragment.getUserManager();
            if (appConfig != null) {
                i = appConfig.speakersOrder;
            }
            arrayList = sessionStore.getSpeakers(i, searchFragment.searchQuery, searchFragment.savedQuery, searchFragment.filteredItems);
        } else {
            ArrayList list = this.fragment.filteredItems;
            String parameter = this.fragment.savedQuery;
            StringBuilder whereBuilder = new StringBuilder();
            // The saved query chooses the filter mode: "==" keeps only the listed ids, joined with
            // OR, and any other value excludes them, joined with AND. A null or empty id list adds
            // no conditions, so every category row is read.
            if (list != null) {
                int count = list.size();
                int index = 0;
                while (index < count) {
                    int value = ((Number) list.get(index)).intValue();
                    if (TextUtils.equals(parameter, "==")) {
                        whereBuilder.append("id = ").append(value).append(" OR  ");
                    } else {
                        whereBuilder.append("id != ").append(value).append(" AND ");
                    }
                    index++;
                }
            }
            boolean hasConditions = whereBuilder.length() > 0;
            if (hasConditions) {
                // drops the trailing "OR  " / "AND " joiner
                StringBuilder prefixBuilder = new StringBuilder(" WHERE ");
                // Both joiners are four characters long, so cutting four removes the last one.
                // Example with ids 3 and 5 and "==": "id = 3 OR  id = 5 OR  " becomes " WHERE id =
                // 3 OR  id = 5 ".
                int truncateLength = whereBuilder.length() - 4;
                String conditions = whereBuilder.substring(0, truncateLength);
                stringBuilder = prefixBuilder.append(conditions).toString();
            } else {
                stringBuilder = " ";
            }
            // Rows come back ordered by the position column; the loop below reads columns by index
            // 0, 2, 3 and 4, so it depends on the table's column order.
            rawQuery = sessionStore.getReadableDatabase().rawQuery("SELECT * FROM SpeakerCategory " + stringBuilder + " ORDER BY position", null);
            rawQuery.moveToFirst();
            ArrayList categories = new ArrayList();
            // A nameless placeholder with id 0 always goes in first, so the list is never empty;
            // it later receives the shared heading for speakers with no category id.
            SpeakerCategory emptyCategory = new SpeakerCategory();
            emptyCategory.id = 0;
            emptyCategory.name = "";
            categories.add(emptyCategory);
            String str2 = null;
            String newStringRef = "#%06X";
            try {
                MKApp.Companion.getClass();
                MKApp companion2 = MKApp.instance;
                Intrinsics.checkNotNull(companion2);

                // The mask keeps the low 24 colour bits and drops alpha, so an accent of
                // 0xFF3366CC formats as "#3366CC". If reading the settings throws, str2 stays null
                // and the black default below is used instead.
                int i2 = companion2.getSettings().colorAccent;
                int i3 = i2 & 16777215;
                Object[] colorValueArray = new Object[1];
                colorValueArray[0] = i3;
                newStringRef = String.format(newStringRef, colorValueArray);
                str2 = newStringRef;
            } catch (Exception e) {
            }
            newStringRef = str2;

            try {
            while (!rawQuery.isAfterLast()) {
                SpeakerCategory speakerCategory = new SpeakerCategory();
                speakerCategory.id = rawQuery.getInt(0);
                speakerCategory.name = rawQuery.getString(2);
                speakerCategory.colorHex = rawQuery.getString(3);
                speakerCategory.textColorHex = rawQuery.getString(4);

                // An empty background colour falls back to the accent hex, or to black when that
                // could not be built; an empty text colour falls back to white.
                if (TextUtils.isEmpty(speakerCategory.colorHex)) {
                    speakerCategory.colorHex = "#000000";
                    if (newStringRef != null) {
                        speakerCategory.colorHex = newStringRef;
                    }
                }

                if (TextUtils.isEmpty(speakerCategory.textColorHex)) {
                    speakerCategory.textColorHex = "#FFFFFF";
                }

                StringBuilder newStr = new StringBuilder();
                String color1 = speakerCategory.colorHex;
                // A value stored without "#" gets one added, so "FF0000" is parsed as "#FF0000".
                // Color.parseColor throws on any other malformed value, and the finally block
                // still closes the cursor.
                if (!color1.contains("#")) {
                    newStr.append("#");
                }
                newStr.append(speakerCategory.colorHex);
                color1 = newStr.toString();
                speakerCategory.color = Color.parseColor(color1);
                newStr = new StringBuilder();
                color1 = speakerCategory.textColorHex;
                if (!color1.contains("#")) {
                    newStr.append("#");
                }
                newStr.append(speakerCategory.textColorHex);
                color1 = newStr.toString();
                speakerCategory.textColor = Color.parseColor(color1);
                categories.add(speakerCategory);
                rawQuery.moveToNext();
            }
            } finally {
                rawQuery.close();
            }
            Iterator iterator = categories.iterator();
            while (iterator.hasNext()) {
                speakerCategory2 = (SpeakerCategory) iterator.next();
                String name = speakerCategory2.name;
                // Only categories with a null or empty name are changed here, and that always
                // includes the placeholder.
                if (name != null && name.length() != 0) {
                    continue;
                }
                // Each nameless category gets the largest possible position and borrows both
                // colours from the last entry in the list. That entry is the last row read, or the
                // placeholder itself when the query returned no rows.
                speakerCategory2.position = Integer.MAX_VALUE;
                SpeakerCategory speakerCategory3 = (SpeakerCategory) CollectionsKt.lastOrNull(categories);
                int color;
                if (speakerCategory3 != null) {
                    color = speakerCategory3.color;
                } else {
                    AppConfig appConfig = this.fragment.getUserManager();
                    if (appConfig != null) {
                        color = appConfig.colorAccent;
                    } else {
                        color = 0;
                    }
                }
                speakerCategory2.color = color;
                speakerCategory3 = (SpeakerCategory) CollectionsKt.lastOrNull(categories);
                int textColor;
                if (speakerCategory3 != null) {
                    textColor = speakerCategory3.textColor;
                } else {
                    textColor = -1;
                }
                speakerCategory2.textColor = textColor;
            }
            arrayList = new ArrayList();
            // A named category queries by its own id, while a nameless one queries with a single
            // null id and is renamed to the shared title string. Each query uses "==", so it
            // returns only speakers in that category.
            iterator = ((List) CollectionsKt.sortedWith(categories, new ComparatorHolder(20))).iterator();
            while (iterator.hasNext()) {
                speakerCategory2 = (SpeakerCategory) iterator.next();
                ArrayList ids = new ArrayList();
                String name = speakerCategory2.name;
                if (name != null && name.length() != 0) {
                    ids.add(new Integer(speakerCategory2.id));
                } else {
                    // categories without a name are listed under a common heading
                    speakerCategory2.name = this.fragment.getString(R.string.speakers_top_title);
                    ids.add(null);
                }
                AppConfig appConfig = this.fragment.getUserManager();
                int speakersOrder = appConfig != null ? appConfig.speakersOrder : 0;
                ArrayList speakerList = sessionStore.getSpeakers(speakersOrder, this.fragment.searchQuery, "==", ids);
                // A header row is added only when the category has at least one matching speaker,
                // so empty categories leave no heading behind.
                if (AppUtils.sizeOrZero(speakerList) > 0) {
                    Speaker core = new Speaker();
                    core.isHeader = true;
                    core.name = speakerCategory2.name;
                    core.color = speakerCategory2.color;
                    core.textColor = speakerCategory2.textColor;
                    arrayList.add(core);
                    arrayList.addAll(speakerList);
                }
            }
        }
        // Both paths end here, replacing the fragment's list with the freshly built one.
        this.fragment.items = arrayList;
        return Unit.INSTANCE;
    }
}
