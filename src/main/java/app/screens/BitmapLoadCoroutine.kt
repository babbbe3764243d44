package app.screens

import android.graphics.Bitmap
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
