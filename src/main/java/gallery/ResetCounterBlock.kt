package gallery

import app.admin.ui.GalleryClearCoroutine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity

/**
 * Runs on the main thread once every pending upload has finished: the form is cleared and the
 * success message shown (GalleryClearCoroutine's work).
 */
class ResetCounterBlock(private val activity: AdminGalleryActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GalleryClearCoroutine(activity, null).invokeSuspend(Unit)
    }
}
