/*
 * Prepares the splash screen for a chosen conference. It shows the splash image, stores the
 * conference and runs a closing step on the IO dispatcher, then either opens the login screen or
 * launches conference initialisation.
 */
package app.handlers

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import app.model.Conference
import app.network.callbacks.UserService
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.activities.SplashActivity

suspend fun SplashActivity.splashSyncTask(event: Conference) {
    loadSplashImage(event)
    conference = event
    val finalLoginRequired = event.loginRequired
    withContext(Dispatchers.IO) { CloseSplashCoroutine(this@splashSyncTask, event) }

    Handler(Looper.getMainLooper())
    MKApp.getInstance(applicationContext)!!

    // Any nonzero loginRequired demands login; users who are already logged in fall through to
    // initialisation.
    if (finalLoginRequired != 0) {
        val isLoggedIn = UserService.isLoggedIn()
        if (!isLoggedIn) {
            openLoginScreen(event)
            return
        }
    }

    lifecycleScope.launch { ConferenceInitCoroutine2(event, this@splashSyncTask,false) }
}
