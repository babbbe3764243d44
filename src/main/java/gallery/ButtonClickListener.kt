package gallery

import android.content.Intent
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.admin.ui.uploadLaunchCoroutine
import app.json.JsonUtils
import app.serial.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity
import ui.UiHelper

/**
 * Buttons of the admin gallery screen. Kind 0 sends the photo of the form with its title and
 * description (uploadLaunchCoroutine), kind 1 picks several photos to send at once, kind 2 (the
 * photo) picks the photo of the form. Sending needs an album that still accepts photos from this
 * user at this time.
 */
class ButtonClickListener(private val activity: AdminGalleryActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val uri = activity.photoUri ?: return
                if (!canSend()) return
                val title = activity.binding.firstInput.text.toString()
                val description = activity.binding.secondInput.text.toString()
                activity.lifecycleScope.launch {
                    // The picked photo is sent as a JPEG copy in the temp folder, under the name of
                    // the form's photo.
                    val file = AppUtils.getTempFile(activity, "photo_temp.jpeg")
                    withContext(Dispatchers.IO) {
                        JsonUtils.decodeBitmap(activity, uri)?.let { JsonUtils.saveBitmap(it, file.path) }
                    }
                    activity.uploadLaunchCoroutine(file, title, description)
                }
            }
            1 -> {
                if (!canSend()) return
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                activity.pickPhotoLauncher.launch(intent)
            }
            else -> activity.cameraLauncher.launch(
                PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    .build()
            )
        }
    }

    private fun canSend(): Boolean {
        if (activity.album == null) {
            UiHelper.showMessage(activity, activity.getString(R.string.select_album))
            return false
        }
        if (activity.isAlbumLimitReached()) {
            UiHelper.showMessage(activity, activity.getString(R.string.ap020))
            return false
        }
        return activity.isAlbumTimeAllowed()
    }
}
