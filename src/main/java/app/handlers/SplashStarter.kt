/*
 * Runs the selection step for conf on the IO dispatcher and waits, then launches the sync task in
 * lifecycleScope without awaiting it.
 */
package app.handlers

import androidx.lifecycle.lifecycleScope
import app.model.Conference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.activities.SplashActivity

internal suspend fun SplashActivity.SplashStarter(conf: Conference) {
    withContext(Dispatchers.IO) {
        SplashSelectionCoroutine(conf)
    }

    lifecycleScope.launch {
        SplashSyncTask(conf)
    }
}
