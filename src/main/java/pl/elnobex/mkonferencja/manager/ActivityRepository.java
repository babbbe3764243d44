/*
 * Keeps a per-conference Room database of activities and activity categories in step with the
 * server, and answers local queries over it. fetchIntegrated requests one combined JSON document
 * whose path carries the stored category, activity and participant versions. applyJson writes such
 * a document into the tables and saves the highest version seen per kind under the same keys that
 * fetchIntegrated reads back through getVersion. The read methods run raw SQL through Room's query
 * helpers on the caller's thread, and registerForActivity posts a registration to the API. In
 * applyJson, the my_activities step relies on the activity rows being written first, which the
 * order of its sections ensures.
 */
package pl.elnobex.mkonferencja.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.callbacks.ResultCallback;
import ipc.MessengerIpcClient;
import kotlin.jvm.functions.Function0;
import versioning.SyncVersion;
import data.ActivityDao;
import app.model.Attendance;
import data.CategoryDao;
import data.Registration;
import pl.elnobex.mkonferencja.MKApp;
import app.json.JsonUtils;

import android.database.sqlite.SQLiteDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;

/** Conference activities and activity categories: sync, local queries and registration. */
public final class ActivityRepository extends ApiManager {

  /**
   * The Room database for this conference, built once in the constructor; every query and write in
   * this class goes through it.
   */
  public final ActivityDatabase database;
  /**
   * Identifier of the conference; it forms the database file name, so each conference gets its own
   * store.
   */
  public final String conferenceId;
  // The database under the name MKApp uses.
  public final ActivityDatabase db;
  // In-memory values kept for this conference; logout clears them.
  public final HashMap cache = new HashMap();

  /**
   * Builds the database named activity_ plus the conference id, e.g. activity_42 for conference
   * 42; a different id opens a separate, independent set of tables.
   */
  public ActivityRepository(Context context, String conferenceId) {
    super(context);
    // Both PagedRequest objects are handed to addMigrations, so they act as Room migrations that
    // Room runs when the stored schema needs upgrading.
    PagedRequest r1 = new PagedRequest(this, 4, 5, 0);
    PagedRequest r2 = new PagedRequest(this, 5, 6, 1);
    this.conferenceId = conferenceId;

    RoomDatabase.Builder builder = Room.databaseBuilder(context, ActivityDatabase.class, "activity_" + conferenceId);
    // Permits the synchronous queries below on the main thread; without it Room throws when one of
    // them is called from the UI thread.
    builder.allowMainThreadQueries();
    builder.addMigrations(r1);
    builder.addMigrations(r2);
    this.database = (ActivityDatabase) builder.build();
    // db and database hold the same instance, so either name reaches the same tables.
    this.db = this.database;

  }

