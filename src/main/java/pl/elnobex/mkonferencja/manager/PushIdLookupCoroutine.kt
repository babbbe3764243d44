/*
 * Loads the chat room for a retry index, then hands the push bundle to the chat message handler. A
 * null index is treated as 0, and when loadRoom returns null the handler is not called.
 */
package pl.elnobex.mkonferencja.manager

import androidx.collection.ArrayMap
import app.chat.ChatRepository

class PushIdLookupCoroutine(
    private val dispatcher: ChatRepository,
    private val retryIndex: Int?,
    private val service: PushMessagingService,
    private val bundle: ArrayMap<String, String>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit { override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) = invoke()
    /** The form the push callback builds it in, with the continuation of the launching coroutine (unused). */
    constructor(dispatcher: ChatRepository, retryIndex: Int?, service: PushMessagingService, bundle: ArrayMap<String, String>, completion: kotlin.coroutines.Continuation<*>?) : this(dispatcher, retryIndex, service, bundle)

    suspend operator fun invoke() {
        dispatcher.loadRoom(retryIndex ?: 0) ?: return
        PushMessagingService.handleChatMessage(service, bundle, dispatcher)
    }
}
