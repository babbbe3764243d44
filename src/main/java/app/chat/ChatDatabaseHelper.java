/*
 * Keeps chat rooms and messages in a SQLite database at schema version 6, whose file name is the
 * owning repository's prefs value. Static helpers write or delete single rows through the writable
 * database and open no transaction of their own, so a caller such as saveMessages can batch them
 * in one. readRoom turns a ChatRoom cursor row into a ChatRoom, querying the ChatMessage table of
 * the same database on the way. For a direct room it also looks up the other participant's contact
 * using the stored context.
 */
package app.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.Contact2;
import model.CurrentUser;

import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.AppComponents;

import app.json.JsonUtils;

/* Local SQLite store for chat rooms and chat messages. */
public final class ChatDatabaseHelper extends SQLiteOpenHelper {
    public static final int DEFAULT_ROOM_ID = 0;
    public final ChatRepository owner;
    public final Context context;

    public ChatDatabaseHelper(ChatRepository ownerRepo, Context context) {
        // The owner's prefs is cast to String and used as the database file name, so only a
        // repository built with a user id can own this helper, and each user id gets its own file.
        super(context, (String) ownerRepo.prefs, null, 6);
        this.owner = ownerRepo;
        this.context = context;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // readRoom reads ChatRoom columns by position, 0 for id through 9 for token; the upgrade
        // path appends chatRoomTopic and token last, so both layouts agree.
        db.execSQL("CREATE TABLE 'ChatRoom' ('id' integer PRIMARY KEY, 'name' text, 'type' integer, 'position' integer, 'messageCount' integer, 'createdBy' integer, 'interlocutor' integer, 'timestamp' integer, 'chatRoomTopic' text, 'token' text);");
        db.execSQL("CREATE TABLE 'ChatMessage' ('id' integer PRIMARY KEY, 'message' text, 'room_id' integer, 'createdBy' integer, 'read' integer DEFAULT 0, 'timestamp' integer, 'photo' text);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps are cumulative: a version 4 database gets the photo column and then the version 6
        // changes; fresh installs skip this since onCreate already has every column.
        if (oldVersion < 5) {
            db.execSQL("ALTER TABLE 'ChatMessage' ADD 'photo' text;");
        }
        if (oldVersion < 6) {
            // Clears the stored rooms version that fetchRooms puts in its URL, so the next rooms
            // request does not reuse the version from before these columns existed.
            ApiManager.removeVersion("CHAT_ROOMS_VERSION" + (String) owner.prefs);
            db.execSQL("ALTER TABLE 'ChatRoom' ADD 'chatRoomTopic' text;");
            db.execSQL("ALTER TABLE 'ChatRoom' ADD 'token' text;");
        }
    }

    // insertMessage(): inserts a chat message row as unread; a failing insert is ignored
    public static void insertMessage(ChatDatabaseHelper helper, AgendaItem message) {
        SQLiteDatabase writeDb = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", Integer.valueOf(message.id));
        values.put("message", message.message);
        values.put("room_id", Integer.valueOf(message.roomId));
        values.put("createdBy", Integer.valueOf(message.createdBy));
        values.put("read", Integer.valueOf(0));
        values.put("timestamp", Integer.valueOf(message.timestamp));
        values.put("photo", message.photo);
        try {
            // Conflict algorithm 2 is CONFLICT_ABORT: a message whose id is already stored makes
            // the insert throw, the catch drops it, and the existing row, with its read flag,
            // stays unchanged.
            writeDb.insertWithOnConflict("ChatMessage", null, values, 2);
        } catch (Exception e) {
        }
    }

    // replaceRoom(): inserts or replaces a ChatRoom row
    public static void replaceRoom(ChatDatabaseHelper helper, ChatRoom room) {
        SQLiteDatabase writeDb = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", Integer.valueOf(room.id));
        values.put("name", room.name);
        values.put("type", Integer.valueOf(room.type));
        values.put("position", Integer.valueOf(room.position));
        values.put("messageCount", Integer.valueOf(room.messageCount));
        values.put("createdBy", Integer.valueOf(room.createdBy));
        values.put("interlocutor", Integer.valueOf(room.interlocutor));
        values.put("timestamp", Integer.valueOf(room.timestamp));
        values.put("chatRoomTopic", room.chatRoomTopic);
        values.put("token", room.token);
        writeDb.replace("ChatRoom", null, values);
    }

    // deleteMessage(): deletes a ChatMessage row by id
    public static void deleteMessage(ChatDatabaseHelper helper, AgendaItem message) {
        SQLiteDatabase writeDb = helper.getWritableDatabase();
        String where = "id = ?";
        String[] whereArgs = { "" + message.id };
        writeDb.delete("ChatMessage", where, whereArgs);
    }

    // deleteRoom(): deletes a ChatRoom row by id
    public static void deleteRoom(ChatDatabaseHelper helper, ChatRoom room) {
        SQLiteDatabase writeDb = helper.getWritableDatabase();
        String where = "id = ?";
        String[] whereArgs = { "" + room.id };
        writeDb.delete("ChatRoom", where, whereArgs);
    }

    // Builds a room from a cursor row; the message count is reduced by the messages stored
    // locally, and direct rooms (type 0) take the other participant's name and avatar
    public final ChatRoom readRoom(Cursor cursor, CurrentUser user) {
        ChatRoom room = new ChatRoom();
        room.id = cursor.getInt(0);
        room.name = cursor.getString(1);
        room.type = cursor.getInt(2);
        room.position = cursor.getInt(3);
        int f4 = cursor.getInt(4);
        // allRead comes from the raw stored count, before the local messages are subtracted below;
        // zero means all read.
        room.allRead = f4 == 0;
        int roomId = room.id;
        String where = "SELECT count(*) FROM ChatMessage WHERE room_id = ?";
        SQLiteDatabase readDb = getReadableDatabase();
        String[] args = new String[] { JsonUtils.intToString("", roomId) };
        Cursor msgCursor = readDb.rawQuery(where, args);
        int read = 0;
        msgCursor.moveToFirst();
        // count(*) yields exactly one row, so the loop just takes that value, which is zero when
        // the room has no stored messages.
        while (!msgCursor.isAfterLast()) {
            read = msgCursor.getInt(0);
            msgCursor.moveToNext();
        }
        msgCursor.close();
        // The unread count is the stored total minus the messages held locally; with 10 on the
        // room and 7 stored rows it gives 3.
        room.messageCount = f4 - read;
        room.createdBy = cursor.getInt(5);
        room.interlocutor = cursor.getInt(6);
        room.timestamp = cursor.getInt(7);
        room.chatRoomTopic = cursor.getString(8);
        room.token = cursor.getString(9);
        if (room.type == 0) {
            int myId = user.id;
            int counterpartId = room.interlocutor;
            // In a direct room the other person is the interlocutor unless that is the current
            // user; e.g. user 5 with interlocutor 5 and creator 9 looks up contact 9.
            int participantId = (myId == counterpartId) ? room.createdBy : counterpartId;
            Contact2 interlocutor = AppComponents.findContact(context, participantId);
            // When no contact is found the room keeps its stored name and gets no avatar.
            if (interlocutor != null) {
                room.name = interlocutor.getName();
                room.avatar = interlocutor.avatar;
            }
        }
        return room;
    }
}
