package app.screens;

import java.util.List;

import androidx.recyclerview.widget.DiffUtil;
import app.chat.ChatRoom;

/**
 * Diff rules for the chat room list: rows match on the same room id and row kind (formatVersion,
 * which tells section markers from rooms), and their contents match when the name, picture, last
 * activity, message count and read state are unchanged.
 */
public final class RoomsDiffCallback extends DiffUtil.Callback {

    public final List oldList;
    public final List newList;

    public RoomsDiffCallback(List oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ChatRoom room = (ChatRoom) oldList.get(oldItemPosition);
        ChatRoom room2 = (ChatRoom) newList.get(newItemPosition);
        return room.id == room2.id && room.formatVersion == room2.formatVersion;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ChatRoom room = (ChatRoom) oldList.get(oldItemPosition);
        ChatRoom room2 = (ChatRoom) newList.get(newItemPosition);
        return android.text.TextUtils.equals(room.name, room2.name)
                && android.text.TextUtils.equals(room.avatar, room2.avatar)
                && room.timestamp == room2.timestamp
                && room.messageCount == room2.messageCount
                && room.allRead == room2.allRead;
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }
}
