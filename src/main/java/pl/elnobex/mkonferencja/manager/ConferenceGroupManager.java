/*
 * Keeps the user's conference groups and conferences in the SQLite database behind
 * GroupDatabaseHelper and tracks which group and conference are active. Each active choice lives
 * in the active_groups or active_conferences table, which is emptied before its single row is
 * written. The choices are cached in cachedGroup and cachedConference, so reads skip the database
 * until a setter or refresh replaces them. The active conference's slug and mode are mirrored into
 * encrypted preferences, and resetConferences and clearActiveConference drop them together with
 * the cache. loadGroup and fetchGroup request a group's conference-group.json and leave the reply
 * to their callbacks; most other methods are aliases of a few queries.
 */
package pl.elnobex.mkonferencja.manager;

import app.settings.ApiSettings;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

import app.callbacks2.ResponseCallback;
import app.handlers.SplashLoadCallback;
import app.model.Conference;
import app.model.ConferenceGroup;
import okhttp3.Call;
import pl.elnobex.mkonferencja.MKApp;
import ipc.MessengerIpcClient;

public final class ConferenceGroupManager extends ApiManager {
    private static final String PREFS_NAME = "groupManager";
    private static final String KEY_ACTIVE_SLUG = "activeSlug";
    private static final String KEY_ACTIVE_MODE = "activeMode";

    public final SimpleDateFormat dateFormat;
    public final EncryptedPrefs preferences;
    public final GroupDatabaseHelper dbHelper;

    @Nullable
    public Conference cachedConference = null;
    @Nullable
    public ConferenceGroup cachedGroup = null;

    // The names the app's other readers use: prefs is preferences; cachedGroups and
    // cachedConferences are cleared by callers before refresh, which drops both caches.
    public final EncryptedPrefs prefs;
    @Nullable
    public ArrayList<ConferenceGroup> cachedGroups = null;
    @Nullable
    public ArrayList<Conference> cachedConferences = null;

    public ConferenceGroupManager(@NonNull Context context) {
        super(context);
        this.preferences = new EncryptedPrefs(PREFS_NAME, false);
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.dbHelper = new GroupDatabaseHelper(this, context);
        this.prefs = this.preferences;
    }

    /**
     * A manager for the application context.
     */
    public ConferenceGroupManager() {
        this(MKApp.instance);
    }

    public final void loadGroup(@NonNull String groupCode, @NonNull GroupLoadListener listener) {
        String groupSlug = groupCode;
        // This is the default host, which the two checks below may replace; the language code of
        // the device locale is sent as lang.
        String baseUrl = ApiSettings.host("https://eventhub.example");
        String locale = Locale.getDefault().getLanguage();

        // six-digit numeric codes go to the demo server, codes starting with a dash to the dev server
        if (groupCode.length() == 6 && groupCode.matches("\\d+")) {
            baseUrl = ApiSettings.host("https://demo.eventhub.example");
        }

        // Lengths 5 and 6 can't both match, so at most one override applies. Example: "123456"
        // keeps its slug and goes to the demo host, while "-ab12" goes to the dev host as "ab12".
        if (groupCode.length() == 5 && groupCode.charAt(0) == '-') {
            groupSlug = groupCode.replace("-", "");
            baseUrl = ApiSettings.host("https://dev.eventhub.example");
        }

        MKApp app = MKApp.instance;
        // The URL has the form host/api/apiSlug/groupSlug/conference-group.json?lang=xx.
        String url = baseUrl + "/api/" + (String) app.getCredentials().apiSlug + "/" + groupSlug + "/conference-group.json?lang=" + locale;

        Call call = get(url);
        // The callback gets the code as the user typed it, dash included, not the slug used in the
        // URL.
        call.enqueue(new MessengerIpcClient(this, listener, groupCode, 0));
    }

    public final Call fetchGroup(@NonNull String groupId, @NonNull GroupLoadListener listener) {
        String guid = groupId;
        // Every dash is removed, so "ab-cd-ef" is requested as "abcdef". Unlike loadGroup, this
        // method always uses the default host.
        if (groupId.contains("-")) {
            guid = groupId.replace("-", "");
        }
        String locale = Locale.getDefault().getLanguage();
        MKApp app = MKApp.instance;
        String url = ApiSettings.host("https://eventhub.example") + "/api/" + (String) app.getCredentials().apiSlug + "/" + guid + "/conference-group.json?lang=" + locale;

        Call call = get(url);
        // The callback receives both the original id and the stripped one. The Call is returned so
        // the caller can cancel it.
        call.enqueue(new ConferenceFetchCallback(this, listener, groupId, guid, 0));
        return call;
    }

