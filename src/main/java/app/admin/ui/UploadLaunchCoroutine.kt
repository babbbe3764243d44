/*
 * Shows the upload-start message dialog on the calling context, then runs uploadRequestCoroutine
 * on the IO dispatcher and suspends until it finishes.
 */
package app.admin.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity
import java.io.File

internal suspend fun AdminGalleryActivity.uploadLaunchCoroutine(f: File, title: String, type: String) {
    showMessageDialog(getString(R.string.upload_start))
    withContext(Dispatchers.IO) {
        uploadRequestCoroutine(f, title, type)
    }
}
