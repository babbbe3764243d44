package app.handlers

import app.network.callbacks.ResultCallback
import ipc.MessengerIpcClient
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes the deferred a coroutine waits on once the refresh request finishes, with data or
 * with an error; the waiter then looks the item up again in the local store. kind tells the
 * callers apart (0 agenda refresh for a url, 2 participants refresh for a user).
 */
class UserCallback(val deferred: CompletableDeferred<Unit>, val kind: Int) : ResultCallback {
    override fun onResult(error: MessengerIpcClient?) {
        deferred.complete(Unit)
    }

    override fun onData(data: Any?) {
        deferred.complete(Unit)
    }
}
