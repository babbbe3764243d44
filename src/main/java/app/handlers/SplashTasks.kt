package app.handlers

import android.view.View
import app.model.Conference
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope
import pl.elnobex.mkonferencja.activities.SplashActivity

/**
 * Runs one coroutine body of the splash chain (the SuspendLambda classes of this package) in a
 * scope of the calling coroutine and returns what it returns.
 */
private suspend fun runBody(body: Function2<Any?, Any?, Any?>): Any? = coroutineScope {
    suspendCoroutineUninterceptedOrReturn { continuation -> body.invoke(this, continuation) }
}

/**
 * Leaves the stored conference groups in resultRef.element.
 */
suspend fun LoadGroupsCoroutine(resultRef: Ref.ObjectRef<*>) {
    runBody(LoadGroupsCoroutine(resultRef, null))
}

/**
 * Fetches the given group from the server; the results are left in the two holders.
 */
suspend fun SyncConferenceCoroutine(group: app.model.ConferenceGroup, resultRef: Ref.ObjectRef<*>, groupsRef: Ref.ObjectRef<*>) {
    runBody(SyncConferenceCoroutine(group, resultRef, groupsRef, null))
}

suspend fun ClearConferenceCoroutine(resultRef: Ref.ObjectRef<*>) {
    runBody(ClearConferenceCoroutine(resultRef, null))
}

/**
 * Leaves the group of the logged-in user in resultRef.element.
 */
suspend fun LoadUserCoroutine(resultRef: Ref.ObjectRef<*>) {
    runBody(LoadUserCoroutine(resultRef, null))
}

/**
 * Clears the active conference.
 */
suspend fun StopServiceCoroutine() {
    runBody(StopServiceCoroutine(2, null))
}

/**
 * Clears the active conference.
 */
suspend fun AppResetCoroutine() {
    runBody(AppResetCoroutine(2, null))
}

/**
 * Activates the chosen conference and makes it the active one of its group.
 */
suspend fun SplashActivity.SplashSelectionCoroutine(conference: Conference) {
    runBody(SplashSelectionCoroutine(null, this, conference))
}

/**
 * Clears the wall cache of the conference and leaves the splash for the main menu.
 */
suspend fun CloseSplashCoroutine(activity: SplashActivity, conference: Conference) {
    runBody(CloseSplashCoroutine(null, activity, conference))
}

/**
 * Stores the conference under the group it names.
 */
suspend fun saveConference(activity: SplashActivity, conference: Conference) {
    runBody(SaveConferenceCoroutine(null, activity, conference))
}

/**
 * Marks the conference as initialised, clears its wall cache and opens the main menu.
 */
suspend fun initConferenceData(activity: SplashActivity, conference: Conference) {
    runBody(ConferenceInitCoroutine(null, activity, conference))
}

/**
 * Loads the stored credentials before the delayed start of the splash.
 */
suspend fun prepareSplash(activity: SplashActivity) {
    runBody(SplashInitCoroutine(activity, null, null))
}

/**
 * The app's start-up work on the splash: the default group, API slug, install id and version log.
 */
suspend fun ResendCallback(activity: SplashActivity) {
    runBody(AppInitCoroutine(activity, null))
}

/**
 * The stored conference groups (the events the user has added before).
 */
suspend fun loadSavedEvents(): ArrayList<*>? {
    val groupsResult = Ref.ObjectRef<ArrayList<*>>()
    LoadGroupsCoroutine(groupsResult)
    return groupsResult.element
}

/**
 * Leaves the stored conferences of the group with the given guid in resultRef.element, through
 * the loading step of a group's list (ListByKeyLoader).
 */
suspend fun LoadConferenceByGuidCoroutine(resultRef: Ref.ObjectRef<*>, guid: String) {
    ListByKeyLoader(resultRef, guid, null).invokeSuspend(Unit)
}

/**
 * Opens the group with the given guid: its only conference goes on to the agreements, otherwise
 * the usual start follows. showProgress shows the progress bar meanwhile.
 */
suspend fun openByGuid(activity: SplashActivity, showProgress: Boolean, guid: String) {
    if (showProgress) {
        activity.binding.progressBar.visibility = View.VISIBLE
    }
    activity.splashRouteTask(guid)
}

suspend fun GuidLaunchTask(activity: SplashActivity, showProgress: Boolean, guid: String) {
    openByGuid(activity, showProgress, guid)
}

suspend fun SplashLaunchTask(activity: SplashActivity, startedFromQR: Boolean) {
    activity.splashLaunchTask(startedFromQR)
}

suspend fun SplashActivity.SplashSyncTask(event: Conference) {
    splashSyncTask(event)
}

suspend fun ConferenceInitCoroutine2(config: Conference, activity: SplashActivity, forceReload: Boolean) {
    initConference(config, activity, forceReload)
}
