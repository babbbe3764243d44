package main

import app.handlers.OpenUrlLauncher
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import pl.elnobex.mkonferencja.activities.MainActivity

/**
 * Opens the agenda item a link named (the AGENDA_GUID extra) as OpenUrlLauncher does: the item is looked up by the
 * link's last part, the agenda is refreshed from the server when it is not stored yet, and its detail screen opens;
 * without such an item the link opens in the web view.
 */
class OpenAgendaItemTask(private val guid: String, completion: Continuation<*>?, private val activity: MainActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = OpenUrlLauncher(guid, activity)
}