  /**
   * Applies one sync document: each of the four top-level arrays is handled only when present, so
   * a partial document leaves the other tables untouched. Sections run in a fixed order:
   * activities, categories, the user's registrations, then participants.
   */
  public static void applyJson(ActivityRepository repo, JSONObject root) {
    String[] rootArrayKeys = new String[] { "activities", "activity_categories", "my_activities", "users" };
    JSONArray[] arrays = new JSONArray[rootArrayKeys.length];
    for (int i = 0; i < rootArrayKeys.length; i++) {
      // optJSONArray yields null for a missing key or a non-array value, which the null checks
      // below rely on.
      arrays[i] = root.optJSONArray(rootArrayKeys[i]);
    }

    // activities
    JSONArray activities = arrays[0];
    if (activities != null) {
      ArrayList<Attendance> list = new ArrayList<>();
      ArrayList<Attendance> deletions = new ArrayList<>();

      SyncVersion configVal = new SyncVersion();
      for (int n = 0; n < activities.length(); n++) {
        JSONObject o = activities.optJSONObject(n);
        // Entries without an id come back null and are dropped; for the rest, status "d" marks a
        // row to delete and any other status, including empty, a row to insert.
        Attendance e = parseActivityFromJson(o, configVal);
        if (e != null) {
          if (TextUtils.equals(e.status, "d")) deletions.add(e);
          else list.add(e);
        }
      }

      // The version is stored before any row is written; with an empty array no entry sets the
      // key, so the SyncVersion is saved as constructed.
      ApiManager.saveConfigVersion(configVal);
      ActivityDao dao = repo.database.getActivityDao();
      // Inserts run in their own transaction, so all new rows land or none do; deletions follow in
      // a second, separate transaction.
      Attendance[] items = list.toArray(new Attendance[0]);
      ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
      ((RoomDatabase) dao.database).beginTransaction();
      try {
        ((EntityInsertionAdapter) dao.insertAdapter).insert(items);
        ((RoomDatabase) dao.database).setTransactionSuccessful();
      } finally {
        ((RoomDatabase) dao.database).endTransaction();
      }
      dao = repo.database.getActivityDao();
      Attendance[] removed = deletions.toArray(new Attendance[0]);
      ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
      ((RoomDatabase) dao.database).beginTransaction();
      try {
        ((EntityDeletionOrUpdateAdapter) dao.deleteAdapter).handleMultiple(removed);
        ((RoomDatabase) dao.database).setTransactionSuccessful();
      } finally {
        ((RoomDatabase) dao.database).endTransaction();
      }
    }

    // activity_categories
    JSONArray categories = arrays[1];
    // Same flow as the activities section, with category rows and the ACTIVITY_CATEGORY_VERSION
    // key set by parseCategoryFromJson.
    if (categories != null) {
      ArrayList<Registration> list = new ArrayList<>();
      ArrayList<Registration> deletions = new ArrayList<>();

      SyncVersion configVal = new SyncVersion();

      for (int n = 0; n < categories.length(); n++) {
        JSONObject o = categories.optJSONObject(n);
        Registration e = parseCategoryFromJson(o, configVal);
        if (e != null) {
          if (TextUtils.equals(e.status, "d")) deletions.add(e);
          else list.add(e);
        }
      }

      ApiManager.saveConfigVersion(configVal);
      CategoryDao dao = repo.database.getCategoryDao();
      Registration[] items = list.toArray(new Registration[0]);
      ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
      ((RoomDatabase) dao.database).beginTransaction();
      try {
        ((EntityInsertionAdapter) dao.insertAdapter).insert(items);
        ((RoomDatabase) dao.database).setTransactionSuccessful();
      } finally {
        ((RoomDatabase) dao.database).endTransaction();
      }
      dao = repo.database.getCategoryDao();
      Registration[] removed = deletions.toArray(new Registration[0]);
      ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
      ((RoomDatabase) dao.database).beginTransaction();
      try {
        ((EntityDeletionOrUpdateAdapter) dao.deleteAdapter).handleMultiple(removed);
        ((RoomDatabase) dao.database).setTransactionSuccessful();
      } finally {
        ((RoomDatabase) dao.database).endTransaction();
      }
    }

    // my_activities
    JSONArray myActivities = arrays[2];
    // Runs after the activity rows are written, so the marks apply to the fresh rows; rows not
    // listed keep whatever registered value they already hold, since only 1 is ever written here.
    if (myActivities != null) {
      for (int n = 0; n < myActivities.length(); n++) {
        // optInt yields 0 for an element that is not a number, so such an entry targets id 0.
        int id = myActivities.optInt(n);
        // Each id is a separate UPDATE outside any transaction; an id with no matching row changes
        // nothing.
        ActivityRepository.markActivityRegistered(repo.database, id);
      }
    }

    // users
    ConferenceSyncManager.syncParticipants(repo, arrays[3]);
  }

