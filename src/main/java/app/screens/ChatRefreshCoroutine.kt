/*
 * Refreshes one chat. It runs the message sync on the IO dispatcher, then broadcasts refresh-read
 * and refresh-messages locally, marks a result as pending on the fragment and on its ChatActivity,
 * and redraws. Last, it launches the notification sound in the fragment's lifecycle scope. The two
 * Ref holders carry the sync's outputs back across withContext, so both are read only after the
 * sync returns.
 */
package app.screens

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.activities.ChatActivity
import app.screens.ChatFragment as MessagesFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ChatRefreshCoroutine(
    private val fragment: MessagesFragment,
    private val chatId: String
) : suspend (CoroutineScope) -> Unit {
    suspend operator fun invoke() {
        // Both refs are filled in by the sync task running on the IO dispatcher
        val shouldPlayNotification = Ref.BooleanRef()
        // Starts true, so the sound plays unless the sync clears it.
        shouldPlayNotification.element = true
        val lastMessage = Ref.LongRef()
        withContext(Dispatchers.IO) {

            MessageSyncCoroutine(chatId, lastMessage, fragment, shouldPlayNotification)()
        }
        LocalBroadcastManager.getInstance(fragment.requireContext())
            .sendBroadcast(Intent("refresh-read"))
        val intent = Intent("refresh-messages")
        // Sends whatever long the sync left in lastMessage; if it never wrote one, the Ref default
        // of 0 goes out.
        intent.putExtra("lastMessage", lastMessage.element)
        LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(intent)
        fragment.resultPending = true
        if (fragment.activity is ChatActivity) {
            (fragment.activity as? ChatActivity)?.resultPending = fragment.resultPending
        }
        fragment.refreshData()

        // Copied into a plain val before launch, so the sound coroutine gets the value as it
        // stands after the sync.
        val playNotification = shouldPlayNotification.element
        fragment.lifecycleScope.launch {
            NotificationSoundCoroutine(fragment, playNotification)()
        }
    }

    /** The form the Java screens start as a launch block; the continuation is supplied by launch. */
    @Suppress("UNUSED_PARAMETER")
    constructor(fragment: MessagesFragment, chatId: String, completion: Continuation<*>?) : this(fragment, chatId)

    /**
     * Bridges the function type: the scope is ignored and the no-argument invoke does all the
     * work.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }
}
