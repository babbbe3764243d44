package app.screens

import android.graphics.Bitmap
import app.databinding.ConstraintRichEditBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a bitmap off the main thread and shows it in the rich-edit image view of a ChatFragment.
 */
internal class ImageLoader(private val owner: ChatFragment, private val dataSource: DataSource) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val result = ResultHolder<Bitmap>()
        withContext(Dispatchers.IO) {
            ChatImageSaveCoroutine(result, owner, dataSource)(this)
        }
        // withContext has returned, so the view is touched back on the caller's dispatcher.
        val binding = owner.contentView as? ConstraintRichEditBinding 
        val iconView = binding?.imageView
        iconView?.setImageBitmap(result.value)
    }
}
