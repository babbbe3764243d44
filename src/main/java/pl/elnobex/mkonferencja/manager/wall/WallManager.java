/*
 * Keeps a local Room database of wall entries and their comments in step with the server, and
 * sends the wall's user and admin requests. Sync and single-entry responses are turned into
 * RequestState and WallMessageComment objects, split by status "d" into delete and save lists, and
 * written by a WallMessageSaveTask inside a database transaction. A ConfigValue carries the
 * highest version seen while parsing. Every request builds its URL from the credentials' API or
 * admin base URL, often with stored versions from ApiManager.getVersion, and enqueues an OkHttp
 * call whose callback receives this manager and the caller's ResultCallback. getEntry, getComments
 * and searchEntries query the database directly on the calling thread. The short methods at the
 * end forward to the main ones under other names.
 */
package pl.elnobex.mkonferencja.manager.wall;

import app.network.callbacks.ResultCallback;
import app.network.callbacks.WallListener;

import app.callbacks2.ResponseCallback;

import app.chat.ChatLoadCallback;

import app.serial.AppUtils;

import config.ConfigValue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import data.FileStore;
import model.WallMessageComment;
import model.RequestState;
import java.text.SimpleDateFormat;
import pl.elnobex.mkonferencja.manager.DateFormatter;
import data.MessageDao;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.manager.DatabaseMigration;
import pl.elnobex.mkonferencja.manager.MultiRequestCallback;

import android.database.sqlite.SQLiteDatabase;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Relies on ApiManager for the context and for get, postJson, postMultipart and postData; the only
 * wall-specific state is the Room database and its key.
 */
public final class WallManager extends ApiManager {
    /**
     * Room database built in the constructor; every read and write in this class goes through it
     * or its DAOs.
     */
    public final WallDatabase database;

    /**
     * Key that names the database, so each distinct key gets its own database.
     */
    public final String wallKey;

    // The wall database under the name MKApp uses, and the format of the entry times.
    public final WallDatabase db;

    /**
     * Same reference as the static DateFormatter.DATE_FORMAT_DATE_AND_HM2, so every WallManager
     * shares one formatter instance.
     */
    public final SimpleDateFormat dateFormat = DateFormatter.DATE_FORMAT_DATE_AND_HM2;

    /**
     * Builds the Room database for this key on the calling thread; the context passed up to
     * ApiManager is the one the builder uses.
     */
    public WallManager(Context context, String wallKey) {
        super(context);
        this.wallKey = wallKey;
        DatabaseMigration migration = new DatabaseMigration(this, 3, 4, 2);

        // The database name is the prefix plus the key, e.g. wallKey "42" gives "wall_42", so
        // managers with different keys never share tables.
        RoomDatabase.Builder builder = Room.databaseBuilder(this.context, WallDatabase.class, "wall_" + wallKey);
        // The migration is added before build() is called, so it is already registered when the
        // database is built.
        builder.addMigrations(migration);
        // The wall screens store a moderated or edited entry from their lifecycle scope on the main thread.
        builder.allowMainThreadQueries();

        // The cast is needed because build() on the raw Builder returns the erased type
        // RoomDatabase.
        this.database = (WallDatabase) builder.build();
        // db and database point to the same object, so either field reaches the same tables.
        this.db = this.database;
    }

