/*
 * Runs AppInitTask on the IO dispatcher and suspends the caller until it finishes.
 */
package app.screens

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LaunchDelayCoroutine() {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            AppInitTask()()
        }
    }
}
