/*
 * Limits the number of picked images by the selected album's per-user limit, stores that count in
 * pendingUploads, and copies that many images on the IO dispatcher; a null clip does nothing.
 */
package app.admin.ui

import android.content.ClipData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity
import kotlin.math.min

internal suspend fun AdminGalleryActivity.uploadStartCoroutine(clip: ClipData?) {
    val admin = this
    if (clip != null) {
        val album = admin.album
        val photos: Int
        // Without a per-user limit every picked image is uploaded
        if (album == null || album.limitPerUser <= 0) {
            photos = clip.itemCount
        } else {
            photos = album.limitPerUser
        }
        // Limit 3 with 5 picked gives 3; limit 10 with 5 picked gives 5.
        val amount = min(photos, clip.itemCount)
        if (clip.itemCount > 0) {
            admin.showMessageDialog(admin.getString(R.string.upload_start))
            this.pendingUploads = amount
        }
        withContext(Dispatchers.IO) {
            imageCopyCoroutine(amount, clip, admin)
        }
    }
}