    /**
     * Applies a full sync response in a fixed order: entries, then liked flags, then tags, then
     * users. Returns true only when wall_entries was a non-empty array, whether or not saving it
     * succeeded. Tags and users are synced even when wall_entries is missing.
     */
    public static boolean applySyncResponse(WallManager manager, JSONObject response) {
        JSONArray entriesJSON = response.optJSONArray("wall_entries");
        // A missing or empty wall_entries array skips the whole save step, so no version is
        // collected or stored.
        if (!AppUtils.isNullOrEmptyArray(entriesJSON)) {
            ArrayList<RequestState> toSave = new ArrayList<>();
            ArrayList<RequestState> toRemove = new ArrayList<>();
            // One ConfigValue is shared by every parseEntry call, so after the loop it holds the
            // highest version seen, e.g. entries at versions 3, 7 and 5 leave 7. Its key is
            // WALL_VERSION once any entry parses.
            ConfigValue version = new ConfigValue();
            for (int n = 0; n < entriesJSON.length(); n++) {
                // Elements without an id key come back as null and are dropped from both lists.
                RequestState entry = parseEntry(entriesJSON.optJSONObject(n), version);
                if (entry != null) {
                    // Status "d" marks an entry removed on the server; it goes only to the delete
                    // list and is never saved.
                    if (TextUtils.equals(entry.status, "d")) {
                        toRemove.add(entry);
                    } else {
                        toSave.add(entry);
                    }
                }
            }
            // The first attempt runs the save task inside a transaction. On any
            // exception, a new task is built from the same lists and run once more. A second
            // failure is swallowed, and the method still goes on to the liked, tags and users
            // steps.
            try {
                RoomDatabase runInTransaction = manager.database;
                // The last argument is 0 here with entry lists; applyLikeResponse passes 1 with
                // its comment lists.
                final WallMessageSaveTask runner = new WallMessageSaveTask(manager, toSave, toRemove, version, 0);
                runInTransaction.beginTransaction();
                // setTransactionSuccessful() is reached only when run() returns normally; the
                // finally block makes endTransaction() run in every case.
                try {
                    runner.run();
                    runInTransaction.setTransactionSuccessful();
                } finally {
                    runInTransaction.endTransaction();
                }
            } catch (Exception e) {
                // Retry once; a second failure is ignored.
                try {
                    RoomDatabase runInTransaction = manager.database;
                    // The retry reuses toSave, toRemove and version exactly as the first attempt
                    // left them.
                    final WallMessageSaveTask runner = new WallMessageSaveTask(manager, toSave, toRemove, version, 0);
                    runInTransaction.beginTransaction();
                    try {
                        runner.run();
                        runInTransaction.setTransactionSuccessful();
                    } finally {
                        runInTransaction.endTransaction();
                    }
                } catch (Exception ignored) {

                }
            }
        }
        // Each id in liked sets the liked column to 1 on the matching WallMessage row. An id with
        // no row updates nothing, and no row is set back to 0 here.
        JSONArray likedArray = response.optJSONArray("liked");
        if (!AppUtils.isNullOrEmptyArray(likedArray)) {
            for (int n = 0; n < likedArray.length(); n++) {
                // optInt returns 0 for an element that is not a number, so such an element targets
                // id 0.
                int id = likedArray.optInt(n);
                // Each update runs on its own, outside any transaction. An exception here is not
                // caught, so it leaves the method and skips the tags and users steps.
                SupportSQLiteDatabase db = manager.database.getOpenHelper().getWritableDatabase();
                final ContentValues contentValues = new ContentValues();
                contentValues.put("liked", 1);
                // CONFLICT_NONE gives a plain UPDATE; the id is bound as a string argument, e.g.
                // id 17 binds "17".
                db.update("WallMessage", SQLiteDatabase.CONFLICT_NONE, contentValues, "id = ?", new String[]{id + ""});
            }
        }
        // Tags and users are passed as optJSONArray returns them, which is null when the key is
        // absent.
        ConferenceSyncManager.syncTags(manager, response.optJSONArray("tags"));
        ConferenceSyncManager.syncParticipants(manager, response.optJSONArray("users"));
        return !AppUtils.isNullOrEmptyArray(entriesJSON);
    }

    /**
     * Builds a RequestState from one JSON entry and raises configValue.version when the entry's
     * version is higher. Returns null, leaving configValue untouched, when there is no id key; the
     * object itself must be non-null. Missing numeric keys read as 0 through optInt.
     */
    public static RequestState parseEntry(JSONObject jSONObject, ConfigValue configValue) {
        if (!jSONObject.has("id")) {
            return null;
        }
        RequestState wallMessage = new RequestState();
        wallMessage.id = jSONObject.optInt("id");
        wallMessage.text = AppUtils.getJsonStringOrEmpty("content", jSONObject);
        wallMessage.photo = AppUtils.getJsonStringOrEmpty("photo", jSONObject);
        wallMessage.video = AppUtils.getJsonStringOrEmpty("video", jSONObject);
        wallMessage.commentsCount = jSONObject.optInt("comments_count");
        wallMessage.likesCount = jSONObject.optInt("likes_count");
        wallMessage.createdBy = jSONObject.optInt("createdBy");
        wallMessage.updatedAt = jSONObject.optInt("updatedAt");
        wallMessage.createdAt = jSONObject.optInt("createdAt");
        wallMessage.status = AppUtils.getJsonStringOrEmpty("status", jSONObject);

        JSONArray likedArray = jSONObject.optJSONArray("users_liked");
        // users_liked is kept as the array's JSON text, e.g. [3,8], or as "" when the key is
        // absent.
        wallMessage.usersLiked = likedArray != null ? likedArray.toString() : "";

        wallMessage.entryStatus = jSONObject.optInt("entryStatus");
        // fillListFields runs only after every field is set, as getEntry and searchEntries also do
        // with rows read back.
        wallMessage.fillListFields();

        int configValue2 = jSONObject.optInt("version");
        // Keeps the maximum: with 5 already held, an entry at version 4 leaves 5 and one at 9 sets
        // 9. A missing version reads as 0 and never raises it.
        if (configValue.version < configValue2) {
            configValue.version = configValue2;
        }

        // The key is set on every parsed entry, including one whose version was lower.
        configValue.key = "WALL_VERSION";
        return wallMessage;
    }

