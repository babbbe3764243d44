package app.handlers

import app.coroutines.CoroutineDispatchers
import app.model.Conference
import app.util.ResultHolder
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.activities.SplashActivity

suspend fun SplashActivity.splashRouteTask(guid: String) {
    val confs = ResultHolder<List<Conference>>()
    withContext(CoroutineDispatchers.io) { LoadConferenceByGuidCoroutine(confs, guid) }
    // Exactly one conference must match the guid. None or several fall back to postStart, and the
    // start time is stamped before agreements are checked.
    if (confs.value != null && confs.value!!.size == 1) {
        startTimeMillis = System.currentTimeMillis()
        checkAgreements(confs.value!![0])
    } else {
        postStart()
    }
}
