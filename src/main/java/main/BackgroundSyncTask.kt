package main

import app.network.callbacks.UserService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.MKApp

/**
 * Brings the event's agenda up to date in the background when the main screen comes back; the
 * sync stores what changed, and the screens read it from the database. arity is the lambda's
 * argument count (always 2).
 */
class BackgroundSyncTask(private val arity: Int, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            MKApp.instance?.getDataManager()?.fetchAgendaUpdate(UserService.getGroupsArray(), null)
        }
    }
}
