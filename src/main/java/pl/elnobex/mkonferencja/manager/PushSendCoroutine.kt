package pl.elnobex.mkonferencja.manager

import androidx.collection.ArrayMap
import app.chat.ChatRepository

class PushSendCoroutine(
    private val service: PushMessagingService,
    private val bundle: ArrayMap<String, String>,
    private val dispatcher: ChatRepository,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit { override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) = invoke()
    /** The form the push callback builds it in, with the continuation of the launching coroutine (unused). */
    constructor(service: PushMessagingService, bundle: ArrayMap<String, String>, dispatcher: ChatRepository, completion: kotlin.coroutines.Continuation<*>?) : this(service, bundle, dispatcher)

    /**
     * Makes the same call as PushRetryCoroutine. The two classes differ only by type.
     */
    suspend operator fun invoke() {
        PushMessagingService.handleChatMessage(service, bundle, dispatcher)
    }
}
