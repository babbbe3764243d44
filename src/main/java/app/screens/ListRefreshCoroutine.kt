/*
 * Reloads the chat room list. ChatRoomLoader runs on the IO dispatcher, and the work stops there
 * if the fragment has lost its activity. The rooms then get two marker entries, are diffed against
 * the adapter's current list and copied into it. Last, the header, swipe refresh and empty message
 * are updated. ListRefreshCoroutine wraps this as a launch block.
 */
package app.screens

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.chat.ChatRoom
import app.databinding.ChatListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun refreshChatList(fragment: ChatListFragment) {
    var _cfgHolder: List<ChatRoom>? = null
    withContext(Dispatchers.IO) {
        _cfgHolder = ChatRoomLoader(fragment)
    }
    if (fragment.activity == null) return
    val adapter = fragment.adapter
    val rooms = _cfgHolder
    if (adapter != null) {
        val newRooms = mutableListOf<ChatRoom>()
        newRooms.addAll(rooms ?: emptyList())

        // Marker entry placed one position before the first room of type 1
        val index = newRooms.indexOfFirst({ x -> x.type == 1 })
        if (index >= 0) {
    val myRoom = ChatRoom().apply { id = 0xFFFFFFFF.toInt(); type = 1; formatVersion = 0; }
    // Inserting at index - 1 puts the marker before the room that precedes the first type-1 room.
    // A type-1 room at 3 puts the marker at 2 and moves that room to 4; at 0 the marker goes to 0.
    newRooms.add(max(0, index - 1), myRoom)
}

        // Marker entry placed right before the first room of type 0
        val index2 = newRooms.indexOfFirst({ x -> x.type == 0 })
        if (index2 >= 0) {
    val myRoom = ChatRoom().apply { id = 0xFFFFFFFE.toInt(); type = 0; formatVersion = 0; }
    newRooms.add(index2, myRoom)
}

        val currentRooms = adapter.rooms
        val diff = DiffUtil.calculateDiff(
            RoomsDiffCallback(currentRooms, newRooms)
        )
        // calculateDiff has already compared against the old contents, so the list is replaced
        // only afterwards and the updates then go to the adapter.
        currentRooms.clear()
        currentRooms.addAll(newRooms)
        diff.dispatchUpdatesTo(adapter)
    }
    fragment.headerAdapter.setText(
        if ((rooms?.isNotEmpty() ?: false)) fragment.headerText else null
    )
    if (!fragment.refreshing)
        (fragment.contentView as ChatListBinding?)?.swipeRefresh?.setRefreshing(false)
    (fragment.contentView as ChatListBinding?)?.emptyState?.emptyMessage?.visibility =
        (if (rooms?.isEmpty() ?: true) View.VISIBLE else View.GONE)
}

/**
 * The launch block of refreshChatList (ChatListFragment.loadData). The continuation is supplied by
 * launch, so completion is unused.
 */
@Suppress("UNUSED_PARAMETER")
class ListRefreshCoroutine(
    private val fragment: ChatListFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        refreshChatList(fragment)
    }
}
