/*
 * Decides how to open a survey for a request. An agenda item lookup runs on the IO dispatcher, and
 * then either the survey opens at once or the groups are synced first, with a callback that
 * receives the activity and both codes.
 */
package app.handlers

import kotlinx.coroutines.Dispatchers
import app.network.callbacks.UserService
import app.model.AgendaItem as Agenda_item2
import kotlin.jvm.internal.Ref.ObjectRef as ResultHolder
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.activities.MainActivity
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager

suspend fun MainActivity.mainOpenTask(requestCode: Int, resultCode: Int) {
    val result = ResultHolder<Agenda_item2>()
    withContext(Dispatchers.IO) { LoadAgendaItemCoroutine(result, requestCode) }
    // A null element means the IO lookup stored no agenda item in the holder.
    if (result.element == null) {
        ConferenceSyncManager(this).syncGroups(UserService.getGroupsArray(), MainActivityCallback(this, requestCode, resultCode))
    } else {
        openSurveyActivity(requestCode, resultCode)
    }
}


/**
 * The survey-opening task of a push, as [mainOpenTask] on the given activity.
 */
suspend fun MainOpenTask(activity: MainActivity, requestCode: Int, resultCode: Int) {
    activity.mainOpenTask(requestCode, resultCode)
}
