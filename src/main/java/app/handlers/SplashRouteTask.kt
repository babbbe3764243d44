/*
 * Looks up conferences by guid on the IO dispatcher. Exactly one match records the start time and
 * moves on to agreement checks, while zero matches, several matches or a null result fall back to
 * postStart.
 */
package app.handlers

import kotlinx.coroutines.Dispatchers
import app.model.Conference
import kotlin.jvm.internal.Ref.ObjectRef as ResultHolder
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.activities.SplashActivity

suspend fun SplashActivity.splashRouteTask(guid: String) {
    val confs = ResultHolder<List<Conference>>()
    withContext(Dispatchers.IO) { LoadConferenceByGuidCoroutine(confs, guid) }
    if (confs.element != null && confs.element!!.size == 1) {
        startTimeMillis = System.currentTimeMillis()
        checkAgreements(confs.element!![0])
    } else {
        postStart()
    }
}
