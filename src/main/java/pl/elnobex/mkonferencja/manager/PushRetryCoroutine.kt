/*
 * Passes a push bundle with its ChatRepository straight to the chat message handler, without
 * loading a room first.
 */
package pl.elnobex.mkonferencja.manager

import androidx.collection.ArrayMap
import app.chat.ChatRepository

class PushRetryCoroutine(
    private val service: PushMessagingService,
    private val bundle: ArrayMap<String, String>,
    private val dispatcher: ChatRepository,
) {
    suspend operator fun invoke() {
        PushMessagingService.handleChatMessage(service, bundle, dispatcher)
    }
}
