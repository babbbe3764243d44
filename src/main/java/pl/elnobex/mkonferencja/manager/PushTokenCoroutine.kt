/*
 * Runs RegisterPushTokenCoroutine for the given service and topic on IO, suspending the caller
 * until it finishes.
 */
package pl.elnobex.mkonferencja.manager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.admin.ui.withContext

class PushTokenCoroutine(
    private val service: PushMessagingService,
    private val topic: String,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO, RegisterPushTokenCoroutine(service, topic))
    }
}
