package main

import app.network.callbacks.UserService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.manager.ApiManager

/**
 * Brings the event's agenda up to date in the background when the main screen comes back; the
 * sync stores what changed, and the screens read it from the database. An agenda the device does
 * not hold yet is loaded by the agenda screen alone: a second load beside the screen's own could
 * be stored first, and the screen, which had read the empty store, would get an empty answer.
 * arity is the lambda's argument count (always 2).
 */
class BackgroundSyncTask(private val arity: Int, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (ApiManager.getVersion("AGENDA_ITEMS_VERSION") == 0) return
        withContext(Dispatchers.IO) {
            MKApp.instance?.getDataManager()?.fetchAgendaUpdate(UserService.getGroupsArray(), null)
        }
    }
}
