package app.chat;




import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;

import app.serial.AppUtils;

import auth.AuthToken;

import ipc.MessengerIpcClient;

import java.io.File;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import model.CurrentUser;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;
import pl.elnobex.mkonferencja.manager.RequestCallback;
import pl.elnobex.mkonferencja.manager.SyncCallback;

import config.ConfigValue;

/* Manages the app's chat data (rooms, chat messages), syncs it with the server and owns
   the local ChatDatabaseHelper store. */
public final class ChatRepository extends ApiManager {
    /**
     * Static, so it is shared by every instance. Once non-null it is never reloaded from prefs.
     */
    public static AuthToken cachedSession;
    public static boolean dirty;
    /**
     * Contents depend on the constructor. The one-argument form puts a Handler here and
     * EncryptedPrefs in prefs. The two-argument form puts a ChatDatabaseHelper here and the user
     * id in prefs. Each cast below needs the matching form.
     */
    public final Object database;
    public final Object prefs;
    /**
     * The main-thread Handler of the one-argument form (the same object as database), which
     * results are posted on.
     */
    public Object handler;
    /**
     * The chat database of the two-argument form (the same ChatDatabaseHelper as database), which
     * MKApp closes when it drops this repository.
     */
    public Object storage;

    public ChatRepository(Context context) {
        super(context);
        this.database = new Handler(Looper.getMainLooper());
        this.prefs = new EncryptedPrefs("global", true);
        this.handler = this.database;
    }

    public ChatRepository(Context context, String userId) {
        super(context);
        // prefs must be assigned before the helper is created, because the helper reads
        // owner.prefs as its database name.
        this.prefs = userId;
        this.database = new ChatDatabaseHelper(this, this.context);
        this.storage = this.database;
    }

    /* sendMessageWithPhoto(): sends a chat message as a multipart form, with an optional
       JPEG photo. */
    public final void sendMessageWithPhoto(File photoFile, String message, int roomId, int userId,
                                            ResultCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder();
        body.setType(MultipartBody.FORM);
        // -1 means no room, so room_id is left out. The version key still uses -1.
        if (roomId != -1) {
            body.addFormDataPart("room_id", "" + roomId);
        }
        body.addFormDataPart("message", message);
        body.addFormDataPart("user_id", "" + userId);
        // Key is "CHAT_VERSION" + user id + room id. User "42" and room 7 give "CHAT_VERSION427".
        body.addFormDataPart("version", "" + ApiManager.getVersion("CHAT_VERSION" + (String) this.prefs + roomId));
        if (photoFile != null) {
            // A random UUID file name gives each upload its own name.
            body.addFormDataPart("photo", UUID.randomUUID().toString() + ".jpeg", RequestBody.create(photoFile, MediaType.get("image/jpeg")));
        }
        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        StringBuilder sb = new StringBuilder();
        sb.append(app.getCredentials().getApiUrl());
        sb.append("/chat/message.json");
        sb.append(ApiManager.getAuthQuery());
        String endpoint = sb.toString();
        postMultipart(endpoint, body).enqueue(new SyncCallback(this, callback, photoFile, message, roomId, userId));
    }

    /* fetchRoom(): fetches the chat rooms of the signed-in user (those of the user's groups), so a
       room that is not stored yet arrives. Returns the call. */
    public final Call fetchRoom(CurrentUser user, ResultCallback callback) {
        return fetchRooms(UserService.getGroupsArray(), callback);
    }