    /**
     * Stores the entry and comments returned for one wall entry. The entry's liked flag comes from
     * the top-level liked field, false when absent. Errors while storing the entry are swallowed,
     * but an exception while saving comments leaves this method.
     */
    public static void applyLikeResponse(WallManager manager, int wallMessageID, JSONObject response) {
        boolean liked = response.optBoolean("liked");

        JSONObject wallEntryJSON = response.optJSONObject("wall_entry");
        if (wallEntryJSON != null) {
            // A throwaway ConfigValue is passed, so the entry's version is read but not kept
            // anywhere.
            RequestState entry = parseEntry(wallEntryJSON, new ConfigValue());
            if (entry != null) {
                // parseEntry never sets liked, so this line is the only source of the flag for the
                // stored row.
                entry.liked = liked;
                try {
                    // A "d" status deletes the local row; otherwise the parsed entry is inserted,
                    // with conflict handling as MessageDao's insert defines it.
                    if (TextUtils.equals(entry.status, "d")) {
                        manager.database.messageDao().delete(entry);
                    } else {
                        manager.database.messageDao().insert(entry);
                    }
                } catch (Exception ignored) {

                }
            }
        }

        JSONArray commentsJSON = response.optJSONArray("comments");
        if (commentsJSON != null) {
            ArrayList<WallMessageComment> toSave = new ArrayList<>();
            ArrayList<WallMessageComment> commentsToDelete = new ArrayList<>();
            // A fresh ConfigValue collects the highest comment version across this response.
            ConfigValue configValue = new ConfigValue();
            for (int m = 0; m < commentsJSON.length(); m++) {
                JSONObject commentJSON = commentsJSON.optJSONObject(m);
                WallMessageComment entry;
                // A comment without an id is skipped, in the same way parseEntry skips an entry
                // without one.
                if (!commentJSON.has("id")) {
                    entry = null;
                } else {
                    entry = new WallMessageComment();
                    entry.id = commentJSON.optInt("id");
                    entry.text = AppUtils.getJsonStringOrEmpty("content", commentJSON);
                    entry.wallId = commentJSON.optInt("wall_entry_id");
                    entry.createdBy = commentJSON.optInt("createdBy");
                    // The comment's createdAt fills both timestamp and updatedAt.
                    entry.timestamp = commentJSON.optInt("createdAt");
                    entry.updatedAt = entry.timestamp;
                    entry.status = AppUtils.getJsonStringOrEmpty("status", commentJSON);
                    int commentVersion = commentJSON.optInt("version");
                    if (configValue.version < commentVersion) {
                        configValue.version = commentVersion;
                    }
                    // The key is built from the JSON's wall_entry_id before wallId is replaced
                    // below, e.g. 12 gives WALL_COMMENTS_VERSION12. fetchWallEntry and postComment
                    // read this key using their own entry id.
                    configValue.key = "WALL_COMMENTS_VERSION" + entry.wallId;
                }
                if (entry != null) {
                    // Every stored comment is tied to the requested entry id, whatever
                    // wall_entry_id the JSON held.
                    entry.wallId = wallMessageID;
                    if (TextUtils.equals(entry.status, "d")) {
                        commentsToDelete.add(entry);
                    } else {
                        toSave.add(entry);
                    }
                }
            }
            // Unlike applySyncResponse, there is no retry here. An exception from run() leaves
            // this method once endTransaction() has run.
            WallMessageSaveTask runner = new WallMessageSaveTask(manager, toSave, commentsToDelete, configValue, 1);
            RoomDatabase runInTransaction = manager.database;
            runInTransaction.beginTransaction();
            try {
                runner.run();
                runInTransaction.setTransactionSuccessful();
            } finally {
                runInTransaction.endTransaction();
            }
        }
        if ((wallEntryJSON == null || wallEntryJSON.length() <= 0) && commentsJSON != null) {
            commentsJSON.length();
        }
    }

    /**
     * Enqueues the wall list request and returns the Call so the caller can cancel it. The path
     * carries the stored wall, participants and tag versions in that order, e.g. 12, 4 and 9 give
     * /wall/12/4/9/list-integrated.json, followed by the auth query.
     */
    public final Call fetchWall(final ResultCallback callback) {
        MKApp mkApp = MKApp.instance;
        String url = mkApp.getCredentials().getApiUrl() + "/wall/" + ApiManager.getVersion("WALL_VERSION") + "/" + ApiManager.getVersion("PARTICIPANTS_VERSION") + "/" + ApiManager.getVersion("TAG_VERSION") + "/list-integrated.json" + ApiManager.authQuery();
        Call request = this.get(url);
        request.enqueue(new ResponseCallback(this, callback, 6));
        return request;
    }

