/*
 * Builds a chat screen for one room, recording that room as the current one first.
 */
package app.screens;

public class ItemFactory2 {
    // Set bits in defaultsMask make the matching arguments take their default values
    public static ChatFragment newInstance(ItemFactory2 factory, int topicId, int scrollToMessageId, boolean openKeyboard, int defaultsMask) {
        // Bit 2 replaces scrollToMessageId with -1 and bit 8 replaces openKeyboard with false; a
        // mask of 10 gives both defaults.
        int messageId = (defaultsMask & 2) != 0 ? -1 : scrollToMessageId;
        boolean keyboard = (defaultsMask & 8) != 0 ? false : openKeyboard;
        ChatFragment.Companion.setCurrentRoomId(topicId);
        ChatFragment fragment = new ChatFragment();
        fragment.roomId = topicId;
        fragment.setRoomType(messageId);
        fragment.openKeyboard = keyboard;
        return fragment;
    }
}