    /* fetchRooms(): fetches the chat rooms, limited to the given groups when they are given.
       Returns the call. */
    public final Call fetchRooms(JSONArray roomIds, ResultCallback callback) {
        JSONObject body = new JSONObject();
        // With null roomIds the body stays empty and no groups filter is sent.
        if (roomIds != null) {
            try {
                JSONArray groupsArray = new JSONArray();
                int count = roomIds.length();
                for (int i = 0; i < count; i++) {
                    // optJSONObject gives null for a non-object entry. The resulting exception is
                    // caught below, and the body then has no "groups".
                    JSONObject group = roomIds.optJSONObject(i);
                    int groupId = group.optInt("id");
                    groupsArray.put(groupId);
                }
                body.put("groups", groupsArray);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        StringBuilder sb = new StringBuilder();
        sb.append(app.getCredentials().getApiUrl());
        sb.append("/chat/");
        // The path carries three stored versions: rooms for this user, participants and tags. For
        // example, ".../chat/5/3/2/rooms-integrated.json".
        sb.append(ApiManager.getVersion("CHAT_ROOMS_VERSION" + (String) this.prefs));
        sb.append("/");
        sb.append(ApiManager.getVersion("PARTICIPANTS_VERSION"));
        sb.append("/");
        sb.append(ApiManager.getVersion("TAG_VERSION"));
        sb.append("/rooms-integrated.json");
        sb.append(ApiManager.getAuthQuery());
        String endpoint = sb.toString();
        Call call = this.postJson(endpoint, body);
        call.enqueue(new MessengerIpcClient(this, callback, roomIds, 6));
        return call;
    }

    /* loadRoom(): reads one room from the local ChatRoom table by id; null when no row exists */
    public final ChatRoom loadRoom(int roomId) {
        ChatDatabaseHelper db = (ChatDatabaseHelper) this.database;
        Context context = db.context;
        Handler uiHandler = new Handler(Looper.getMainLooper());
        Context appCtx = context.getApplicationContext();
        MKApp.Companion.getClass();
        Intrinsics.checkNotNull(MKApp.instance);
        CurrentUser user = UserService.loadUser();
        String query = "SELECT * FROM ChatRoom WHERE id = ?";
        String[] args = { String.valueOf(roomId) };
        SQLiteDatabase readableDatabase = db.getReadableDatabase();
        Cursor cursor = readableDatabase.rawQuery(query, args);
        cursor.moveToFirst();
        ChatRoom ret = null;
        // id is the primary key, so at most one row. null when none exists.
        while (!cursor.isAfterLast()) {
            ret = db.readRoom(cursor, user);
            cursor.moveToNext();
        }
        cursor.close();
        return ret;
    }

    /* deleteMessage(): asks the admin API to delete a message. */
    public final void deleteMessage(AgendaItem message, ResultCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("device_type", "android");
            body.put("app_version", "2024.2.1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        // Message deletion goes to the admin endpoint on the server URL, not the API URL, with the
        // credentials' slug in the path.
        String serverUrl = app.getCredentials().getServerUrl();
        MKApp app1 = MKApp.instance;
        Intrinsics.checkNotNull(app1);
        StringBuilder sb = new StringBuilder();
        sb.append(serverUrl);
        sb.append("/api/1/admin/secured/");
        sb.append((String) app1.getCredentials().slug);
        sb.append("/chat/");
        sb.append(message.id);
        sb.append("/delete.json");
        sb.append(ApiManager.getAuthQuery());
        String endpoint = sb.toString();
        this.postJson(endpoint, body).enqueue(new MessengerIpcClient(this, callback, message, 7));
    }

    /* sendTextMessage(): sends a plain text chat message. */
    public final void sendTextMessage(int roomId, int userId, String message, ResultCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("message", message);
            // -1 leaves room_id out of the body, and the same holds for user_id below.
            if (roomId != -1) {
                body.put("room_id", roomId);
            }
            if (userId != -1) {
                body.put("user_id", userId);
            }
            body.put("version", ApiManager.getVersion("CHAT_VERSION" + (String) this.prefs + roomId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        StringBuilder sb = new StringBuilder();
        sb.append(app.getCredentials().getApiUrl());
        sb.append("/chat/message.json");
        sb.append(ApiManager.getAuthQuery());
        String endpoint = sb.toString();
        this.postJson(endpoint, body).enqueue(new RequestCallback(this, callback, roomId, message, userId));
    }

    /* fetchMessages(): loads the messages of a room and notifies the ResultCallback via
       ChatLoadCallback */
    public final void fetchMessages(int roomId, int userId, ResultCallback callback) {
        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        StringBuilder sb = new StringBuilder();
        sb.append(app.getCredentials().getApiUrl());
        sb.append("/chat/");
        sb.append(roomId);
        sb.append("/");
        sb.append(userId);
        sb.append("/");
        // For example, room 7, user 3 and versions 10, 5 and 2 give
        // ".../chat/7/3/10/5/2/messages-integrated.json".
        sb.append(ApiManager.getVersion("CHAT_VERSION" + (String) this.prefs + roomId));
        sb.append("/");
        sb.append(ApiManager.getVersion("PARTICIPANTS_VERSION"));
        sb.append("/");
        sb.append(ApiManager.getVersion("TAG_VERSION"));
        sb.append("/messages-integrated.json");
        sb.append(ApiManager.getAuthQuery());
        String endpoint = sb.toString();
        // Kind 0 makes ChatLoadCallback treat this as a ChatRepository.
        this.get(endpoint).enqueue(new ChatLoadCallback(this, callback, roomId, userId, 0));
    }

    /* getSession(): returns the cached session, loading it from prefs on first use; null when
       no access token is stored */
    public final AuthToken getSession() {
        AuthToken cached = ChatRepository.cachedSession;
        if (cached != null) {
            return cached;
        }
        AuthToken token = new AuthToken();
        // Needs the one-argument constructor, where prefs holds EncryptedPrefs.
        EncryptedPrefs prefsRef = (EncryptedPrefs) this.prefs;
        token.accessToken = prefsRef.getString("accessToken", "");
        token.refreshToken = prefsRef.getString("refreshToken", "");
        // An empty access token returns null and caches nothing, so the next call reads prefs
        // again. An empty refresh token alone does not prevent caching.
        if (TextUtils.isEmpty(token.accessToken)) {
            ChatRepository.cachedSession = null;
            return null;
        }
        ChatRepository.cachedSession = token;
        return token;
    }

    // Parses one message and keeps the highest "version" seen in the accumulator
    public final AgendaItem parseMessage(JSONObject obj, ConfigValue version) {
        AgendaItem message = new AgendaItem();
        message.id = obj.optInt("id");
        message.message = AppUtils.getJsonStringOrEmpty("message", obj);
        message.photo = AppUtils.getJsonStringOrEmpty("photo", obj);
        message.roomId = obj.optInt("room_id");
        message.createdBy = obj.optInt("createdBy");
        message.timestamp = obj.optInt("createdAt_ts");
        message.status = obj.optString("status");
        message.chatRoomTopic = obj.optString("chatRoomTopic");
        message.token = obj.optString("token");
        message.text = message.message;
        message.time = message.timestamp;
        message.photoUrl = message.photo;
        message.userId = message.createdBy;
        int newVersion = obj.optInt("version");
        // The accumulator only grows, so across a batch it ends at the highest version.
        if (version.version < newVersion) {
            version.version = newVersion;
        }
        version.key = "CHAT_VERSION" + (String) this.prefs + message.roomId;
        return message;
    }

    // Stores the messages in one transaction; messages with status "d" are deleted instead
    public final void saveMessages(JSONArray messagesJson) {
        boolean empty = AppUtils.isNullOrEmptyArray(messagesJson);
        // A null or empty array does nothing, not even open a transaction.
        if (!empty) {
            Object db = this.database;
            SQLiteDatabase writeDb = ((ChatDatabaseHelper) db).getWritableDatabase();
            writeDb.beginTransaction();
            try {
                ConfigValue maxVersion = new ConfigValue();
                int count = messagesJson.length();
                for (int i = 0; i < count; i++) {
                    JSONObject msgObj = messagesJson.optJSONObject(i);
                    AgendaItem message = this.parseMessage(msgObj, maxVersion);
                    String status = message.status;
                    int cmp = status.compareTo("d");
                    // Only the exact status "d" deletes. A missing status is read as "", so the
                    // message is inserted.
                    if (cmp == 0) {
                        ChatDatabaseHelper.deleteMessage((ChatDatabaseHelper) db, message);
                    } else {
                        ChatDatabaseHelper.insertMessage((ChatDatabaseHelper) db, message);
                    }
                }
                // Versions are saved only once every row succeeded. Any exception skips both
                // lines, the transaction rolls back and the old version stays.
                writeDb.setTransactionSuccessful();
                ApiManager.saveVersions(maxVersion);
            } catch (Exception e0) {
            } finally {
                // Always ends the transaction, committing only if it was marked successful.
                writeDb.endTransaction();
            }
        }
    }

    // saveMessageInTransaction(): parses and stores a single message in a transaction;
    // errors are swallowed and the parsed message (or null) is returned
    public static AgendaItem saveMessageInTransaction(ChatRepository repo, JSONObject data) {
        Object db = repo.database;
        // This is the writable database.
        SQLiteDatabase readableDb = ((ChatDatabaseHelper) db).getWritableDatabase();
        readableDb.beginTransaction();
        AgendaItem newMessage = null;
        try {
            ConfigValue maxVersion = new ConfigValue();
            newMessage = repo.parseMessage(data, maxVersion);
            ChatDatabaseHelper helper = (ChatDatabaseHelper) db;
            ChatDatabaseHelper.insertMessage(helper, newMessage);
            readableDb.setTransactionSuccessful();
            ApiManager.saveVersions(maxVersion);
        } catch (Exception e) {
        } finally {
            readableDb.endTransaction();
        }
        // null when parsing threw before a message was built.
        return newMessage;
    }

    // parseRoom(): parses one room and keeps the highest "version" seen in the accumulator,
    // recorded under "CHAT_ROOMS_VERSION" + prefs
    public static ChatRoom parseRoom(ChatRepository repo, JSONObject data, ConfigValue maxVersion) {
        repo.getClass();
        ChatRoom room = new ChatRoom();
        room.id = data.optInt("id");
        room.name = AppUtils.getJsonStringOrEmpty("name", data);
        room.type = data.optInt("type");
        room.position = data.optInt("position");
        // Server total. readRoom subtracts the locally stored count from it.
        room.messageCount = data.optInt("messageCount");
        room.createdBy = data.optInt("createdBy");
        room.interlocutor = data.optInt("interlocutor");
        room.timestamp = data.optInt("lastMessageDate_ts");
        room.status = AppUtils.getJsonStringOrEmpty("status", data);
        room.chatRoomTopic = AppUtils.getJsonStringOrEmpty("chatRoomTopic", data);
        room.token = AppUtils.getJsonStringOrEmpty("token", data);
        int newVersion = data.optInt("version");
        if (maxVersion.version < newVersion) {
            maxVersion.version = newVersion;
        }
        // Unlike the message key, this one has no room id: one rooms version per user.
        maxVersion.key = "CHAT_ROOMS_VERSION" + (String) repo.prefs;
        return room;
    }

    /* getAuthToken(): the session, as getSession. */
    public final AuthToken getAuthToken() {
        return getSession();
    }

    /* getUser(): the logged-in user stored in the preferences, null when nobody is logged in. */
    public final CurrentUser getUser() {
        return UserService.loadUser();
    }

    public final CurrentUser getCurrentUser() {
        return UserService.loadUser();
    }

    /* fetchData(): the chat rooms of the given groups, as fetchRooms. */
    public final Call fetchData(JSONArray groups, ResultCallback callback) {
        return fetchRooms(groups, callback);
    }

    public final Call saveGroups(JSONArray groups, ResultCallback callback) {
        return fetchRooms(groups, callback);
    }

    public final Call requestData(JSONArray groups, ResultCallback callback) {
        return fetchRooms(groups, callback);
    }

    public final Call loadGroups(JSONArray groups, ResultCallback callback) {
        return fetchRooms(groups, callback);
    }

    /* filterRemove(): deletes the message, as deleteMessage. */
    public final void filterRemove(AgendaItem message, ResultCallback callback) {
        deleteMessage(message, callback);
    }

    /* sendMessage(): sends a text message again (the retry of a failed send), as sendTextMessage. */
    public final void sendMessage(int roomId, int userId, String message, ResultCallback callback) {
        sendTextMessage(roomId, userId, message, callback);
    }

    /* parseAgendaItem(): saves the message of a send response, as saveMessageInTransaction. */
    public static AgendaItem parseAgendaItem(ChatRepository repo, JSONObject data) {
        return saveMessageInTransaction(repo, data);
    }

    /* getParticipants(): the stored participants; an empty query lists them all. */
    public final java.util.ArrayList getParticipants(String query, int mode) {
        return MKApp.instance.getSessionStore().getParticipants();
    }

    /* getAgendaItems(): the stored agenda items. */
    public final java.util.ArrayList getAgendaItems() {
        return MKApp.instance.getSessionStore().getAgendaItems();
    }

    /* loadRooms(): reads every room of the local ChatRoom table, in table order. */
    public final java.util.ArrayList loadRooms() {
        ChatDatabaseHelper db = (ChatDatabaseHelper) this.database;
        CurrentUser user = UserService.loadUser();
        java.util.ArrayList rooms = new java.util.ArrayList();
        Cursor cursor = db.getReadableDatabase().rawQuery("SELECT * FROM ChatRoom", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            rooms.add(db.readRoom(cursor, user));
            cursor.moveToNext();
        }
        cursor.close();
        return rooms;
    }
}
