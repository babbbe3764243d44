package app.handlers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity

/**
 * Started from the agenda detail screen's onCreate: fills the speakers list of the item
 * (speakersLoader's work).
 */
class SpeakersLoader(private val activity: AgendaDetailActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.speakersLoader()
    }
}

/**
 * Started from the agenda detail screen's onCreate: fills the materials list of the item
 * (materialsLoader's work).
 */
class MaterialsLoader(private val activity: AgendaDetailActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.materialsLoader()
    }
}
