/*
 * Loads a conference group for a typed event code. It first shows a loading message and builds a
 * ConferenceGroupManager on the IO dispatcher. It then asks the manager to load the group, with a
 * SplashRequestCallback receiving the result.
 */
package app.handlers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.SplashActivity
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager

suspend fun loadSplash(activity: SplashActivity, conferenceId: String) {
    val msg = activity.getString(R.string.msg_loading)
    activity.showMessage(msg)
    // Only the manager's construction runs on IO. loadGroup is called after returning to the
    // caller's context.
    val groupManager = withContext(Dispatchers.IO) { ConferenceGroupManager() }
    val callback = SplashRequestCallback(activity, conferenceId)
    groupManager.loadGroup(conferenceId, callback)
}

/**
 * The coroutine body that SplashActivity launches for a typed event code: runs [loadSplash].
 */
class SplashLoadCoroutine(
    private val activity: SplashActivity,
    private val conferenceId: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadSplash(activity, conferenceId)
}
