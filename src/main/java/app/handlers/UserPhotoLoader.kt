package app.handlers

import android.graphics.Bitmap
import kotlinx.coroutines.withContext
import app.coroutines.CoroutineDispatchers
import app.util.ResultHolder
import pl.elnobex.mkonferencja.activities.UserActivity

suspend fun UserActivity.userPhotoLoader(photoUrl: String) {
    pendingValue = photoUrl
    val bmpResult = ResultHolder<Bitmap>()
    withContext(CoroutineDispatchers.io) { CropBitmapCoroutine(bmpResult, photoUrl) }
    // A null bitmap from the crop clears the avatar. forceButtons is set before the refresh reads
    // it.
    binding.avatarImage.setImageBitmap(bmpResult.value)
    forceButtons = true
    updateSaveButton()
}