    /**
     * Requests one entry together with its comments. For entry 15 the path is /wall/15/ followed
     * by the wall version, the WALL_COMMENTS_VERSION15 version, the participants version and the
     * tag version, and then get-integrated.json.
     */
    public final Call fetchWallEntry(int wallMessageID, ResultCallback callback) {
        // Only a weak reference reaches the pending request, so an in-flight call does not keep
        // the caller's callback reachable; it may be cleared before the response arrives.
        final WeakReference<ResultCallback> callbackRef = new WeakReference<>(callback);
        MKApp mkApp = MKApp.instance;
        String url = mkApp.getCredentials().getApiUrl() + "/wall/" + wallMessageID + "/" + ApiManager.getVersion("WALL_VERSION") + "/" + ApiManager.getVersion("WALL_COMMENTS_VERSION" + wallMessageID) + "/" + ApiManager.getVersion("PARTICIPANTS_VERSION") + "/" + ApiManager.getVersion("TAG_VERSION") + "/get-integrated.json" + ApiManager.authQuery();
        Call request = this.get(url);
        // WallRequestCallback gets kind 0 here; deleteComment uses kind 1.
        request.enqueue(new WallRequestCallback(this, callbackRef, wallMessageID, 0));
        return request;
    }

    /**
     * Reads one stored entry on the calling thread; returns null when no row has this id.
     */
    public final RequestState getEntry(int wallEntryId) {
        MessageDao messageDao = this.database.messageDao();
        // Acquires a pooled query with one argument slot; it is released in the finally block
        // below so the pool gets it back.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM WallMessage WHERE id = ?", 1);
        query.bindLong(1, wallEntryId);

        RequestState entry = null;

        ((RoomDatabase) messageDao.database).assertNotSuspendingTransaction();
        // No cursor copy is requested and no cancellation signal is passed.
        Cursor cursor = DBUtil.query((RoomDatabase) messageDao.database, query, false, null);
        try {
            // Each lookup throws if the table lacks that column, so a schema change must keep
            // these column names.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
            int videoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video");
            int createdByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int likesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likesCount");
            int commentsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commentsCount");
            int likesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "liked");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int usersLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "usersLiked");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entryStatus");

