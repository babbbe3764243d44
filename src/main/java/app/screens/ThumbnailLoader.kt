/*
 * Builds a bitmap from picked media on the IO dispatcher through ThumbnailSaveCoroutine and a
 * shared ResultHolder. It then puts the bitmap into ConferenceFragment's RelativeRichEditBinding
 * image view in the caller's context. Unlike the chat loaders it is not a function type, so
 * callers invoke it directly with a scope.
 */
package app.screens

import android.graphics.Bitmap
import app.databinding.RelativeRichEditBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.PickedMedia as DataSource
import fragments.ConferenceFragment
import kotlin.jvm.internal.Ref.ObjectRef as ResultHolder

internal class ThumbnailLoader(private val owner: ConferenceFragment, private val dataSource: DataSource) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val result = ResultHolder<Bitmap>()
        withContext(Dispatchers.IO) {
            ThumbnailSaveCoroutine(result, owner, dataSource)(this)
        }
        val binding = owner.contentView as? RelativeRichEditBinding 
        val iconView = binding?.imageView
        iconView?.setImageBitmap(result.value)
    }
}
