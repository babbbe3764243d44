/*
 * Runs OpenUrlCoroutine, including its network wait, on the IO dispatcher and suspends until it
 * ends.
 */
package app.handlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.activities.MainActivity

suspend fun OpenUrlLauncher(url: String, activity: MainActivity) {
    withContext(Dispatchers.IO) {
        OpenUrlCoroutine(url, activity)
    }
}
