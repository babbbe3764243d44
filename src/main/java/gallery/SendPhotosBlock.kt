package gallery

import android.content.ClipData
import app.admin.ui.imageCopyCoroutine
import kotlinx.coroutines.CoroutineScope
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity

/**
 * Sends the photos of clip to the chosen album: each one is scaled, saved to a temp file and
 * uploaded; pendingUploads counts the uploads still running.
 */
class SendPhotosBlock(private val activity: AdminGalleryActivity, private val clip: ClipData) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.pendingUploads = clip.itemCount
        imageCopyCoroutine(clip.itemCount, clip, activity)
    }
}