    public final ArrayList<ConferenceGroup> getGroups() {
        ArrayList<ConferenceGroup> groups = new ArrayList<>();
        // rowid is selected as rowID next to every column, for groupFromCursor. Rows come sorted
        // by name ignoring case, and an empty table gives an empty list.
        Cursor cursor = dbHelper.getReadableDatabase()
                .rawQuery("SELECT *, groups.rowid as rowID FROM groups ORDER BY NAME COLLATE NOCASE ASC", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            groups.add(GroupDatabaseHelper.groupFromCursor(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return groups;
    }

    public final ConferenceGroup getActiveGroup() {
        // A cached group with an empty id counts as missing, so the database is read again. The
        // result is whatever queryActiveGroup returns when no group is active.
        if (cachedGroup == null || TextUtils.isEmpty(cachedGroup.id)) {
            cachedGroup = GroupDatabaseHelper.queryActiveGroup(dbHelper);
        }
        return cachedGroup;
    }

    public static void activateConference(
            @NonNull Context context,
            @NonNull String groupGuid,
            @Nullable Conference conference) {
        MKApp app = MKApp.instance;
        // This goes through the manager held by MKApp, not through the current instance, so that
        // manager's cache is the one updated.
        app.getApiManager().setActiveGroup(groupGuid);

        String slug = null;
        // A null conference stores a null slug as the active conference.
        if (conference != null) slug = conference.slug;
        MKApp app2 = MKApp.instance;
        app2.getCredentials().saveActiveConference(context, slug);
    }

    public final void refreshGroups(@NonNull ArrayList<ConferenceGroup> loadedModels, final boolean all) {
        // A one-element array, so every callback of this call can update the same counter.
        final int[] finished = {0};

        for (int i = 0; i < loadedModels.size(); i++) {
            final ConferenceGroup group = loadedModels.get(i);

            final long halfHour = 1800000;
            long now = System.currentTimeMillis();
            // Example: a group loaded 40 minutes ago is 2,400,000 ms old, over the 1,800,000 ms
            // limit, so it is fetched. A group loaded 10 minutes ago is skipped unless all is
            // true.
            if (now - group.loadedAt > halfHour || all) {

                fetchGroup(group.guid, new SplashLoadCallback(this, finished, loadedModels));
            }
        }
    }

    public final ArrayList<Conference> getConferences() {
        Cursor cursor = dbHelper.getReadableDatabase()
                .rawQuery("SELECT * FROM conferences LEFT JOIN init_conferences ON conferences.slug = init_conferences.islug AND conferences.groupGuid = init_conferences.igroupGuid",
                        null);
        cursor.moveToFirst();
        ArrayList<Conference> conferences = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            conferences.add(GroupDatabaseHelper.conferenceFromCursor(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return conferences;
    }

    public final Conference getConferenceBySlug(String slug) {
        // A null or empty slug returns null without a query.
        if (TextUtils.isEmpty(slug)) return null;
        Conference conference = null;
        Cursor cursor = dbHelper.getReadableDatabase()
                .rawQuery("SELECT * FROM conferences LEFT JOIN init_conferences ON conferences.slug = init_conferences.islug AND conferences.groupGuid = init_conferences.igroupGuid WHERE slug LIKE ? LIMIT 1",
                        new String[]{slug});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            conference = GroupDatabaseHelper.conferenceFromCursor(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return conference;
    }

    public final ArrayList getGroupConferences(String groupId) {
        return GroupDatabaseHelper.queryConferences(dbHelper, groupId, 0, true);
    }

    public final void setActiveConference(String groupId, String slug) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Deleting first leaves exactly one row in the table after the replace.
        db.delete("active_conferences", null, null);
        ContentValues values = new ContentValues();
        values.put("active", Integer.valueOf(1));
        values.put("groupGuid", groupId);
        values.put("slug", slug);
        db.replace("active_conferences", null, values);
        // The cache is read back through the query rather than built from the arguments, so it
        // holds the joined row. The preferences are written only when that lookup finds a
        // conference.
        cachedConference = GroupDatabaseHelper.queryActiveConference(dbHelper);
        if (cachedConference != null) {
            String conferenceSlug = cachedConference.slug;
            preferences.putString(KEY_ACTIVE_SLUG, conferenceSlug);
            preferences.putInt(KEY_ACTIVE_MODE, cachedConference.mode);
        }
    }

    public final void setActiveGroup(String guid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // This uses the same single-row scheme as setActiveConference, and the cache is refilled
        // from the table.
        db.delete("active_groups", null, null);
        ContentValues values = new ContentValues();
        values.put("active", Integer.valueOf(1));
        values.put("guid", guid);
        db.replace("active_groups", null, values);
        cachedGroup = GroupDatabaseHelper.queryActiveGroup(dbHelper);
    }

    public final Conference getActiveConference() {
        // Unlike getActiveGroup, only a null cache triggers a read.
        if (cachedConference == null) {
            cachedConference = GroupDatabaseHelper.queryActiveConference(dbHelper);
        }
        return cachedConference;
    }

    public final void resetConferences() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("active_conferences", null, null);
        // The init_conferences rows are deleted too, while the conferences table keeps its rows.
        db.delete("init_conferences", null, null);
        cachedConference = null;
        clearActiveKeys();
    }

    public final void clearActiveConference() {
        // Only the active row is deleted; unlike resetConferences, init_conferences is kept.
        dbHelper.getWritableDatabase().delete("active_conferences", null, null);
        cachedConference = null;
        clearActiveKeys();
    }

    public final void clearActiveKeys() {
        preferences.remove(KEY_ACTIVE_SLUG);
        preferences.remove(KEY_ACTIVE_MODE);
    }

    public static String getGroupGuid(boolean removeDashes) {
        MKApp app = MKApp.instance;
        // Reads the active group of the manager held by MKApp. Example: "ab-cd" is returned as
        // "abcd" when removeDashes is true. With no active group the result is an empty string.
        ConferenceGroup group = app.getApiManager().getActiveGroup();
        if (group != null) {
            return removeDashes ? group.guid.replace("-", "") : group.guid;
        }
        return "";
    }

    /**
     * Gives the same result as getActiveGroup, including the cache refill; getCurrentGroup below
     * does the same.
     */
    public final ConferenceGroup getConferenceGroup() {
        return getActiveGroup();
    }

    public final ConferenceGroup getCurrentGroup() {
        return getActiveGroup();
    }

    /**
     * getConference, getCurrentConference and activeConference all return getActiveConference's
     * cached value.
     */
    public final Conference getConference() {
        return getActiveConference();
    }

    /**
     * This overload and loadConference both follow getConferenceBySlug's rules for empty slugs and
     * LIKE matching.
     */
    public final Conference getConference(String slug) {
        return getConferenceBySlug(slug);
    }

    public final Conference loadConference(String slug) {
        return getConferenceBySlug(slug);
    }

    /**
     * Every stored group, as getGroups.
     */
    public final ArrayList<ConferenceGroup> loadGroups() {
        return getGroups();
    }

    /**
     * Returns the same rows, in the same order, as getConferences.
     */
    public final ArrayList<Conference> loadItems() {
        return getConferences();
    }

    /**
     * Every stored conference, as getConferences.
     */
    public final ArrayList<Conference> getEvents() {
        return getConferences();
    }

    public final ArrayList<Conference> loadConferences() {
        return getConferences();
    }

    /**
     * The conferences of one group, past ones included, as getGroupConferences.
     */
    public final ArrayList getConferences(String groupId) {
        return getGroupConferences(groupId);
    }

    /**
     * getConferencesByGroup and getListByKey pass the id to getGroupConferences unchanged.
     */
    public final ArrayList getConferencesByGroup(String groupId) {
        return getGroupConferences(groupId);
    }

    public final ArrayList getListByKey(String groupId) {
        return getGroupConferences(groupId);
    }

    /**
     * Reads the active group into the cache.
     */
    public final void prepare() {
        getActiveGroup();
    }

    /**
     * Reads the active group and conference into the cache again.
     */
    public final void reload() {
        getActiveGroup();
        getActiveConference();
    }

    /**
     * Drops the cached group and conference and reads them from the database again.
     */
    public final void refresh() {
        cachedGroup = null;
        cachedConference = null;
        reload();
    }

    /**
     * Hands the group response to the listener once the group is stored.
     */
    public final void handleGroupResponse(GroupLoadListener listener, JSONObject response) {
        postData(listener, response);
    }

    /**
     * The server has no such group: the listener gets an error without a body.
     */
    public final void notifyNoGroup(GroupLoadListener listener) {
        onEmpty(listener);
    }

    public static void saveConference(Context context, String groupGuid, Conference conference) {
        // Behaves like activateConference, including the null-conference case.
        activateConference(context, groupGuid, conference);
    }

    public static String getGuid(boolean removeDashes) {
        return getGroupGuid(removeDashes);
    }

    public final Conference getCurrentConference() {
        return getActiveConference();
    }

    /**
     * The first stored group by name, or null when none is stored.
     */
    public final ConferenceGroup getDefaultGroup() {
        ArrayList<ConferenceGroup> groups = getGroups();
        // Rows are ordered by name ignoring case, so this is the alphabetically first group.
        return groups.isEmpty() ? null : groups.get(0);
    }

    /**
     * The conference the user is in, as getActiveConference.
     */
    public final Conference activeConference() {
        return getActiveConference();
    }
}
