package app.handlers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import pl.elnobex.mkonferencja.activities.SplashActivity

/**
 * The splash screen's start: pending data is sent, then the app is routed on (to the event given
 * by a link's guid, or to the usual start).
 */
class SplashStartCoroutine(private val activity: SplashActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SplashRoutingCoroutine(activity)
    }
}
