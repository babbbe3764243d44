package app.handlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.SplashActivity
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager

suspend fun loadSplash(activity: SplashActivity, conferenceId: String) {
    val msg = activity.getString(R.string.msg_loading)
    activity.showMessage(msg)
    // Only the manager's construction runs on IO. Its result arrives through
    // SplashRequestCallback, not as a return value.
    val groupManager = withContext(Dispatchers.IO) { ConferenceGroupManager() }
    val callback = SplashRequestCallback(activity, conferenceId)
    groupManager.loadGroup(conferenceId, callback)
}
