package app.handlers

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.coroutines.CoroutineDispatchers
import app.model.ConferenceGroup
import app.network.callbacks.UserService
import app.util.ResultHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.activities.SplashActivity

@SuppressLint("UseRequireInsteadOfGet")
suspend fun SplashActivity.splashLaunchTask(startedFromQR: Boolean) {
    val groupsResult = ResultHolder<ArrayList<ConferenceGroup>>()
    withContext(CoroutineDispatchers.io) { LoadGroupsCoroutine(groupsResult) }

    val syncResult = ResultHolder<Boolean>()
    val groups = groupsResult.value
    // Sync runs only when no groups were loaded. Otherwise syncResult stays empty, so the clear
    // step below runs only after a sync that set a value.
    if (groups == null || groups.size == 0) {
        val group = ConferenceGroup().apply { guid = "5929" }
        withContext(CoroutineDispatchers.io) { SyncConferenceCoroutine(group, syncResult, groupsResult) }
    }
    if (syncResult.value != null) {
        withContext(CoroutineDispatchers.io) { ClearConferenceCoroutine(syncResult) }
    }

    Handler(Looper.getMainLooper())
    MKApp.getInstance(applicationContext)!!

    // This is skipped when the activity was started from a QR code. Otherwise a logged-in user or
    // any loaded group takes this branch and the function returns.
    if ((UserService.isLoggedIn() || !(groupsResult.value == null || groupsResult.value!!.size == 0)) && !startedFromQR) {
        binding.progressBar.visibility = View.VISIBLE
        val groupResult = ResultHolder<ConferenceGroup>()
        withContext(CoroutineDispatchers.io) { LoadUserCoroutine(groupResult) }
        if (groupResult.value == null) {
            postStart()
        } else {
            val guid = groupResult.value!!.guid
            // Launched rather than awaited, so this function returns before the open finishes.
            lifecycleScope.launch { openByGuid(this@splashLaunchTask, true, guid) }
        }
        return
    }

    var preselectedGuid = ""
    val data = intent.data
    // The delayed runnable is posted whether or not the link holds a code.
    finishHandler.postDelayed(SplashActivityRunnable(this, 1), 300)
    if (data != null && data.toString().contains("code/")) {
        // Takes everything after the first "code/", e.g. ".../code/ABC" gives "ABC".
        preselectedGuid = data.toString().substring(data.toString().indexOf("code/") + 5)
        loadAsync(preselectedGuid)
    }
}
