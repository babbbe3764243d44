/*
 * Loads the conference group list on IO through LoadListCoroutine, then passes it to the app's
 * ConferenceGroupManager through refreshGroups with the flag true.
 */
package pl.elnobex.mkonferencja.manager

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.admin.ui.withContext
import app.model.Conference as ConferenceModel
import app.model.ConferenceGroup
import pl.elnobex.mkonferencja.MKApp

class SyncDataCoroutine {
    suspend operator fun invoke() {
        val api: ConferenceGroupManager = MKApp.instance!!.apiManager
        val callback: Ref.ObjectRef<ArrayList<ConferenceGroup>> = Ref.ObjectRef()
        withContext(Dispatchers.IO, LoadListCoroutine(callback, api))

        // This runs only after the load returns, because callback.element is filled by that load.
        api.refreshGroups(callback.element, true)
    }

}
