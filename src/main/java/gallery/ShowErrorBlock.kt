package gallery

import app.admin.ui.GalleryErrorCoroutine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity

/**
 * Runs on the main thread after an upload failed on the way: the error message is shown
 * (GalleryErrorCoroutine's work).
 */
class ShowErrorBlock(private val activity: AdminGalleryActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GalleryErrorCoroutine(activity, null).invokeSuspend(Unit)
    }
}
