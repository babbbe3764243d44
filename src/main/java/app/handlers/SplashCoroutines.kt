package app.handlers

import app.model.Conference
import app.model.ConferenceGroup
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.activities.SplashActivity
import pl.elnobex.mkonferencja.MKApp

/**
 * The coroutine body that the splash callbacks launch to initialise a conference: runs
 * [initConference].
 */
class ConferenceInitCoroutine2(
    private val config: Conference,
    private val activity: SplashActivity,
    private val forceReload: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = initConference(config, activity, forceReload)
}

/**
 * The coroutine body that opens the group with the given guid on the splash: runs
 * [splashRouteTask].
 */
class SplashRouteTask(
    private val activity: SplashActivity,
    private val guid: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.splashRouteTask(guid)
}

/**
 * The coroutine body that clears the active conference and starts the splash over: runs the
 * splash's SplashFinisher.
 */
class SplashFinisher(
    private val activity: SplashActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.SplashFinisher()
}

/**
 * Fetches the group the splash code named; SplashLoadCallback makes it the active group of the
 * app's own group manager (the one every screen reads the active group from) and routes on to its
 * conferences.
 */
suspend fun loadSplashGroup(activity: SplashActivity, groupId: String) {
    val groupManager = withContext(Dispatchers.IO) { MKApp.instance!!.getApiManager() }
    groupManager.fetchGroup(groupId, SplashLoadCallback(activity, groupId, groupManager))
}

/**
 * The coroutine body that SplashRequestCallback launches once the code was found: runs
 * [loadSplashGroup].
 */
class LoadSplashCoroutine(
    private val activity: SplashActivity,
    private val groupId: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadSplashGroup(activity, groupId)
}

/**
 * The coroutine body of the delayed start with a chosen conference: runs the splash's
 * SplashStarter.
 */
class SplashStarter(
    completion: Continuation<*>?,
    private val activity: SplashActivity,
    private val conference: Conference
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.SplashStarter(conference)
}

/**
 * The coroutine body that sends the splash on to the login screen of a loaded group: runs
 * [navigateSplash].
 */
class SplashNavigateCoroutine(
    private val activity: SplashActivity,
    private val group: ConferenceGroup,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = navigateSplash(activity, group)
}
