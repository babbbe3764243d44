/*
 * Builds the agenda's per-day data for an AgendaFragment in one pass with no suspension points. It
 * first resets alarms and schedules new ones from the stored notification preference. It then
 * groups AgendaItems start times into calendar days and loads each day's items from SQLite. The
 * query is one of six shapes per branch, chosen by sort mode and favorites flag; the branch
 * depends on whether an AgendaFilter is set. Days left with no items are dropped, and the rest are
 * stored in $holder, get display fields and add one EventDay each to $results. The fragment, both
 * refs and the list are held by reference, so callers see the writes after it returns.
 */
package app.screens;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.api.ApiUrls;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.utils.DateUtils;
import app.model.AgendaFilter;
import app.model.AgendaGroup;
import app.model.AgendaItem;
import entity.Speaker;
import app.serial.AppUtils;
import app.ui2.BaseFragment;
import app.sorting.ComparatorHolder;
import app.json.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;

import kotlinx.serialization.KSerializer;

import org.json.JSONArray;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.DateFormatter;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;
import pl.elnobex.mkonferencja.model.AgendaItemSpeaker;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.json.Json;

/**
 * Two-argument suspend lambda. invoke(scope, continuation) goes through create to build a fresh
 * instance over the same captured objects, then runs invokeSuspend on it with Unit.
 */
