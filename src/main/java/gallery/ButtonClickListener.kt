package gallery

import android.content.ClipData
import android.content.Intent
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity
import ui.UiHelper

/**
 * Buttons of the admin gallery screen. Kind 0 sends the photo of the form, kind 1 picks several
 * photos to send at once, kind 2 (the photo) picks the photo of the form. Sending needs an album
 * that still accepts photos from this user at this time.
 */
class ButtonClickListener(private val activity: AdminGalleryActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val uri = activity.photoUri ?: return
                if (!canSend()) return
                activity.lifecycleScope.launch(Dispatchers.IO, block = SendPhotosBlock(activity, ClipData.newRawUri("", uri)))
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
