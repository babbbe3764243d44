/*
 * Runs the stop-service step on the IO dispatcher, waits for it, then calls
 * SplashActivity.postStart.
 */
package app.handlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.activities.SplashActivity

internal suspend fun SplashActivity.SplashFinisher() {
    withContext(Dispatchers.IO) {
        StopServiceCoroutine()
    }

    SplashActivity.postStart(this@SplashFinisher)
}
