package pl.elnobex.mkonferencja.manager

import android.widget.ImageView

/** ImageLoader.loadWithOptions for Kotlin callers that name the arguments. */
object ImageOptionsLoader {

    /** Loads imageUrl into imageView with cross-fade, showing placeholderResId until it is in. */
    @JvmStatic
    fun loadWithOptions(imageView: ImageView?, imageUrl: String?, placeholderResId: Int) {
        ImageLoader.loadWithOptions(imageView, imageUrl, placeholderResId)
    }
}
