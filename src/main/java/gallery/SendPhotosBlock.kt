package gallery

import android.content.ClipData
import app.admin.ui.uploadStartCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity

/**
 * Sends the photos of clip to the chosen album, at most the album's per-user limit
 * (uploadStartCoroutine's work; it shows its dialog, so it runs on the main thread).
 */
class SendPhotosBlock(private val activity: AdminGalleryActivity, private val clip: ClipData) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            activity.uploadStartCoroutine(clip)
        }
    }
}
