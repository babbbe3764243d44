package app.screens

import android.graphics.Bitmap
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun loadBitmap(fragment: PhotoBoothFragment, imageView: ImageView?, bitmap: Bitmap, path: String) {
    var _cfgHolder: Bitmap? = null
    // With no captured bitmap, this returns before any scaling work.
    if (fragment.capturedBitmap == null) return
    withContext(Dispatchers.IO) {
        _cfgHolder = ScaledBitmapTask(bitmap, fragment, path)
    }
    // A null result clears the image view.
    imageView?.setImageBitmap(_cfgHolder)
}

/**
 * The launch block of loadBitmap: LoadImageCoroutine and PreviewImageCoroutine start it with the
 * photo booth's image view, the bitmap and the file it is saved to (a null path saves nothing).
 * The continuation is supplied by launch, so completion is unused.
 */
@Suppress("UNUSED_PARAMETER")
class BitmapLoadCoroutine @JvmOverloads constructor(
    private val fragment: PhotoBoothFragment,
    private val imageView: ImageView?,
    private val bitmap: Bitmap,
    private val path: String?,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }

    suspend operator fun invoke() {
        loadBitmap(fragment, imageView, bitmap, path ?: "")
    }
}
