/*
 * Loads the photo booth state on the IO dispatcher, then updates the fragment's views. With a
 * stored photo it shows the share and retake buttons and the photo itself. Otherwise it builds an
 * empty bitmap sized to the configured aspect ratio. It hands that bitmap to BitmapLoadCoroutine,
 * launched in the fragment's lifecycle scope.
 */
package app.screens

import android.view.View
import android.widget.ImageView
import androidx.core.graphics.createBitmap
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PreviewImageCoroutine(private val holder: PhotoBoothFragment) : suspend (CoroutineScope) -> Unit {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            PhotoBoothLoader(holder)()
        }
        val binding = holder.binding
        binding?.placeholderView?.visibility = View.VISIBLE
        val photoView: ImageView?
        if (holder.photoBitmap != null) {
            binding?.shareButton?.visibility = View.VISIBLE
            binding?.retakeButton?.visibility = View.VISIBLE
            binding?.photoView?.setImageBitmap(holder.photoBitmap)
        } else {
            // A missing config, or a zero on either side of the ratio, gives a 1536 square.
            val x = holder.appConfig?.photoBoothRatioX ?: 0
            val y = holder.appConfig?.photoBoothRatioY ?: 0
            val originalBitmap = if (x != 0 && y != 0) {
                val w = 1536
                // Width stays at 1536 and height follows y/x; for example, ratio 3:4 gives 4/3 ×
                // 1536 = 2048.
                val h = (y * 1.0f / x * 1536.0f).toInt()
                createBitmap(w, h)
            } else {
                createBitmap(1536, 1536)
            }
            // Captured before launch, so the new coroutine draws into the view that is bound now.
            photoView = binding?.photoView
            holder.lifecycleScope.launch {
                BitmapLoadCoroutine(holder, photoView, originalBitmap, null)()
            }
        }
    }


    /** The form the Java screens start as a launch block; the continuation is supplied by launch. */
    @Suppress("UNUSED_PARAMETER")
    constructor(holder: PhotoBoothFragment, completion: Continuation<*>?) : this(holder)

    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }
}
