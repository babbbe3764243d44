/*
 * Runs ResendCallback on the IO dispatcher, then chooses how the splash screen continues. A guid
 * extra launches GuidLaunchTask; otherwise SplashLaunchTask runs with the showInput flag. Both run
 * as new coroutines on the activity's lifecycle scope.
 */
package app.handlers

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.activities.SplashActivity

suspend fun SplashRoutingCoroutine(activity: SplashActivity) {
    withContext(Dispatchers.IO) {
        ResendCallback(activity)
    }
    val showInput = activity.intent?.getBooleanExtra("showInput", false) ?: false
    val guid: String? = activity.intent?.getStringExtra("guid")
    if (guid != null) {
        activity.lifecycleScope.launch {
            GuidLaunchTask(activity, true, guid)
        }
    } else {
        activity.lifecycleScope.launch {
            SplashLaunchTask(activity, showInput)
        }
    }
}
