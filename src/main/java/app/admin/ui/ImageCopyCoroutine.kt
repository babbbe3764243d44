/*
 * For each of the first size clip items, decodes the image, scales it to 2048 px wide with its
 * aspect ratio kept, saves it to a temp file and passes that file to uploadPhoto while
 * pendingUploads is positive.
 */
package app.admin.ui

import android.content.ClipData
import android.graphics.Bitmap
import android.graphics.Matrix
import app.serial.AppUtils
import app.json.JsonUtils
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity

internal suspend fun imageCopyCoroutine(size: Int, clip: ClipData, activity: AdminGalleryActivity) {
    var i = 0
    while (i < size) {
        val clipData = clip.getItemAt(i)
        val pathUri = clipData.uri
        // For item 0 the temp name is "image0jpeg".
        val file = AppUtils.getTempFile(activity, "image" + i + "jpeg")
        val image = JsonUtils.decodeBitmap(activity, pathUri)
        if (image != null && file != null) {
            val matrixRatio = Matrix()
            // Scale the picture to a width of 2048 px
            val ratio = 2048f / image.width
            matrixRatio.postScale(ratio, ratio)
            val bitmapUpscaled = Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrixRatio, true)
            val fileLocation = file.path
            JsonUtils.saveBitmap(bitmapUpscaled, fileLocation)
        }
        AppUtils.validateString("SEND " + i)
        if (activity.pendingUploads > 0) {
            // Reached even when decoding failed, in which case file is passed as returned by
            // getTempFile, possibly null.
            AdminGalleryActivity.uploadPhoto(activity, file)
        }
        i++
    }
}
