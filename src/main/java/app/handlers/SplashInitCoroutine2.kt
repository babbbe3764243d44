/*
 * Sets up a chosen conference at startup. Its data is stored on the IO dispatcher and the app
 * config is set for the conference slug. The user is then either sent to login or passed on to the
 * delayed splash. SplashInitCoroutine2 wraps this so it can be launched as a coroutine body.
 */
package app.handlers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.activities.SplashActivity
import app.model.Conference
import app.network.callbacks.UserService

suspend fun initSplash(activity: SplashActivity, conference: Conference) {
    withContext(Dispatchers.IO) { initConferenceData(activity, conference) }
    val app = MKApp.instance!!
    val appConfig = app.appConfig
    val applicationContext = activity.applicationContext
    appConfig.configure(applicationContext, conference.slug)
    // Any status other than 0 counts as active.
    val isActive = if (conference.status == 0) false else true
    Handler(Looper.getMainLooper())
    activity.applicationContext
    MKApp.instance!!
    // An active conference requires a logged-in user
    if (isActive && !UserService.isLoggedIn()) {
        SplashActivity.openLoginScreen(activity, conference)
        return
    }
    // The delayed splash is launched in the activity's lifecycle scope, so it is cancelled if the
    // activity is destroyed first.
    activity.lifecycleScope.launch {
        delaySplash(activity)
    }
}

/**
 * The coroutine body that SplashActivity launches to set up a conference: runs [initSplash].
 */
class SplashInitCoroutine2(
    completion: Continuation<*>?,
    private val activity: SplashActivity,
    private val conference: Conference
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = initSplash(activity, conference)
}
