package app.chat;

import java.io.Serializable;

/* A chat room as stored in the local ChatRoom table. */
public final class ChatRoom implements Serializable {
    public int id;
    public String name;
    /**
     * Filled only for direct rooms, by readRoom.
     */
    public String avatar;
    public int type;
    public int position;
    public int messageCount;
    /**
     * Derived in readRoom and not stored as a column.
     */
    public boolean allRead;
    public int createdBy;
    public int interlocutor;
    public int timestamp;
    /**
     * Not stored in the ChatRoom table.
     */
    public int formatVersion = 1;
    public String chatRoomTopic;
    public String token;
    public String status;

    /**
     * A local copy of the room's picture, when one was saved; the screen prefers it to avatar.
     */
    public String imagePath;

    /**
     * The room's picture, as the chat screen reads it (the avatar of a direct room).
     */
    public final String getImage() {
        return avatar;
    }
}
