/*
 * Chooses the splash screen's next step. Stored groups are loaded on the IO dispatcher; if there
 * are none, a conference with a fixed group guid is synced, and a non-null sync result triggers a
 * clear step. A logged-in user, or any stored groups, leads to loading the user's group and
 * opening it by guid, unless the launch came from a QR code. Otherwise a delayed runnable is
 * posted and a guid is taken from the intent's deep link.
 */
package app.handlers

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import app.model.ConferenceGroup
import app.network.callbacks.UserService
import kotlin.jvm.internal.Ref.ObjectRef as ResultHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.activities.SplashActivity

@SuppressLint("UseRequireInsteadOfGet")
suspend fun SplashActivity.splashLaunchTask(startedFromQR: Boolean) {
    val groupsResult = ResultHolder<ArrayList<ConferenceGroup>>()
    withContext(Dispatchers.IO) { LoadGroupsCoroutine(groupsResult) }

    val syncResult = ResultHolder<Boolean>()
    val groups = groupsResult.element
    if (groups == null || groups.size == 0) {
        val group = ConferenceGroup().apply { guid = "5929" }
        withContext(Dispatchers.IO) { SyncConferenceCoroutine(group, syncResult, groupsResult) }
    }
    if (syncResult.element != null) {
        withContext(Dispatchers.IO) { ClearConferenceCoroutine(syncResult) }
    }

    Handler(Looper.getMainLooper())
    MKApp.getInstance(applicationContext)!!

    // groupsResult is read again here because the sync step receives it and may fill it.
    if ((UserService.isLoggedIn() || !(groupsResult.element == null || groupsResult.element!!.size == 0)) && !startedFromQR) {
        binding.progressBar.visibility = View.VISIBLE
        val groupResult = ResultHolder<ConferenceGroup>()
        withContext(Dispatchers.IO) { LoadUserCoroutine(groupResult) }
        if (groupResult.element == null) {
            postStart()
        } else {
            val guid = groupResult.element!!.guid
            lifecycleScope.launch { openByGuid(this@splashLaunchTask, true, guid) }
        }
        return
    }

    var preselectedGuid = ""
    val data = intent.data
    finishHandler.postDelayed(SplashActivityRunnable(this, 1), 300)
    if (data != null && data.toString().contains("code/")) {
        // Everything after the first "code/" becomes the guid; for example, a URI ending in
        // code/AB12 gives AB12.
        preselectedGuid = data.toString().substring(data.toString().indexOf("code/") + 5)
        loadAsync(preselectedGuid)
    }
}