  /**
   * Maps one activity object to an entity and raises ver.version to the largest version seen; e.g.
   * versions 3, 7 and 5 across entries leave 7, provided the starting value was lower.
   */
  private static Attendance parseActivityFromJson(JSONObject o, SyncVersion ver) {
    // An object without an id key is rejected; any other missing field falls back to optInt's 0,
    // optBoolean's false or the JsonUtils helper's result.
    if (!o.has("id")) return null;
    Attendance e = new Attendance();
    e.id = o.optInt("id");
    // Keys mix snake_case (activity_category_id, can_register) and camelCase (hideDates,
    // amountLimit); a key spelled differently in the document simply reads the default.
    e.categoryId = o.optInt("activity_category_id");
    e.name = JsonUtils.getJsonStringOrEmpty("name", o);
    e.description = JsonUtils.getJsonStringOrEmpty("description", o);
    e.photo = JsonUtils.getJsonStringOrEmpty("photo", o);
    e.video = JsonUtils.getJsonStringOrEmpty("video", o);
    e.position = o.optInt("position");
    e.start = o.optInt("start");
    e.end = o.optInt("end");
    e.canRegister = o.optBoolean("can_register");
    e.hideDates = o.optBoolean("hideDates");
    e.amountLimit = o.optInt("amountLimit");
    e.usedCounter = o.optInt("usedCounter");
    e.users = JsonUtils.getJsonStringOrEmpty("users", o);
    // registered is not read from this object; it is set afterwards from the my_activities list.
    e.status = JsonUtils.getJsonStringOrEmpty("status", o);
    int version = o.optInt("version");
    if (ver.version < version) ver.version = version;

    // The key is overwritten on every entry with the same constant, naming which stored version
    // this SyncVersion updates.
    ver.key = "ACTIVITY_VERSION";
    return e;
  }

  /**
   * Maps one category object in the same way, but here registered does come from the JSON, and the
   * version key is ACTIVITY_CATEGORY_VERSION.
   */
  private static Registration parseCategoryFromJson(JSONObject o, SyncVersion ver) {
    if (!o.has("id")) return null;

    Registration e = new Registration();
    e.id = o.optInt("id");
    e.name = JsonUtils.getJsonStringOrEmpty("name", o);
    e.photo = JsonUtils.getJsonStringOrEmpty("photo", o);
    e.position = o.optInt("position");
    e.showParticipants = o.optBoolean("showParticipants");
    e.canCancel = o.optBoolean("canCancel");
    e.canCancelUntil = o.optInt("canCancelUntil");
    e.registered = o.optBoolean("registered");
    e.status = JsonUtils.getJsonStringOrEmpty("status", o);
    int version = o.optInt("version");
    if (ver.version < version) ver.version = version;
    ver.key = "ACTIVITY_CATEGORY_VERSION";

    return e;
  }

  /**
   * Sets registered to 1 on the Activity row with the given id through the writable SQLite handle,
   * bypassing the DAO; the id is bound as a string argument, e.g. 12 becomes "12".
   */
  private static void markActivityRegistered(ActivityDatabase db, int id) {
    String[] args = new String[1];
    SupportSQLiteDatabase writable = db.getOpenHelper().getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("registered", Integer.valueOf(1));
    args[0] = "" + id;
    // CONFLICT_NONE adds no conflict clause to the UPDATE, and the returned row count is not used.
    writable.update("Activity", SQLiteDatabase.CONFLICT_NONE, values, "id = ?", args);
  }

  /**
   * Starts an asynchronous GET for the combined activities document and returns the Call so the
   * caller can cancel it.
   */
  public final Call fetchIntegrated(ResultCallback callback) {
    MKApp app = MKApp.instance;
    // checkNotNull throws if the application instance is not yet set, so this must run after MKApp
    // exists.
    Intrinsics.checkNotNull(app);
    // The path embeds the three stored versions in a fixed order, categories, activities,
    // participants; e.g. data URL D with versions 3, 7 and 2 gives
    // D/3/7/2/activities-integrated.json followed by the auth query.
    String url =
        app.getCredentials().getDataUrl()
            + "/"
            + ApiManager.getVersion("ACTIVITY_CATEGORY_VERSION")
            + "/"
            + ApiManager.getVersion("ACTIVITY_VERSION")
            + "/"
            + ApiManager.getVersion("PARTICIPANTS_VERSION")
            + "/activities-integrated.json"
            + ApiManager.getAuthQuery();

    Call call = this.get(url);

    // The response is handled by ResponseCallback with kind 1 on OkHttp's callback thread, not on
    // the caller's.
    call.enqueue(new app.callbacks2.ResponseCallback(callback, 1, this));
    return call;
  }

