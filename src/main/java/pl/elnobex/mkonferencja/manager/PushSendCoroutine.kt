package pl.elnobex.mkonferencja.manager

import androidx.collection.ArrayMap
import app.chat.ChatRepository

class PushSendCoroutine(
    private val service: PushMessagingService,
    private val bundle: ArrayMap<String, String>,
    private val dispatcher: ChatRepository,
) {
    /**
     * Makes the same call as PushRetryCoroutine. The two classes differ only by type.
     */
    suspend operator fun invoke() {
        PushMessagingService.handleChatMessage(service, bundle, dispatcher)
    }
}
