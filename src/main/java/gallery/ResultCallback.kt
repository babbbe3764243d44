package gallery

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity

/**
 * Photo pickers of the admin gallery screen. Kind 0: the photos picked in the system gallery are
 * offered for sending. Kind 1: the one photo picked becomes the form's photo and can be sent.
 */
class ResultCallback<O>(private val activity: AdminGalleryActivity, private val kind: Int) : ActivityResultCallback<O> {

    override fun onActivityResult(result: O) {
        when (kind) {
            0 -> {
                val activityResult = result as? ActivityResult ?: return
                if (activityResult.resultCode != Activity.RESULT_OK) return
                val data: Intent = activityResult.data ?: return
                val clip = data.clipData ?: data.data?.let { ClipData.newRawUri("", it) } ?: return
                activity.confirmSendPhotos(clip)
            }
            else -> {
                val uri = result as? Uri ?: return
                activity.photoUri = uri
                activity.binding.photoImage.setImageURI(null)
                activity.binding.photoImage.setImageURI(uri)
                activity.binding.sendButton.isEnabled = true
            }
        }
    }
}
