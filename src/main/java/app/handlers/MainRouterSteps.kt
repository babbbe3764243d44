package app.handlers

import app.model.Conference
import kotlin.jvm.internal.Ref
import pl.elnobex.mkonferencja.activities.MainActivity
import pl.elnobex.mkonferencja.manager.ActivityRepository

/**
 * The steps of push routing that run on the IO dispatcher, called with their inputs as plain
 * arguments.
 */

/** Opens the detail of the activity with the given id, as [ActivityRepository.MainEventLoader]. */
internal suspend fun MainEventLoader(repository: ActivityRepository, item: Ref.IntRef, mainActivity: MainActivity?) {
    repository.MainEventLoader(item, mainActivity)
}

/** Looks the stored conference with the given slug up into [resultHolder] (null when not stored). */
fun RemoteSurveyLoader(resultHolder: Ref.ObjectRef<Conference?>, slug: String?) {
    RemoteSurveyLoader(resultHolder, slug, null).invokeSuspend(Unit)
}

/** Makes the given conference the active one of its group. */
fun SelectionSaveCoroutine(conference: Conference) {
    SelectionSaveCoroutine(conference, null).invokeSuspend(Unit)
}
