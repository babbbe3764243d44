/*
 * Puts the stored user with the given id into the holder. If none is stored, it requests user data
 * from the server, waits for the request to finish and looks the user up again.
 */
package app.handlers

import app.network.callbacks.UserService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.activities.UserActivity

suspend fun UserLoader(holder: Ref.ObjectRef<Any?>, id: String, activity: UserActivity) {
    holder.element = MKApp.instance!!.sessionStore.findUserById(id)
    if (holder.element != null) {
        return
    }
    // Not stored locally yet: refresh from the server and wait for the request to finish.
    val resultHolder = Ref.ObjectRef<Any?>()
    val deferred = CompletableDeferred<Unit>()
    deferred.invokeOnCompletion(ResultCallbackLoader(deferred, resultHolder, 3))
    resultHolder.element = MKApp.instance!!.dataManager.requestUser(UserService.getGroupsArray(), UserCallback(deferred, 2))
    deferred.await()
    // The holder stays null if the user is still missing after the refresh.
    holder.element = MKApp.instance!!.sessionStore.findUserById(id)
}
