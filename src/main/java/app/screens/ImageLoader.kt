/*
 * Fills ChatFragment's image view with a bitmap built from a picked media item. invoke runs
 * ChatImageSaveCoroutine on the IO dispatcher, which reports through a shared ResultHolder. Back
 * in the caller's context it sets the holder's value on the ConstraintRichEditBinding image view;
 * a null value clears the image.
 */
package app.screens

import android.graphics.Bitmap
import app.databinding.ConstraintRichEditBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.PickedMedia as DataSource
import kotlin.jvm.internal.Ref.ObjectRef as ResultHolder
import kotlin.coroutines.Continuation

internal class ImageLoader(private val owner: ChatFragment, private val dataSource: DataSource) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val result = ResultHolder<Bitmap>()
        withContext(Dispatchers.IO) {
            ChatImageSaveCoroutine(result, owner, dataSource)(this)
        }
        val binding = owner.contentView as? ConstraintRichEditBinding 
        val iconView = binding?.imageView
        iconView?.setImageBitmap(result.value)
    }

    /** The form the Java screens start as a launch block; the continuation is supplied by launch. */
    @Suppress("UNUSED_PARAMETER")
    constructor(owner: ChatFragment, dataSource: DataSource, completion: Continuation<*>?) : this(owner, dataSource)
}