  // ---- Data queries ----

  public final ArrayList getActivitiesByCategory(int categoryId) {
    // Returns the category's activities ordered by start then position; an unknown category yields
    // an empty list, never null.
    ActivityDao dao = this.database.getActivityDao();
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Activity WHERE categoryId = ? ORDER BY start, position", 1);
    // The single ? is bound at index 1, as SQLite arguments are one-based.
    query.bindLong(1, categoryId);
    ((RoomDatabase) dao.database).assertNotSuspendingTransaction();

    Cursor cursor = DBUtil.query((RoomDatabase) dao.database, query, false, null);
    try {
      // Columns are looked up by name, so their order in the table does not matter; a missing
      // column throws IllegalArgumentException.
      int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int columnIndex1 = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
      int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
      int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "position");
      int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
      int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "video");
      int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "start");
      int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "end");
      int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "canRegister");
      int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "amountLimit");
      int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "usedCounter");
      int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "registered");
      int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "hideDates");
      int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "users");
      // getCount only sets the list's initial capacity.
      ArrayList list = new ArrayList(cursor.getCount());

      while (true) {
        // The loop leaves only through this return; the finally block still closes the cursor and
        // releases the query.
        if (!cursor.moveToNext()) {
          return list;
        }

        Attendance item = new Attendance();
        item.id = cursor.getInt(columnIndex);
        item.categoryId = cursor.getInt(columnIndex1);
        item.name = cursor.getString(columnIndex2);
        item.description = cursor.getString(columnIndex3);
        item.position = cursor.getInt(columnIndex4);
        item.photo = cursor.getString(columnIndex5);
        item.video = cursor.getString(columnIndex6);
        item.start = cursor.getInt(columnIndex7);
        item.end = cursor.getInt(columnIndex8);
        boolean item1 = false;
        // Booleans are stored as integers: any nonzero value reads as true.
        if (cursor.getInt(columnIndex9) != 0) {
          item1 = true;
        }

        item.canRegister = item1;
        item.amountLimit = cursor.getInt(columnIndex10);
        item.usedCounter = cursor.getInt(columnIndex11);
        // registered stays an integer; getRegisteredActivities matches it against exactly 1.
        item.registered = cursor.getInt(columnIndex12);
        boolean item2 = false;
        if (cursor.getInt(columnIndex13) != 0) {
          item2 = true;
        }

        item.hideDates = item2;
        item.users = cursor.getString(columnIndex14);
        list.add(item);
      }
    } finally {
      // Closing frees the cursor, and releasing returns the query object to Room's shared pool, so
      // query must not be used afterwards.
      cursor.close();
      query.release();
    }

  }

  /**
   * Returns every activity across all categories, with the same start-then-position order and
   * column mapping as getActivitiesByCategory.
   */
  public final ArrayList getAllActivities() {
    ActivityDao dao = this.database.getActivityDao();
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Activity ORDER BY start, position", 0);
    ((RoomDatabase) dao.database).assertNotSuspendingTransaction();

    Cursor cursor = DBUtil.query((RoomDatabase) dao.database, query, false, null);
    try {
      int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int columnIndex1 = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
      int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
      int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "position");
      int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
      int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "video");
      int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "start");
      int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "end");
      int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "canRegister");
      int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "amountLimit");
      int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "usedCounter");
      int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "registered");
      int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "hideDates");
      int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "users");
      ArrayList list = new ArrayList(cursor.getCount());

      while (true) {
        if (!cursor.moveToNext()) {
          return list;
        }

        Attendance item = new Attendance();
        item.id = cursor.getInt(columnIndex);
        item.categoryId = cursor.getInt(columnIndex1);
        item.name = cursor.getString(columnIndex2);
        item.description = cursor.getString(columnIndex3);
        item.position = cursor.getInt(columnIndex4);
        item.photo = cursor.getString(columnIndex5);
        item.video = cursor.getString(columnIndex6);
        item.start = cursor.getInt(columnIndex7);
        item.end = cursor.getInt(columnIndex8);
        boolean item1 = false;
        if (cursor.getInt(columnIndex9) != 0) {
          item1 = true;
        }

        item.canRegister = item1;
        item.amountLimit = cursor.getInt(columnIndex10);
        item.usedCounter = cursor.getInt(columnIndex11);
        item.registered = cursor.getInt(columnIndex12);
        boolean item2 = false;
        if (cursor.getInt(columnIndex13) != 0) {
          item2 = true;
        }

        item.hideDates = item2;
        item.users = cursor.getString(columnIndex14);
        list.add(item);
      }
    } finally {
      cursor.close();
      query.release();
    }
  }

  /**
   * Looks up one activity and returns null when no row has the id; if several rows match, only the
   * first in start-then-position order is returned.
   */
  public final Attendance getActivityById(int id) {
    ActivityDao dao = this.database.getActivityDao();
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Activity WHERE id = ? ORDER BY start, position", 1);
    query.bindLong(1, id);
    ((RoomDatabase) dao.database).assertNotSuspendingTransaction();

    Cursor cursor = DBUtil.query((RoomDatabase) dao.database, query, false, null);
    try {
      int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int columnIndex1 = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
      int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
      int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "position");
      int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
      int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "video");
      int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "start");
      int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "end");
      int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "canRegister");
      int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "amountLimit");
      int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "usedCounter");
      int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "registered");
      int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "hideDates");
      int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "users");
      if (cursor.moveToFirst()) {
        Attendance item = new Attendance();
        item.id = cursor.getInt(columnIndex);
        item.categoryId = cursor.getInt(columnIndex1);
        item.name = cursor.getString(columnIndex2);
        item.description = cursor.getString(columnIndex3);
        item.position = cursor.getInt(columnIndex4);
        item.photo = cursor.getString(columnIndex5);
        item.video = cursor.getString(columnIndex6);
        item.start = cursor.getInt(columnIndex7);
        item.end = cursor.getInt(columnIndex8);
        item.canRegister = cursor.getInt(columnIndex9) != 0;
        item.amountLimit = cursor.getInt(columnIndex10);
        item.usedCounter = cursor.getInt(columnIndex11);
        item.registered = cursor.getInt(columnIndex12);
        item.hideDates = cursor.getInt(columnIndex13) != 0;
        item.users = cursor.getString(columnIndex14);
        return item;
      } else {
        return null;
      }
    } finally {
      cursor.close();
      query.release();
    }
  }

  /**
   * Returns all categories ordered by position; only the seven columns looked up below are copied,
   * so other Registration fields keep their defaults.
   */
  public final ArrayList getCategories() {
    CategoryDao dao = this.database.getCategoryDao();
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ActivityCategory ORDER BY position", 0);
    ((RoomDatabase) dao.database).assertNotSuspendingTransaction();

    Cursor cursor = DBUtil.query((RoomDatabase) dao.database, query, false, null);
    try {
      int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int columnIndex1 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "position");
      int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
      int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "showParticipants");
      int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "canCancel");
      int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "canCancelUntil");
      ArrayList list = new ArrayList(cursor.getCount());

      while (true) {
        if (!cursor.moveToNext()) {
          return list;
        }

        Registration item = new Registration();
        item.id = cursor.getInt(columnIndex);
        item.name = cursor.getString(columnIndex1);
        item.position = cursor.getInt(columnIndex2);
        item.photo = cursor.getString(columnIndex3);
        item.showParticipants = cursor.getInt(columnIndex4) != 0;
        boolean item1 = false;
        if (cursor.getInt(columnIndex5) != 0) {
          item1 = true;
        }

        item.canCancel = item1;
        item.canCancelUntil = cursor.getInt(columnIndex6);
        list.add(item);
      }
    } finally {
      cursor.close();
      query.release();
    }

  }

  /**
   * Returns activities whose registered column equals 1, the value markActivityRegistered writes;
   * ordering and mapping match getActivitiesByCategory.
   */
  public final ArrayList getRegisteredActivities() {
    ActivityDao dao = this.database.getActivityDao();
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Activity WHERE registered = 1 ORDER BY start, position", 0);
    ((RoomDatabase) dao.database).assertNotSuspendingTransaction();

    Cursor cursor = DBUtil.query((RoomDatabase) dao.database, query, false, null);
    try {
      int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int columnIndex1 = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
      int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
      int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "position");
      int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
      int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "video");
      int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "start");
      int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "end");
      int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "canRegister");
      int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "amountLimit");
      int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "usedCounter");
      int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "registered");
      int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "hideDates");
      int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "users");
      ArrayList list = new ArrayList(cursor.getCount());

      while (true) {
        if (!cursor.moveToNext()) {
          return list;
        }

        Attendance item = new Attendance();
        item.id = cursor.getInt(columnIndex);
        item.categoryId = cursor.getInt(columnIndex1);
        item.name = cursor.getString(columnIndex2);
        item.description = cursor.getString(columnIndex3);
        item.position = cursor.getInt(columnIndex4);
        item.photo = cursor.getString(columnIndex5);
        item.video = cursor.getString(columnIndex6);
        item.start = cursor.getInt(columnIndex7);
        item.end = cursor.getInt(columnIndex8);
        boolean item1 = false;
        if (cursor.getInt(columnIndex9) != 0) {
          item1 = true;
        }

        item.canRegister = item1;
        item.amountLimit = cursor.getInt(columnIndex10);
        item.usedCounter = cursor.getInt(columnIndex11);
        item.registered = cursor.getInt(columnIndex12);
        boolean item2 = false;
        if (cursor.getInt(columnIndex13) != 0) {
          item2 = true;
        }

        item.hideDates = item2;
        item.users = cursor.getString(columnIndex14);
        list.add(item);
      }
    } finally {
      cursor.close();
      query.release();
    }

  }

  // ---- Network queries ----

  public final void registerForActivity(int activityId, ResultCallback callback) {
    // Posts a registration for one activity to the API; the outcome reaches callback through
    // ResponseCallback, which also receives the activity id.
    MKApp app = MKApp.instance;
    Intrinsics.checkNotNull(app);
    String url =
        app.getCredentials().getApiUrl()
            + "/"
            + "activity/register.json"
            + ApiManager.getAuthQuery();

    // The body's activities value is the array's string form, not a nested array: id 12 gives
    // {"activities":"[12]"}.
    JSONObject json = new JSONObject();
    JSONArray array = new JSONArray();
    array.put(activityId);

    // A JSONException is only printed, and the request is still sent.
    try {
      json.put("activities", array.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // The call is enqueued at once; unlike fetchIntegrated, the Call is not returned, so the
    // caller cannot cancel it.
    this.post(url, json).enqueue(new ResponseCallback(this, callback, activityId, 0));
  }

  /**
   * The activities the user is registered for, as getRegisteredActivities.
   */
  public final ArrayList getAttendances() {
    return getRegisteredActivities();
  }

  /**
   * Fetches the activities and runs onLoaded when the answer (or a failure) has been handled.
   */
  public final Call load(final Function0 onLoaded) {
    return fetchIntegrated(new ResultCallback() {
      @Override
      public void onResult(MessengerIpcClient error) {
        // The error passed here is not inspected, so onLoaded fires the same way after a failure
        // as after data arrives.
        onLoaded.invoke();
      }

      @Override
      public void onData(Object data) {
        onLoaded.invoke();
      }
    });
  }
}
