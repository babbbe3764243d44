/*
 * Runs splash preparation on the IO dispatcher, then posts a SplashActivityRunnable on the
 * activity's delay handler after the remaining delay the activity reports.
 */
package app.handlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.activities.SplashActivity

suspend fun delaySplash(activity: SplashActivity) {
    withContext(Dispatchers.IO) { prepareSplash(activity) }
    val runnable = SplashActivityRunnable(activity, 2)
    val handler = activity.delayHandler
    val delayMillis = activity.getRemainingDelay()
    handler.postDelayed(runnable, delayMillis)
}
