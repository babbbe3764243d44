/*
 * Uploads a file, waits for the callback, then on the main dispatcher runs a clear coroutine on
 * success, a result coroutine with the parsed body on failure, or an error coroutine on any
 * exception.
 */
package app.admin.ui

import app.serial.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity
import java.io.File

internal suspend fun AdminGalleryActivity.uploadRequestCoroutine(file: File, title: String, type: String) {
    try {
        // Without a selected album the id -1 is sent.
        val response2 = AppUtils.awaitCallback(uploadManager.uploadPhoto(galleryType, file, title, type, album?.itemId ?: -1))
        val body = response2.body
        val response: JSONObject
        // A missing body yields an empty JSONObject; a body that is not JSON throws and ends in
        // the error path.
        if (body == null) {
            response = JSONObject()
        } else {
            response = JSONObject(body.string())
        }
        if (response2.isSuccessful) {
            withContext(Dispatchers.Main, GalleryClearCoroutine(this))
        } else {
            withContext(Dispatchers.Main, GalleryResultCoroutine(null, response, this))
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        withContext(Dispatchers.Main, GalleryErrorCoroutine(this))
    }
}
