package app.admin.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity

/**
 * Started from the admin gallery screen's onCreate: loads the albums into the album field and
 * selects the one the screen was opened for (albumSpinnerCoroutine's work).
 */
class AlbumSpinnerCoroutine(private val activity: AdminGalleryActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.albumSpinnerCoroutine()
    }
}
