/*
 * Looks up the activity whose id is in item.element. If one is found, the detail-launch step runs
 * on the main dispatcher; if none is found, the call returns silently.
 */
package app.handlers

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.activities.MainActivity
import pl.elnobex.mkonferencja.manager.ActivityRepository

internal suspend fun ActivityRepository.MainEventLoader(item: Ref.IntRef, mainActivity: MainActivity?) {
    val ce = getActivityById(item.element) ?: return
    withContext(Dispatchers.Main) {
        ActivityDetailLaunchCoroutine(mainActivity, ce)
    }
}
