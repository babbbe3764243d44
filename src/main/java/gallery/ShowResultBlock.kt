package gallery

import app.admin.ui.GalleryResultCoroutine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity

/**
 * Runs on the main thread after the server rejected an upload: its answer is shown
 * (GalleryResultCoroutine's work, which knows the error codes).
 */
class ShowResultBlock(completion: Continuation<*>?, private val responseJson: JSONObject, private val activity: AdminGalleryActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GalleryResultCoroutine(null, responseJson, activity).invokeSuspend(Unit)
    }
}
