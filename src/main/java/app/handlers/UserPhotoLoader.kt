/*
 * Shows a chosen photo as the avatar. The URL is kept in pendingValue, the bitmap is produced on
 * the IO dispatcher, and the save button is refreshed with forceButtons set.
 */
package app.handlers

import android.graphics.Bitmap
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref.ObjectRef as ResultHolder
import pl.elnobex.mkonferencja.activities.UserActivity

suspend fun UserActivity.userPhotoLoader(photoUrl: String) {
    pendingValue = photoUrl
    val bmpResult = ResultHolder<Bitmap>()
    withContext(Dispatchers.IO) { CropBitmapCoroutine(bmpResult, photoUrl) }
    binding.avatarImage.setImageBitmap(bmpResult.element)
    forceButtons = true
    updateSaveButton()
}
