/*
 * Loads ChatFragment's room off the main thread and applies it to the screen. When a room was
 * loaded, its id becomes both the static openedTopicId and currentRoomId, its interlocutor is
 * copied, and its name becomes the activity title. With no room and fetchPending set, it clears
 * the flag, asks chatManager to fetch the room for the current user and returns without redrawing.
 * Otherwise it refreshes data, updates views and loads the room image, passing nulls when there is
 * no room.
 */
package app.screens

import android.text.TextUtils
import app.network.callbacks.UserService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class TitleUpdater(private val owner: ChatFragment) : suspend (CoroutineScope) -> Unit {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            loadRoomInBackground(owner)
        }

        val room = owner.room
        if (room != null) {
            ChatFragment.openedTopicId = room.id
            owner.currentRoomId = room.id
            owner.interlocutor = room.interlocutor

            val roomName = room.name
            val defaultName = owner.activity?.getString(2131952099)
            if (TextUtils.equals(roomName, defaultName) && !TextUtils.isEmpty(null)) {
                owner.room?.name = null
            }
            owner.activity?.title = owner.room?.name

        } else if (owner.fetchPending) {
            // Clearing the flag first means a later run that still finds no room skips the fetch
            // and goes on to redraw.
            owner.fetchPending = false
            val repo = owner.chatManager
            repo?.fetchRoom(UserService.currentUser(), ChatCallback(owner, 0))
            return
        }

        owner.refreshData()
        owner.updateViews()
        val currentRoom = owner.room
        ChatFragment.loadRoomImage(owner, currentRoom?.image, currentRoom?.imagePath)
    }

    /** The form the Java screens start as a launch block; the continuation is supplied by launch. */
    @Suppress("UNUSED_PARAMETER")
    constructor(owner: ChatFragment, completion: Continuation<*>?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }
}