            // Only the first row is read; with no rows, entry stays null.
            if (cursor.moveToFirst()) {
                entry = new RequestState();
                entry.id = cursor.getInt(idIndex);
                entry.text = cursor.getString(textIndex);
                entry.photo = cursor.getString(photoIndex);
                entry.video = cursor.getString(videoIndex);
                entry.createdBy = cursor.getInt(createdByIndex);
                entry.createdAt = cursor.getInt(createdAtIndex);
                entry.likesCount = cursor.getInt(likesCountIndex);
                entry.commentsCount = cursor.getInt(commentsCountIndex);
                // liked is stored as an integer, and any nonzero value reads as true.
                entry.liked = cursor.getInt(likesIndex) != 0;
                entry.updatedAt = cursor.getInt(updatedAtIndex);
                entry.usersLiked = cursor.getString(usersLikedIndex);
                entry.entryStatus = cursor.getInt(statusIndex);
                entry.fillListFields();
            }
        } finally {
            cursor.close();
            query.release();
        }

        return entry;
    }

    /**
     * Returns all stored comments of one entry, in the order the query yields them, as a new list
     * that is empty when there are none.
     */
    public final ArrayList<WallMessageComment> getComments(int wallEntryId) {
        FileStore commentDao = this.database.commentDao();
        // Comments are matched by wallId, which applyLikeResponse sets to the requested entry id.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM WallMessageComment WHERE wallId = ?", 1);
        statement.bindLong(1, wallEntryId);
        ((RoomDatabase) commentDao.database).assertNotSuspendingTransaction();


        ArrayList<WallMessageComment> comments;
        Cursor cursor = DBUtil.query((RoomDatabase) commentDao.database, statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int wallIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wallId");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int createdByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");
            // The updatedAt column fills timestamp, and updatedAt is then copied from it, so both
            // hold the stored updatedAt; status is not read back.
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");

            // Capacity is the row count, so the list does not grow while it is filled.
            comments = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {

                WallMessageComment wallMessageComment = new WallMessageComment();
                wallMessageComment.id = (cursor.getInt(idIndex));
                wallMessageComment.wallId = (cursor.getInt(wallIdIndex));
                wallMessageComment.text = (cursor.getString(contentIndex));
                wallMessageComment.createdBy = (cursor.getInt(createdByIndex));
                wallMessageComment.timestamp = (cursor.getInt(timestampIndex));
                wallMessageComment.updatedAt = wallMessageComment.timestamp;

                comments.add(wallMessageComment);
            }
        } finally {
            cursor.close();
            statement.release();
        }

        return comments;
    }

    /**
     * Returns stored entries whose text contains the query, ordered by i, each descending: 0 by
     * createdAt, 1 by updatedAt, 2 by commentsCount, and any other value by likesCount. The four
     * branches differ only in their ORDER BY clause.
     */
    public final java.util.ArrayList searchEntries(String query, int i) {
        ArrayList<RequestState> entries = null;
        // The query is wrapped in % wildcards and lowercased, e.g. "Hall B" gives "%%hall b%%",
        // matching any text that contains it. SQLite's LIKE ignores ASCII case by default, and a %
        // or _ typed in the query acts as a wildcard too.
        final String pattern = ("%%" + query + "%%").toLowerCase();

        if (i == 0) {
            MessageDao messageDao = this.database.messageDao();
            RoomSQLiteQuery query1 = RoomSQLiteQuery.acquire("SELECT * FROM WallMessage WHERE text LIKE ? ORDER BY createdAt DESC", 1);
            query1.bindString(1, pattern);
            ((RoomDatabase) messageDao.database).assertNotSuspendingTransaction();

            Cursor cursor = DBUtil.query((RoomDatabase) messageDao.database, query1, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                int videoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video");
                int createdByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");
                int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                int likesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likesCount");
                int commentsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commentsCount");
                int likedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "liked");
                int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                int usersLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "usersLiked");
                int entryStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entryStatus");

                // The list is created only after every column lookup succeeds; each row is built
                // field by field as in getEntry.
                entries = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    RequestState entry = new RequestState();
                    entry.id = cursor.getInt(idIndex);
                    entry.text = cursor.getString(textIndex);
                    entry.photo = cursor.getString(photoIndex);
                    entry.video = cursor.getString(videoIndex);
                    entry.createdBy = cursor.getInt(createdByIndex);
                    entry.createdAt = cursor.getInt(createdAtIndex);
                    entry.likesCount = cursor.getInt(likesCountIndex);
                    entry.commentsCount = cursor.getInt(commentsCountIndex);
                    entry.liked = cursor.getInt(likedIndex) != 0;
                    entry.updatedAt = cursor.getInt(updatedAtIndex);
                    entry.usersLiked = cursor.getString(usersLikedIndex);
                    entry.entryStatus = cursor.getInt(entryStatusIndex);
                    entry.fillListFields();
                    entries.add(entry);
                }
            } finally {
                cursor.close();
                query1.release();
            }
        } else if (i == 1) {
            MessageDao messageDao = this.database.messageDao();
            // Same as the createdAt branch, but ordered by updatedAt, so recently edited entries
            // come first.
            RoomSQLiteQuery query2 = RoomSQLiteQuery.acquire("SELECT * FROM WallMessage WHERE text LIKE ? ORDER BY updatedAt DESC", 1);
            query2.bindString(1, pattern);
            ((RoomDatabase) messageDao.database).assertNotSuspendingTransaction();

            Cursor cursor = DBUtil.query((RoomDatabase) messageDao.database, query2, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                int videoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video");
                int createdByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");
                int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                int likesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likesCount");
                int commentsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commentsCount");
                int likedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "liked");
                int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                int usersLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "usersLiked");
                int entryStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entryStatus");

                entries = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    RequestState entry = new RequestState();
                    entry.id = cursor.getInt(idIndex);
                    entry.text = cursor.getString(textIndex);
                    entry.photo = cursor.getString(photoIndex);
                    entry.video = cursor.getString(videoIndex);
                    entry.createdBy = cursor.getInt(createdByIndex);
                    entry.createdAt = cursor.getInt(createdAtIndex);
                    entry.likesCount = cursor.getInt(likesCountIndex);
                    entry.commentsCount = cursor.getInt(commentsCountIndex);
                    entry.liked = cursor.getInt(likedIndex) != 0;
                    entry.updatedAt = cursor.getInt(updatedAtIndex);
                    entry.usersLiked = cursor.getString(usersLikedIndex);
                    entry.entryStatus = cursor.getInt(entryStatusIndex);
                    entry.fillListFields();
                    entries.add(entry);
                }
            } finally {
                cursor.close();
                query2.release();
            }

        } else if (i == 2) {
            MessageDao messageDao = this.database.messageDao();
            // Same row mapping; entries with the most comments come first.
            RoomSQLiteQuery query3 = RoomSQLiteQuery.acquire("SELECT * FROM WallMessage WHERE text LIKE ? ORDER BY commentsCount DESC", 1);
            query3.bindString(1, pattern);
            ((RoomDatabase) messageDao.database).assertNotSuspendingTransaction();

            Cursor cursor = DBUtil.query((RoomDatabase) messageDao.database, query3, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                int videoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video");
                int createdByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");
                int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                int likesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likesCount");
                int commentsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commentsCount");
                int likedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "liked");
                int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                int usersLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "usersLiked");
                int entryStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entryStatus");

                entries = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    RequestState entry = new RequestState();
                    entry.id = cursor.getInt(idIndex);
                    entry.text = cursor.getString(textIndex);
                    entry.photo = cursor.getString(photoIndex);
                    entry.video = cursor.getString(videoIndex);
                    entry.createdBy = cursor.getInt(createdByIndex);
                    entry.createdAt = cursor.getInt(createdAtIndex);
                    entry.likesCount = cursor.getInt(likesCountIndex);
                    entry.commentsCount = cursor.getInt(commentsCountIndex);
                    entry.liked = cursor.getInt(likedIndex) != 0;
                    entry.updatedAt = cursor.getInt(updatedAtIndex);
                    entry.usersLiked = cursor.getString(usersLikedIndex);
                    entry.entryStatus = cursor.getInt(entryStatusIndex);
                    entry.fillListFields();
                    entries.add(entry);
                }
            } finally {
                cursor.close();
                query3.release();
            }
        } else {
            MessageDao messageDao = this.database.messageDao();
            // Reached for any i other than 0, 1 or 2, negatives included, ordering by likesCount.
            RoomSQLiteQuery query4 = RoomSQLiteQuery.acquire("SELECT * FROM WallMessage WHERE text LIKE ? ORDER BY likesCount DESC", 1);
            query4.bindString(1, pattern);
            ((RoomDatabase) messageDao.database).assertNotSuspendingTransaction();

            Cursor cursor = DBUtil.query((RoomDatabase) messageDao.database, query4, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
                int videoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video");
                int createdByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");
                int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                int likesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "likesCount");
                int commentsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commentsCount");
                int likedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "liked");
                int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                int usersLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "usersLiked");
                int entryStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entryStatus");

                entries = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    RequestState entry = new RequestState();
                    entry.id = cursor.getInt(idIndex);
                    entry.text = cursor.getString(textIndex);
                    entry.photo = cursor.getString(photoIndex);
                    entry.video = cursor.getString(videoIndex);
                    entry.createdBy = cursor.getInt(createdByIndex);
                    entry.createdAt = cursor.getInt(createdAtIndex);
                    entry.likesCount = cursor.getInt(likesCountIndex);
                    entry.commentsCount = cursor.getInt(commentsCountIndex);
                    entry.liked = cursor.getInt(likedIndex) != 0;
                    entry.updatedAt = cursor.getInt(updatedAtIndex);
                    entry.usersLiked = cursor.getString(usersLikedIndex);
                    entry.entryStatus = cursor.getInt(entryStatusIndex);
                    entry.fillListFields();
                    entries.add(entry);
                }
            } finally {
                cursor.close();
                query4.release();
            }
        }

        // Each branch assigns entries unless its query throws, so a normal return is a list that
        // is empty when nothing matches.
        return entries;
    }

    /**
     * Writes one entry straight through messageDao, outside any transaction and on the calling
     * thread.
     */
    public final void saveEntry(RequestState wallMessage) {
        this.database.messageDao().insert(wallMessage);
    }

    /**
     * Sends a new wall entry as a multipart form with an optional photo and an optional video;
     * file and file2 may each be null to leave that part out. The stored wall, participants and
     * tag versions go along as text fields.
     */
    public final void postEntry(File file, File file2, String str, ResultCallback callback) {
        MultipartBody.Builder multipartBody = new MultipartBody.Builder();
        multipartBody.setType(MultipartBody.FORM);
        multipartBody.addFormDataPart("device_type", "android");
        // app_version is a fixed string that postComment, likeEntry, deleteEntry, deleteComment
        // and deleteEntryAsAdmin also send; reportEntry and moderateEntry send neither it nor
        // device_type.
        multipartBody.addFormDataPart("app_version", "2024.2.1");
        // Appending "" turns the numeric version into the text a form part needs.
        multipartBody.addFormDataPart("version", ApiManager.getVersion("WALL_VERSION") + "");
        multipartBody.addFormDataPart("participantsVersion", ApiManager.getVersion("PARTICIPANTS_VERSION") + "");
        multipartBody.addFormDataPart("tagsVersion", ApiManager.getVersion("TAG_VERSION") + "");

        // A failure while adding the message is only printed, and the request is still sent
        // without that part.
        try {
            multipartBody.addFormDataPart("message", str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (file != null) {
            // Each upload gets a random UUID file name, e.g. <uuid>.jpeg, so each photo or video
            // carries a fresh name.
            String uuid = UUID.randomUUID().toString();
            multipartBody.addFormDataPart("photo", uuid + ".jpeg", RequestBody.create(file, MediaType.get("image/jpeg")));
        }

        if (file2 != null) {
            file2.length();
            String uuid2 = UUID.randomUUID().toString();
            multipartBody.addFormDataPart("video", uuid2 + ".mp4", RequestBody.create(file2, MediaType.get("video/mp4")));
        }

        MKApp mkApp = MKApp.instance;
        Call httpPost = this.postMultipart(mkApp.getCredentials().getApiUrl() + "/wall/post.json" + ApiManager.authQuery(), multipartBody);
        httpPost.enqueue(new WallListener(this, callback, file, file2, str));
    }

    /**
     * Posts a comment on one entry as JSON. comments_version is the version stored under
     * WALL_COMMENTS_VERSION plus the entry id, e.g. WALL_COMMENTS_VERSION15 for entry 15, which is
     * the key form applyLikeResponse writes.
     */
    public final void postComment(int wallMessageID, String message, ResultCallback callback) {
        JSONObject jsonBody = new JSONObject();

        // Any exception here is only printed, and the request is sent with the fields put before
        // it.
        try {
            jsonBody.put("message", message);
            jsonBody.put("device_type", "android");
            jsonBody.put("app_version", "2024.2.1");
            jsonBody.put("comments_version", ApiManager.getVersion("WALL_COMMENTS_VERSION" + wallMessageID));
        } catch (Exception e) {
            e.printStackTrace();
        }

        MKApp mkApp = MKApp.instance;
        Call httpPost = this.postJson(mkApp.getCredentials().getApiUrl() + "/wall/" + wallMessageID + "/comment.json" + ApiManager.authQuery(), jsonBody);
        httpPost.enqueue(new MultiRequestCallback(this, callback, wallMessageID, message, 2));
    }

    /**
     * Sends the requested like state for an entry as the "like" field. The local row is not
     * changed by this method; WallFlagCallback receives the entry and the requested state.
     */
    public final void likeEntry(RequestState entry, boolean liked, ResultCallback callback) {
        JSONObject body = new JSONObject();

        try {
            body.put("like", liked);
            body.put("device_type", "android");
            body.put("app_version", "2024.2.1");
        } catch (Exception e) {
            e.printStackTrace();
        }

        MKApp mkApp = MKApp.instance;
        Call httpPost = this.postJson(mkApp.getCredentials().getApiUrl() + "/wall/" + entry.id + "/like.json" + ApiManager.authQuery(), body);
        httpPost.enqueue(new WallFlagCallback(this, callback, entry, liked));
    }

    /**
     * Reports an entry, or one of its comments when commentId is above 0. The message is trimmed
     * and left out when blank, so a blank message with commentId 0 sends an empty JSON object.
     */
    public final void reportEntry(RequestState entry, String message, int commentId, ResultCallback callback) {
        JSONObject jsonBody = new JSONObject();

        try {
            if (!TextUtils.isEmpty(message.trim())) {
                jsonBody.put("message", message.trim());
            }

            if (commentId > 0) {
                jsonBody.put("comment", commentId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        MKApp mkApp = MKApp.instance;
        Call httpPost = this.postJson(mkApp.getCredentials().getApiUrl() + "/wall/" + entry.id + "/report.json" + ApiManager.authQuery(), jsonBody);
        httpPost.enqueue(new WallSendCallback(this, callback, entry, message, commentId));
    }

    /**
     * Deletes an entry through the user API path /wall/<id>/delete.json; WallRemoveCallback gets
     * kind 0, where deleteEntryAsAdmin uses kind 1.
     */
    public final void deleteEntry(RequestState entry, ResultCallback callback) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("device_type", "android");
            jsonBody.put("app_version", "2024.2.1");
        } catch (Exception e) {
            e.printStackTrace();
        }

        MKApp mkApp = MKApp.instance;
        String sb = mkApp.getCredentials().getApiUrl() + "/wall/" + entry.id + "/delete.json" + ApiManager.authQuery();
        Call request = this.postJson(sb, jsonBody);
        request.enqueue(new WallRemoveCallback(this, callback, entry, 0));
    }

    /**
     * Deletes a comment through the admin API: the admin base URL, the credentials' adminSlug and
     * the comment id form the path, e.g. comment 88 goes to
     * .../api/1/admin/secured/<slug>/wall-comment/88/delete.json, followed by the auth query.
     */
    public final void deleteComment(int commentId, ResultCallback callback) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("device_type", "android");
            jsonBody.put("app_version", "2024.2.1");
        } catch (Exception e) {
            e.printStackTrace();
        }

        MKApp mkApp = MKApp.instance;
        // Admin requests use getAdminBaseUrl, where the user requests use getApiUrl.
        String baseUrl = mkApp.getCredentials().getAdminBaseUrl();
        MKApp mkApp2 = MKApp.instance;
        // If adminSlug held an object that is not a String, this cast would throw
        // ClassCastException before any request is made.
        String sb = baseUrl + "/api/1/admin/secured/" + ((String) mkApp2.getCredentials().adminSlug) + "/wall-comment/" + commentId + "/delete.json" + ApiManager.authQuery();
        Call request = this.postJson(sb, jsonBody);
        // The comment id goes in the slot where fetchWallEntry passes an entry id, with kind 1
        // instead of 0.
        request.enqueue(new WallRequestCallback(this, callback, commentId, 1));
    }

    /**
     * Same body as deleteEntry, but sent to the admin wall-entry path for the entry's id, with
     * WallRemoveCallback kind 1.
     */
    public final void deleteEntryAsAdmin(RequestState entry, ResultCallback callback) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("device_type", "android");
            jsonBody.put("app_version", "2024.2.1");
        } catch (Exception e) {
            e.printStackTrace();
        }

        MKApp mkApp = MKApp.instance;
        String baseUrl = mkApp.getCredentials().getAdminBaseUrl();
        MKApp mkApp2 = MKApp.instance;
        String sb = baseUrl + "/api/1/admin/secured/" + ((String) mkApp2.getCredentials().adminSlug) + "/wall-entry/" + entry.id + "/delete.json" + ApiManager.authQuery();

        Call request = this.postJson(sb, jsonBody);
        request.enqueue(new WallRemoveCallback(this, callback, entry, 1));
    }

    /**
     * Sends a moderation decision for one entry, with answerYesNo placed in the path, e.g. entry
     * 15 with 1 gives .../wall-entry/15/1/moderate.json. Unlike the other requests, the URL has no
     * authQuery() suffix and the body is an empty JSON object.
     */
    public final void moderateEntry(int wallMessageID, int answerYesNo, ResultCallback callback) {
        JSONObject jsonBody = new JSONObject();

        final MKApp mkApp = MKApp.instance;
        final String baseUrl = mkApp.getCredentials().getAdminBaseUrl();
        final MKApp mkApp2 = MKApp.instance;
        final String url = baseUrl + "/api/1/admin/secured/" + ((String) mkApp2.getCredentials().adminSlug) + "/wall-entry/" + wallMessageID + "/" + answerYesNo + "/moderate.json";

        Call request = this.postJson(url, jsonBody);
        request.enqueue(new ChatLoadCallback(this, callback, wallMessageID, answerYesNo, 1));
    }

    /**
     * Hands the loaded entry to the callback on the main thread.
     */
    public final void notifyEntry(ResultCallback callback, RequestState entry) {
        postData(callback, entry);
    }

    /**
     * Stores the entry and comments of a comment response, as applyLikeResponse.
     */
    public static void applyEntryResponse(WallManager manager, int wallMessageID, JSONObject response) {
        applyLikeResponse(manager, wallMessageID, response);
    }

    /**
     * saveMessage, like and deleteMessage forward unchanged to saveEntry, likeEntry and
     * deleteComment, so any change to those methods applies here as well.
     */
    public final void saveMessage(RequestState wallMessage) {
        saveEntry(wallMessage);
    }

    public final void like(RequestState entry, boolean liked, ResultCallback callback) {
        likeEntry(entry, liked, callback);
    }

    /**
     * Takes a comment id, not an entry id, because it forwards to deleteComment.
     */
    public final void deleteMessage(int commentId, ResultCallback callback) {
        deleteComment(commentId, callback);
    }

    /**
     * Deletes the user's own entry again (the retry of WallRemoveCallback kind 0), as deleteEntry.
     */
    public final void add(RequestState entry, ResultCallback callback) {
        deleteEntry(entry, callback);
    }

    /**
     * Deletes the entry as admin again (the retry of WallRemoveCallback kind 1), as
     * deleteEntryAsAdmin.
     */
    public final void remove(RequestState entry, ResultCallback callback) {
        deleteEntryAsAdmin(entry, callback);
    }

    /**
     * The stored entry with this id, as getEntry.
     */
    public final RequestState getMessage(int wallEntryId) {
        return getEntry(wallEntryId);
    }
}