public final class AgendaDaysLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Its element is read once per day as the sort mode: 2 orders rows by room, 3 by category, and
     * any other value by start time.
     */
    public final Ref.IntRef $filter;
    /**
     * Its element is replaced with the final list of non-empty AgendaGroup days; nothing already
     * in it is merged.
     */
    public final Ref.ObjectRef $holder;
    /**
     * Output list: one EventDay is appended per surviving day, and entries already present are not
     * removed.
     */
    public final ArrayList $results;
    /**
     * Supplies time zones, the agenda filter, the hasError flag, the user manager and resources;
     * every read goes through it.
     */
    public final AgendaFragment this$0;

    /**
     * Stores the caller's objects by reference, so whatever invokeSuspend writes into them is
     * visible to the caller; super(2, ...) declares two parameters.
     */
    public AgendaDaysLoader(AgendaFragment agendaFragment, Ref.IntRef sortModeRef, Ref.ObjectRef daysHolder, ArrayList results, Continuation continuation) {
        super(2, continuation);
        this.this$0 = agendaFragment;
        this.$filter = sortModeRef;
        this.$holder = daysHolder;
        this.$results = results;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is not used inside invokeSuspend; only the continuation matters for
        // the new instance.
        return ((AgendaDaysLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ArrayList results = this.$results;
        // Each instance made here shares the same refs and results list, so repeated runs write
        // into the same caller-owned objects.
        return new AgendaDaysLoader(this.this$0, this.$filter, this.$holder, results, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value is a failure result, before any work is done.
        ResultKt.throwOnFailure(obj);
        final AgendaFragment agendaFragment = this.this$0;
        Resources resources = agendaFragment.getResources();
        Context context = agendaFragment.getContext();
        Resources.Theme theme = context != null ? context.getTheme() : null;
        // May be null; it is tinted further down, and the same object is passed to every EventDay.
        Drawable icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_baseline_star_24_accent, theme);
        AgendaAlarmScheduler agendaAlarmScheduler = NotificationHelperCompanion.Companion;
        Context context2 = agendaFragment.getContext();
        agendaAlarmScheduler.getClass();
        // The cancel call always runs before any scheduling, so the scheduling below starts from
        // whatever cancelAlarms leaves.
        AgendaAlarmScheduler.cancelAlarms(context2);
        final Context context3 = agendaFragment.getContext();
        String timeZone = agendaFragment.getTimeZone();
        // Without a context nothing is scheduled, but the cancel call above has already run.
        if (context3 != null) {
            MKApp.Companion.getClass();
            MKApp app = MKApp.instance;
            Intrinsics.checkNotNull(app);
            // Preferences are keyed per credentials value, so each value reads its own
            // notify_type.
            String key = "config_" + (String) app.getCredentials().r;
            // When no value is stored, the default notify_type_none matches neither check below,
            // so only the cancel call takes effect.
            String notifyType = new EncryptedPrefs(key, false).getString("notify_type", "notify_type_none");
            if (Intrinsics.areEqual(notifyType, "notify_type_fav")) {
                // Mode 1 is used for notify_type_fav and mode 0 for notify_type_all; the two
                // strings differ, so at most one call runs.
                AgendaAlarmScheduler.scheduleAlarms(1, context3, timeZone);
            }
            if (Intrinsics.areEqual(notifyType, "notify_type_all")) {
                AgendaAlarmScheduler.scheduleAlarms(0, context3, timeZone);
            }
        }
        MKApp.Companion.getClass();
        MKApp mkApp = MKApp.instance;
        Intrinsics.checkNotNull(mkApp);
        final AppComponents appComponents = mkApp.getSessionStore();
        TimeZone timeZone2 = TimeZone.getTimeZone(agendaFragment.getTimeZone());
        Locale locale = Locale.getDefault();
        // Zero-padded year-month-day keys in the fragment's time zone compare as strings in
        // calendar order, which the TreeSet below relies on.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        simpleDateFormat.setTimeZone(timeZone2);
        SQLiteDatabase readableDatabase = appComponents.getReadableDatabase();
        final ArrayList days = new ArrayList();
        final HashMap map = new HashMap();
        // One group per calendar day that has at least one agenda item
        Cursor dayCursor = readableDatabase.rawQuery("SELECT start FROM AgendaItems ORDER BY start", null);
        // On an empty table moveToFirst fails and isAfterLast is true, so no days are built and
        // both outputs end up empty.
        dayCursor.moveToFirst();
        while (!dayCursor.isAfterLast()) {
            AgendaGroup group = new AgendaGroup();
            group.items = new ArrayList();
            group.startSeconds = dayCursor.getInt(0);
            group.date = new Date(dayCursor.getInt(0) * 1000L);
            // All starts on the same day share one key, so later rows replace the group. Because
            // rows arrive in ascending start order, each day keeps the last start of that day in
            // date and startSeconds.
            map.put(simpleDateFormat.format(group.date), group);
            dayCursor.moveToNext();
        }
        dayCursor.close();
        // Sorting the keys puts the days in chronological order; the HashMap itself gives no
        // order.
        Iterator it = new TreeSet(map.keySet()).iterator();
        while (it.hasNext()) {
            days.add(map.get((String) it.next()));
        }
        // Taken before empty days are removed, so the later loop can index every group built here.
        int size = days.size();
        for (int dayIndex = 0; dayIndex < size; dayIndex++) {
            Object obj2 = days.get(dayIndex);
            Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
            AgendaGroup group2 = (AgendaGroup) obj2;
            Calendar calendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(calendar, "getInstance(...)");
            AppConfig userManager = agendaFragment.getUserManager();
            // This calendar uses the user manager's time zone, while the day keys above used the
            // fragment's getTimeZone value.
            calendar.setTimeZone(TimeZone.getTimeZone(userManager != null ? userManager.timezone : null));
            calendar.setTime(group2.date);
            // Only HOUR_OF_DAY (11) and MINUTE (12) are zeroed; the seconds and milliseconds of
            // the group date stay as they were.
            calendar.set(11, 0);
            calendar.set(12, 0);
            final int dayStart = (int) (calendar.getTimeInMillis() / 1000);
            Calendar calendar2 = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(calendar2, "getInstance(...)");
            calendar2.setTime(calendar.getTime());
            AppConfig userManager2 = agendaFragment.getUserManager();
            calendar2.setTimeZone(TimeZone.getTimeZone(userManager2 != null ? userManager2.timezone : null));
            // HOUR (10) plus 23 and MINUTE (12) plus 59 give dayEnd = dayStart + 82800 + 3540 =
            // dayStart + 86340 seconds, and the query keeps start values below that.
            calendar2.add(10, 23);
            calendar2.add(12, 59);
            final int dayEnd = (int) (calendar2.getTimeInMillis() / 1000);
            // With a filter set, queries also restrict rows by groupIds; otherwise the else branch
            // runs the same six shapes without that condition.
            AgendaFilter agendaFilter = agendaFragment.agendaFilter;
            final Ref.IntRef sortModeRef = this.$filter;
            if (agendaFilter != null) {
                // When hasError is true, every query below requires a favorite match through
                // AgendaFavorites or the id list built next.
                final boolean favoritesOnly = agendaFragment.hasError;
                final int sortMode = sortModeRef.element;
                final int filterId = agendaFilter.id;
                // Built from an int, so this text holds the filter id's digits.
                final String filterIdText = "" + new Integer(filterId);
                final SQLiteDatabase readableDatabase2 = appComponents.getReadableDatabase();
                String favoriteIdsClause = "";
                // Example: stored ids [4, 9] give "OR AI.id = 4 OR AI.id = 9 ", turning the
                // condition into (AF.id != 0 OR AI.id = 4 OR AI.id = 9 ).
                if (favoritesOnly) {
                    try {
                        MKApp.Companion.getClass();
                        MKApp app2 = MKApp.instance;
                        Intrinsics.checkNotNull(app2);
                        JSONArray idsArray = new JSONArray(app2.getSettings().readString("myAgendaItems"));
                        StringBuilder sb = new StringBuilder();
                        for (int idIndex = 0; idIndex < idsArray.length(); idIndex++) {
                            sb.append("OR AI.id = ").append(idsArray.optInt(idIndex)).append(" ");
                        }
                        favoriteIdsClause = sb.toString();
                    } catch (Exception e) {
                    }
                }
                final String favoriteIds = favoriteIdsClause;
                // For filter id 7 the pattern is '%%[7]%%', which matches groupIds text containing
                // [7]. Rows with null or empty groupIds pass as well.
                final String groupPattern = !TextUtils.isEmpty(filterIdText) ? "'%%[" + filterIdText + "]%%'" : "'[-1000]'";
                // Sort mode 2 orders by room position and room, 3 by category position and name,
                // and anything else by start time. The favorites variants add the AF.id clause.
                // Day bounds are bound as parameters, while the id clause and pattern are
                // concatenated into the SQL.
                Cursor itemsCursor = sortMode == 2 ? favoritesOnly ? readableDatabase2.rawQuery("SELECT AI.id, AI.categoryId, AI.additionalSpeakers, AI.title, AI.descriptionText, AI.endD, AI.start, R.id AS roomId, R.name AS roomName, AF.id, AI.ratable, AI.showRate, AC.color, AI.askable, AC.name, AI.speakerType, R.color, R.textColor, AC.textColor, AI.hideDate, AI.latitude, AI.longitude, AI.highlighted, AI.amountLimit, AI.usedCounter, AI.canRegister, AI.participants, AI.amountLimitPerRegister, AI.highlightedColor, AI.photo, AI.showHighlightedLogoList, AI.groupIds, AI.agendaItemSpeakers, AI.streamType, AI.streamCode, AI.streamPassword, AI.chatRoomId, AI.version, AI.position, AI.showHighlightedLogoDetails, AI.guid, AI.rateStart, AI.rateEnd FROM AgendaItems AS AI LEFT JOIN AgendaCategories as AC ON AI.categoryId = AC.id LEFT JOIN Room AS R ON AI.roomId = R.id LEFT JOIN AgendaFavorites AS AF ON AF.idAgendaItem = AI.id WHERE start >= ? AND start < ? AND filter = 1 AND (AF.id != 0 " + favoriteIds + ") AND (groupIds is null OR groupIds  = '' OR groupIds LIKE " + groupPattern + ") ORDER BY R.position, AI.roomId, AI.start, AI.position, AI.title, AI.id", new String[]{String.valueOf(dayStart), String.valueOf(dayEnd)}) : readableDatabase2.rawQuery("SELECT AI.id, AI.categoryId, AI.additionalSpeakers, AI.title, AI.descriptionText, AI.endD, AI.start, R.id AS roomId, R.name AS roomName, AF.id, AI.ratable, AI.showRate, AC.color, AI.askable, AC.name, AI.speakerType, R.color, R.textColor, AC.textColor, AI.hideDate, AI.latitude, AI.longitude, AI.highlighted, AI.amountLimit, AI.usedCounter, AI.canRegister, AI.participants, AI.amountLimitPerRegister, AI.highlightedColor, AI.photo, AI.showHighlightedLogoList, AI.groupIds, AI.agendaItemSpeakers, AI.streamType, AI.streamCode, AI.streamPassword, AI.chatRoomId, AI.version, AI.position, AI.showHighlightedLogoDetails, AI.guid, AI.rateStart, AI.rateEnd FROM AgendaItems AS AI LEFT JOIN AgendaCategories as AC ON AI.categoryId = AC.id LEFT JOIN Room AS R ON AI.roomId = R.id LEFT JOIN AgendaFavorites AS AF ON AF.idAgendaItem = AI.id WHERE start >= ? AND start < ? AND filter = 1 AND (groupIds is null OR groupIds = '' OR groupIds LIKE " + groupPattern + ") ORDER BY R.position, AI.roomId, AI.start, AI.position, AI.title, AI.id", new String[]{String.valueOf(dayStart), String.valueOf(dayEnd)}) : sortMode == 3 ? favoritesOnly ? readableDatabase2.rawQuery("SELECT AI.id, AI.categoryId, AI.additionalSpeakers, AI.title, AI.descriptionText, AI.endD, AI.start, R.id AS roomId, R.name AS roomName, AF.id, AI.ratable, AI.showRate, AC.color, AI.askable, AC.name, AI.speakerType, R.color, R.textColor, AC.textColor, AI.hideDate, AI.latitude, AI.longitude, AI.highlighted, AI.amountLimit, AI.usedCounter, AI.canRegister, AI.participants, AI.amountLimitPerRegister, AI.highlightedColor, AI.photo, AI.showHighlightedLogoList, AI.groupIds, AI.agendaItemSpeakers, AI.streamType, AI.streamCode, AI.streamPassword, AI.chatRoomId, AI.version, AI.position, AI.showHighlightedLogoDetails, AI.guid, AI.rateStart, AI.rateEnd FROM AgendaItems AS AI LEFT JOIN AgendaCategories as AC ON AI.categoryId = AC.id LEFT JOIN Room AS R ON AI.roomId = R.id LEFT JOIN AgendaFavorites AS AF ON AF.idAgendaItem = AI.id WHERE start >= ? AND start < ? AND filter = 1 AND (AF.id != 0 " + favoriteIds + ") AND (groupIds is null OR groupIds  = '' OR groupIds LIKE " + groupPattern + ") ORDER BY AC.position, AC.name, AI.start, AI.position, AI.title, AI.id", new String[]{String.valueOf(dayStart), String.valueOf(dayEnd)}) : readableDatabase2.rawQuery("SELECT AI.id, AI.categoryId, AI.additionalSpeakers, AI.title, AI.descriptionText, AI.endD, AI.start, R.id AS roomId, R.name AS roomName, AF.id, AI.ratable, AI.showRate, AC.color, AI.askable, AC.name, AI.speakerType, R.color, R.textColor, AC.textColor, AI.hideDate, AI.latitude, AI.longitude, AI.highlighted, AI.amountLimit, AI.usedCounter, AI.canRegister, AI.participants, AI.amountLimitPerRegister, AI.highlightedColor, AI.photo, AI.showHighlightedLogoList, AI.groupIds, AI.agendaItemSpeakers, AI.streamType, AI.streamCode, AI.streamPassword, AI.chatRoomId, AI.version, AI.position, AI.showHighlightedLogoDetails, AI.guid, AI.rateStart, AI.rateEnd FROM AgendaItems AS AI LEFT JOIN AgendaCategories as AC ON AI.categoryId = AC.id LEFT JOIN Room AS R ON AI.roomId = R.id LEFT JOIN AgendaFavorites AS AF ON AF.idAgendaItem = AI.id WHERE start >= ? AND start < ? AND filter = 1 AND (groupIds is null OR groupIds  = '' OR groupIds LIKE " + groupPattern + ") ORDER BY AC.position, AC.name, AI.start, AI.position, AI.title, AI.id", new String[]{String.valueOf(dayStart), String.valueOf(dayEnd)}) : favoritesOnly ? readableDatabase2.rawQuery("SELECT AI.id, AI.categoryId, AI.additionalSpeakers, AI.title, AI.descriptionText, AI.endD, AI.start, R.id AS roomId, R.name AS roomName, AF.id, AI.ratable, AI.showRate, AC.color, AI.askable, AC.name, AI.speakerType, R.color, R.textColor, AC.textColor, AI.hideDate, AI.latitude, AI.longitude, AI.highlighted, AI.amountLimit, AI.usedCounter, AI.canRegister, AI.participants, AI.amountLimitPerRegister, AI.highlightedColor, AI.photo, AI.showHighlightedLogoList, AI.groupIds, AI.agendaItemSpeakers, AI.streamType, AI.streamCode, AI.streamPassword, AI.chatRoomId, AI.version, AI.position, AI.showHighlightedLogoDetails, AI.guid, AI.rateStart, AI.rateEnd FROM AgendaItems AS AI LEFT JOIN AgendaCategories as AC ON AI.categoryId = AC.id LEFT JOIN Room AS R ON AI.roomId = R.id LEFT JOIN AgendaFavorites AS AF ON AF.idAgendaItem = AI.id WHERE start >= ? AND start < ? AND filter = 1 AND (AF.id != 0 " + favoriteIds + ") AND (groupIds is null OR groupIds  = '' OR groupIds LIKE " + groupPattern + ") ORDER BY AI.start, AI.position, AI.title, R.name, AI.id", new String[]{String.valueOf(dayStart), String.valueOf(dayEnd)}) : readableDatabase2.rawQuery("SELECT AI.id, AI.categoryId, AI.additionalSpeakers, AI.title, AI.descriptionText, AI.endD, AI.start, R.id AS roomId, R.name AS roomName, AF.id, AI.ratable, AI.showRate, AC.color, AI.askable, AC.name, AI.speakerType, R.color, R.textColor, AC.textColor, AI.hideDate, AI.latitude, AI.longitude, AI.highlighted, AI.amountLimit, AI.usedCounter, AI.canRegister, AI.participants, AI.amountLimitPerRegister, AI.highlightedColor, AI.photo, AI.showHighlightedLogoList, AI.groupIds, AI.agendaItemSpeakers, AI.streamType, AI.streamCode, AI.streamPassword, AI.chatRoomId, AI.version, AI.position, AI.showHighlightedLogoDetails, AI.guid, AI.rateStart, AI.rateEnd FROM AgendaItems AS AI LEFT JOIN AgendaCategories as AC ON AI.categoryId = AC.id LEFT JOIN Room AS R ON AI.roomId = R.id LEFT JOIN AgendaFavorites AS AF ON AF.idAgendaItem = AI.id WHERE start >= ? AND start < ? AND filter = 1  AND (groupIds is null OR groupIds  = '' OR groupIds LIKE " + groupPattern + ") ORDER BY AI.start, AI.position, AI.title, R.name, AI.id", new String[]{String.valueOf(dayStart), String.valueOf(dayEnd)});
                // Rows are read from the position the cursor holds after JsonUtils.prepareList
                // until it passes the last row, each mapped by toAgendaItem.
                ArrayList items = JsonUtils.prepareList(itemsCursor);
                while (!itemsCursor.isAfterLast()) {
                    items.add(appComponents.toAgendaItem(itemsCursor));
                    itemsCursor.moveToNext();
                }
                itemsCursor.close();
                AppComponents.sortItems(items);
                // Only group2 and the loaded list are passed; whatever ends up in group2.items
                // decides whether the day survives the empty-day pass below.
                AgendaFragment.applySearchFilter(agendaFragment, group2, items);
            } else {
                final boolean favoritesOnly2 = agendaFragment.hasError;
                final int sortMode2 = sortModeRef.element;
                final SQLiteDatabase readableDatabase4 = appComponents.getReadableDatabase();
                String favoriteIdsClause2 = "";
                // Same favorites id clause as in the filter branch, with the same empty result on
                // failure.
                if (favoritesOnly2) {
                    try {
                        MKApp.Companion.getClass();
                        MKApp app3 = MKApp.instance;
                        Intrinsics.checkNotNull(app3);
                        JSONArray idsArray2 = new JSONArray(app3.getSettings().readString("myAgendaItems"));
                        StringBuilder sb2 = new StringBuilder();
                        for (int idIndex2 = 0; idIndex2 < idsArray2.length(); idIndex2++) {
                            sb2.append("OR AI.id = ").append(idsArray2.optInt(idIndex2)).append(" ");
                        }
                        favoriteIdsClause2 = sb2.toString();
                    } catch (Exception e2) {
                    }
                }
                // The six shapes mirror the filter branch but have no groupIds condition, so items
                // of every group are loaded.
                Cursor itemsCursor2 = sortMode2 == 2 ? favoritesOnly2 ? readableDatabase4.rawQuery("SELECT AI.id, AI.categoryId, AI.additionalSpeakers, AI.title, AI.descriptionText, AI.endD, AI.start, R.id AS roomId, R.name AS roomName, AF.id, AI.ratable, AI.showRate, AC.color, AI.askable, AC.name, AI.speakerType, R.color, R.textColor, AC.textColor, AI.hideDate, AI.latitude, AI.longitude, AI.highlighted, AI.amountLimit, AI.usedCounter, AI.canRegister, AI.participants, AI.amountLimitPerRegister, AI.highlightedColor, AI.photo, AI.showHighlightedLogoList, AI.groupIds, AI.agendaItemSpeakers, AI.streamType, AI.streamCode, AI.streamPassword, AI.chatRoomId, AI.version, AI.position, AI.showHighlightedLogoDetails, AI.guid, AI.rateStart, AI.rateEnd FROM AgendaItems AS AI LEFT JOIN AgendaCategories as AC ON AI.categoryId = AC.id LEFT JOIN Room AS R ON AI.roomId = R.id LEFT JOIN AgendaFavorites AS AF ON AF.idAgendaItem = AI.id WHERE start >= ? AND start < ? AND filter = 1 AND (AF.id != 0 " + favoriteIdsClause2 + ")  ORDER BY R.position, AI.roomId, AI.start, AI.position, AI.title, AI.id", new String[]{String.valueOf(dayStart), String.valueOf(dayEnd)}) : readableDatabase4.rawQuery("SELECT AI.id, AI.categoryId, AI.additionalSpeakers, AI.title, AI.descriptionText, AI.endD, AI.start, R.id AS roomId, R.name AS roomName, AF.id, AI.ratable, AI.showRate, AC.color, AI.askable, AC.name, AI.speakerType, R.color, R.textColor, AC.textColor, AI.hideDate, AI.latitude, AI.longitude, AI.highlighted, AI.amountLimit, AI.usedCounter, AI.canRegister, AI.participants, AI.amountLimitPerRegister, AI.highlightedColor, AI.photo, AI.showHighlightedLogoList, AI.groupIds, AI.agendaItemSpeakers, AI.streamType, AI.streamCode, AI.streamPassword, AI.chatRoomId, AI.version, AI.position, AI.showHighlightedLogoDetails, AI.guid, AI.rateStart, AI.rateEnd FROM AgendaItems AS AI LEFT JOIN AgendaCategories as AC ON AI.categoryId = AC.id LEFT JOIN Room AS R ON AI.roomId = R.id LEFT JOIN AgendaFavorites AS AF ON AF.idAgendaItem = AI.id WHERE start >= ? AND start < ? AND filter = 1 ORDER BY R.position, AI.roomId, AI.start, AI.position, AI.title, AI.id", new String[]{String.valueOf(dayStart), String.valueOf(dayEnd)}) : sortMode2 == 3 ? favoritesOnly2 ? readableDatabase4.rawQuery("SELECT AI.id, AI.categoryId, AI.additionalSpeakers, AI.title, AI.descriptionText, AI.endD, AI.start, R.id AS roomId, R.name AS roomName, AF.id, AI.ratable, AI.showRate, AC.color, AI.askable, AC.name, AI.speakerType, R.color, R.textColor, AC.textColor, AI.hideDate, AI.latitude, AI.longitude, AI.highlighted, AI.amountLimit, AI.usedCounter, AI.canRegister, AI.participants, AI.amountLimitPerRegister, AI.highlightedColor, AI.photo, AI.showHighlightedLogoList, AI.groupIds, AI.agendaItemSpeakers, AI.streamType, AI.streamCode, AI.streamPassword, AI.chatRoomId, AI.version, AI.position, AI.showHighlightedLogoDetails, AI.guid, AI.rateStart, AI.rateEnd FROM AgendaItems AS AI LEFT JOIN AgendaCategories as AC ON AI.categoryId = AC.id LEFT JOIN Room AS R ON AI.roomId = R.id LEFT JOIN AgendaFavorites AS AF ON AF.idAgendaItem = AI.id WHERE start >= ? AND start < ? AND filter = 1 AND (AF.id != 0 " + favoriteIdsClause2 + ") ORDER BY AC.position, AC.name, AI.start, AI.position, AI.title, AI.id", new String[]{String.valueOf(dayStart), String.valueOf(dayEnd)}) : readableDatabase4.rawQuery("SELECT AI.id, AI.categoryId, AI.additionalSpeakers, AI.title, AI.descriptionText, AI.endD, AI.start, R.id AS roomId, R.name AS roomName, AF.id, AI.ratable, AI.showRate, AC.color, AI.askable, AC.name, AI.speakerType, R.color, R.textColor, AC.textColor, AI.hideDate, AI.latitude, AI.longitude, AI.highlighted, AI.amountLimit, AI.usedCounter, AI.canRegister, AI.participants, AI.amountLimitPerRegister, AI.highlightedColor, AI.photo, AI.showHighlightedLogoList, AI.groupIds, AI.agendaItemSpeakers, AI.streamType, AI.streamCode, AI.streamPassword, AI.chatRoomId, AI.version, AI.position, AI.showHighlightedLogoDetails, AI.guid, AI.rateStart, AI.rateEnd FROM AgendaItems AS AI LEFT JOIN AgendaCategories as AC ON AI.categoryId = AC.id LEFT JOIN Room AS R ON AI.roomId = R.id LEFT JOIN AgendaFavorites AS AF ON AF.idAgendaItem = AI.id WHERE start >= ? AND start < ? AND filter = 1 ORDER BY AC.position, AC.name, AI.start, AI.position, AI.title, AI.id", new String[]{String.valueOf(dayStart), String.valueOf(dayEnd)}) : favoritesOnly2 ? readableDatabase4.rawQuery("SELECT AI.id, AI.categoryId, AI.additionalSpeakers, AI.title, AI.descriptionText, AI.endD, AI.start, R.id AS roomId, R.name AS roomName, AF.id, AI.ratable, AI.showRate, AC.color, AI.askable, AC.name, AI.speakerType, R.color, R.textColor, AC.textColor, AI.hideDate, AI.latitude, AI.longitude, AI.highlighted, AI.amountLimit, AI.usedCounter, AI.canRegister, AI.participants, AI.amountLimitPerRegister, AI.highlightedColor, AI.photo, AI.showHighlightedLogoList, AI.groupIds, AI.agendaItemSpeakers, AI.streamType, AI.streamCode, AI.streamPassword, AI.chatRoomId, AI.version, AI.position, AI.showHighlightedLogoDetails, AI.guid, AI.rateStart, AI.rateEnd FROM AgendaItems AS AI LEFT JOIN AgendaCategories as AC ON AI.categoryId = AC.id LEFT JOIN Room AS R ON AI.roomId = R.id LEFT JOIN AgendaFavorites AS AF ON AF.idAgendaItem = AI.id WHERE start >= ? AND start < ? AND filter = 1 AND (AF.id != 0 " + favoriteIdsClause2 + ") ORDER BY AI.start, AI.position, AI.title, R.name, AI.id", new String[]{String.valueOf(dayStart), String.valueOf(dayEnd)}) : readableDatabase4.rawQuery("SELECT AI.id, AI.categoryId, AI.additionalSpeakers, AI.title, AI.descriptionText, AI.endD, AI.start, R.id AS roomId, R.name AS roomName, AF.id, AI.ratable, AI.showRate, AC.color, AI.askable, AC.name, AI.speakerType, R.color, R.textColor, AC.textColor, AI.hideDate, AI.latitude, AI.longitude, AI.highlighted, AI.amountLimit, AI.usedCounter, AI.canRegister, AI.participants, AI.amountLimitPerRegister, AI.highlightedColor, AI.photo, AI.showHighlightedLogoList, AI.groupIds, AI.agendaItemSpeakers, AI.streamType, AI.streamCode, AI.streamPassword, AI.chatRoomId, AI.version, AI.position, AI.showHighlightedLogoDetails, AI.guid, AI.rateStart, AI.rateEnd FROM AgendaItems AS AI LEFT JOIN AgendaCategories as AC ON AI.categoryId = AC.id LEFT JOIN Room AS R ON AI.roomId = R.id LEFT JOIN AgendaFavorites AS AF ON AF.idAgendaItem = AI.id WHERE start >= ? AND start < ? AND filter = 1 ORDER BY AI.start, AI.position, AI.title, R.name, AI.id", new String[]{String.valueOf(dayStart), String.valueOf(dayEnd)});
                ArrayList items2 = JsonUtils.prepareList(itemsCursor2);
                while (!itemsCursor2.isAfterLast()) {
                    items2.add(appComponents.toAgendaItem(itemsCursor2));
                    itemsCursor2.moveToNext();
                }
                itemsCursor2.close();
                AppComponents.sortItems(items2);
                AgendaFragment.applySearchFilter(agendaFragment, group2, items2);
            }
        }
        BaseFragment baseFragment = agendaFragment;
        // Collected first and removed afterwards, because days is indexed by position in this
        // loop.
        final ArrayList emptyDays = new ArrayList();
        for (int i = 0; i < size; i++) {
            Object obj3 = days.get(i);
            Intrinsics.checkNotNullExpressionValue(obj3, "get(...)");
            AgendaGroup group3 = (AgendaGroup) obj3;
            if (group3.items.isEmpty()) {
                emptyDays.add(group3);
            }
        }
        // Removal by equality through a set removes every listed group in one call.
        days.removeAll((Collection) CollectionsKt.toSet(emptyDays));
        Ref.ObjectRef daysHolder = this.$holder;
        // Published before the display fields are filled; the items are changed in place
        // afterwards, so holders of this list see the filled fields.
        daysHolder.element = days;
        JSONArray favoriteIdsArray;
        try {
            AppConfig userManager3 = baseFragment.getUserManager();
            // A null or unparsable value falls into the catch and gives an empty array, so no item
            // is marked favorite.
            favoriteIdsArray = new JSONArray(userManager3 != null ? userManager3.readString("myAgendaItems") : null);
        } catch (Exception e3) {
            favoriteIdsArray = new JSONArray();
        }
        // With no drawable there is nothing to tint, and the EventDay entries receive null.
        if (icon != null) {
            MKApp.Companion.getClass();
            MKApp mkApp2 = MKApp.instance;
            Intrinsics.checkNotNull(mkApp2);
            AppConfig settings = mkApp2.getSettings();
            int tint;
            if (settings != null) {
                // settings.colorAccent is used when settings exist, otherwise the myColorPrimary
                // resource.
                tint = settings.colorAccent;
            } else {
                MKApp mkApp3 = MKApp.instance;
                Intrinsics.checkNotNull(mkApp3);
                tint = ContextCompat.getColor(mkApp3, R.color.myColorPrimary);
            }
            icon.setTint(tint);
        }
        ArrayList groups = (ArrayList) daysHolder.element;
        if (groups != null) {
            for (AgendaGroup agendaGroup : (Iterable<AgendaGroup>) groups) {
                ArrayList groupItems = agendaGroup.items;
                if (groupItems != null) {
                    Iterator it2 = groupItems.iterator();
                    while (it2.hasNext()) {
                        AgendaItem agendaItem = (AgendaItem) it2.next();
                        String itemTimeZone = baseFragment.getTimeZone();
                        Date startDate = agendaItem.startDate;
                        // A null startDate is formatted as timestamp 0; the time zone is the
                        // fragment's, read once per item.
                        agendaItem.timeLabel = DateFormatter.formatTimestampInZone(itemTimeZone, (int) ((startDate != null ? startDate.getTime() : 0L) / 1000), DateFormatter.timeFormat);
                        int limit = agendaItem.amountLimit;
                        // Example: limit 20 and 5 used give "15/20"; limit 20 and 23 used give -3,
                        // clamped to 0, so "0/20".
                        int freeSlots = limit - agendaItem.usedCounter;
                        if (freeSlots < 0) {
                            freeSlots = 0;
                        }
                        agendaItem.slotsText = freeSlots + "/" + limit;
                        int itemId = agendaItem.id;
                        int length = favoriteIdsArray.length();
                        boolean isFavorite = false;
                        int favoriteIndex = 0;
                        // Linear scan over the stored ids; the first equal id sets the flag, and
                        // duplicate ids change nothing.
                        while (true) {
                            if (favoriteIndex >= length) {
                                break;
                            }
                            if (favoriteIdsArray.optInt(favoriteIndex) == itemId) {
                                isFavorite = true;
                                break;
                            }
                            favoriteIndex++;
                        }
                        agendaItem.favorite = isFavorite;
                        // Reset on each run so names are rebuilt, not appended to a previous
                        // value.
                        agendaItem.speakerNames = "";
                        List speakerList;
                        if (AppUtils.isNotNullOrEmpty(agendaItem.agendaItemSpeakers)) {
                            ApiUrls.Companion.getClass();
                            Json json = ApiUrls.json;
                            String speakersJson = agendaItem.agendaItemSpeakers;
                            KSerializer serializer = AgendaItemSpeaker.Companion.serializer();
                            // Decoded with a nullable list serializer, so the JSON literal null
                            // yields null and the speaker loop is skipped.
                            speakerList = (List) json.decodeFromString(BuiltinSerializersKt.getNullable(new ArrayListSerializer(serializer)), speakersJson);
                        } else {
                            speakerList = null;
                        }
                        if (speakerList != null) {
                            // Speaker entries are ordered by ComparatorHolder(17) before the names
                            // are joined.
                            Iterator speakerIterator = CollectionsKt.sortedWith(speakerList, new ComparatorHolder(17)).iterator();
                            int speakerIndex = 0;
                            while (speakerIterator.hasNext()) {
                                Object next = speakerIterator.next();
                                int nextIndex = speakerIndex + 1;
                                // speakerIndex can only go negative after int overflow, which the
                                // Kotlin collection helper reports.
                                if (speakerIndex < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                AgendaItemSpeaker agendaItemSpeaker = (AgendaItemSpeaker) next;
                                ArrayList itemSpeakers = agendaItem.speakers;
                                Speaker speaker = null;
                                if (itemSpeakers != null) {
                                    // First speaker whose id matches the agenda item speaker entry
                                    Iterator it3 = itemSpeakers.iterator();
                                    while (it3.hasNext()) {
                                        Speaker candidate = (Speaker) it3.next();
                                        Integer speakerId = agendaItemSpeaker.speakerId;
                                        if (speakerId != null && candidate.id == speakerId.intValue()) {
                                            speaker = candidate;
                                            break;
                                        }
                                    }
                                }
                                // Separator before every name except the first: speakers X and Y
                                // give "X, Y".
                                if (speakerIndex != 0) {
                                    agendaItem.speakerNames = agendaItem.speakerNames + ", ";
                                }
                                // When no speaker matches the id, string concatenation appends the
                                // text null for that entry.
                                agendaItem.speakerNames = agendaItem.speakerNames + (speaker != null ? speaker.name : null);
                                speakerIndex = nextIndex;
                            }
                        }
                    }
                }
            }
        }
        Unit result = null;
        ArrayList groups2 = (ArrayList) daysHolder.element;
        if (groups2 != null) {
            // One calendar entry per surviving day, in the same chronological order as the groups.
            Iterator it5 = groups2.iterator();
            while (it5.hasNext()) {
                AgendaGroup dayGroup = (AgendaGroup) it5.next();
                Calendar calendar3 = Calendar.getInstance();
                Date date = dayGroup.date;
                // A group without a date is shown on the current date.
                if (date == null) {
                    date = new Date();
                }
                calendar3.setTime(date);
                MKApp.Companion.getClass();
                MKApp mkApp4 = MKApp.instance;
                Intrinsics.checkNotNull(mkApp4);
                AppConfig settings2 = mkApp4.getSettings();
                int color;
                if (settings2 != null) {
                    color = settings2.colorAccent;
                } else {
                    MKApp mkApp5 = MKApp.instance;
                    Intrinsics.checkNotNull(mkApp5);
                    color = ContextCompat.getColor(mkApp5, R.color.myColorPrimary);
                }
                // The calendar instance and star icon are given to EventDay before setMidnight
                // runs on the same calendar.
                EventDay dayEntry = new EventDay(calendar3, icon);
                DateUtils.setMidnight(calendar3);
                this.$results.add(dayEntry);
            }
            result = Unit.INSTANCE;
        }
        // Returns Unit.INSTANCE when a day list was published; if daysHolder.element is null, it returns
        // null.
        return result;
    }
}
