package app.chat;

import java.io.Serializable;

/* One chat message, as parsed by ChatRepository.parseMessage and stored in the local ChatMessage table. */
public final class AgendaItem implements Serializable {
    public int id;
    /**
     * Message body.
     */
    public String message;
    /**
     * Address of the attached photo, if any.
     */
    public String photo;
    public int roomId;
    /**
     * Id of the user who wrote the message.
     */
    public int createdBy;
    /**
     * Creation time in epoch seconds ("createdAt_ts").
     */
    public int timestamp;
    public String status;
    public String chatRoomTopic;
    public String token;
    /**
     * Name of the attached photo file. Not stored.
     */
    public String photoName;
    /**
     * Topic of the conversation the message was sent in. Not stored.
     */
    public int topicId;
    /*
     * The same values under the names the message list reads: text = message, time = timestamp,
     * photoUrl = photo, userId = createdBy. Set together with them by ChatRepository.parseMessage.
     */
    public String text;
    public int time;
    public String photoUrl;
    public int userId;

    public final int getUserId() {
        return this.createdBy;
    }

    public final String getPhotoUrl() {
        return this.photo;
    }
}
