/*
 * An Android screen for uploading photos into an album picked from a spinner. onCreate builds the
 * form, registers two result launchers, reads the gallery type and album id from the intent, wires
 * three views to ButtonClickListener actions and starts a coroutine that fills the spinner, whose
 * selection sets album. uploadPhoto sends one file through uploadManager and counts down
 * pendingUploads, with UI feedback run on the main thread. For non-admin users, per-user counters
 * in EncryptedPrefs are checked against the album's limitPerUser, and the album's start and end
 * times gate uploads.
 */
package pl.elnobex.mkonferencja.admin

import android.content.ClipData
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.ui2.BaseActivity
import app.ui.ListCallback
import app.databinding.ConstraintCardFormBinding
import app.admin.ui.AlbumSpinnerCoroutine
import gallery.AlbumsInitializer
import gallery.ButtonClickListener
import gallery.ResetCounterBlock
import gallery.ResultCallback
import gallery.ShowErrorBlock
import gallery.ShowResultBlock
import app.imagepicker.MediaCaptureHelper
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia as PickMediaContract
import app.imagepicker.PickerFactory.createActivityPicker
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import callbacks.MediaResultHandler
import app.serial.AppUtils
import org.json.JSONObject
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.manager.ContentApi
import pl.elnobex.mkonferencja.manager.DateFormatter
import pl.elnobex.mkonferencja.manager.EncryptedPrefs
import pl.elnobex.mkonferencja.model.Item
import app.network.callbacks.UserService
import styling.ViewStyler
import theme.ThemeColors
import ui.UiHelper

class AdminGalleryActivity : BaseActivity() {

    lateinit var pickPhotoLauncher: ActivityResultLauncher<Intent>
    /**
     * Despite its name, this launcher is registered with the PickVisualMedia contract, and its
     * result goes to ResultCallback index 1.
     */
    lateinit var cameraLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * Read from the "type" intent extra, falling back to 0; it is passed on with every upload.
     */
    var galleryType: Int = DEFAULT_VALUE
    /**
     * Read from the "albumId" intent extra with -1 as default; uploadPhoto uses the selected
     * album's itemId instead of this field.
     */
    var albumId = 0
    /**
     * Must equal the number of files in a batch before uploads start, since only the decrement
     * that lands on exactly 0 triggers the reset.
     */
    var pendingUploads = 0

    var lastFileName: String? = null

    /**
     * Built on first access rather than at construction.
     */
    val uploadManager: ContentApi by lazy(AlbumsInitializer(this, 0))

    @JvmField
    var album: Item? = null

    // The photo picked for the form, sent by the send button.
    @JvmField
    var photoUri: android.net.Uri? = null

    // Per-user upload counters, keyed by album
    private val limitPrefs = EncryptedPrefs(
        "limit_" + MKApp.instance!!.getCredentials().first,
        false
    )

    private val photoCapture = MediaCaptureHelper.createActivityPicker(
        this,
        "photo_temp.jpeg",
        handler = MediaResultHandler(1, this)
    )

    lateinit var binding: ConstraintCardFormBinding

    /**
     * The exit animation is applied right after super.finish so it replaces the default
     * transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConstraintCardFormBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Both launchers are registered here because the Activity Result API requires registration
        // before the activity reaches STARTED.
        pickPhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this, 0))
        cameraLauncher =
            registerForActivityResult(PickMediaContract(), ResultCallback(this, 1))

        galleryType = intent.getIntExtra("type", DEFAULT_VALUE)
        albumId = intent.getIntExtra("albumId", -1)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        setTitle(R.string.ALBUM)

        ViewStyler.setBackgroundTint(binding.buttonGallerySend, ThemeColors.primaryColor())
        ViewStyler.setBackgroundTint(binding.buttonGallerySendAll, ThemeColors.secondaryColor())

        // Indices 0, 1 and 2 pick which action ButtonClickListener performs for each view.
        binding.buttonGallerySend.setOnClickListener(ButtonClickListener(this, 0))
        binding.buttonGallerySendAll.setOnClickListener(ButtonClickListener(this, 1))
        binding.imageView.setOnClickListener(
            ButtonClickListener(this, 2)
        )

        lifecycleScope.launch(block = AlbumSpinnerCoroutine(this, null))

        // Each selection replaces album, which uploads and the limit and date checks read.
        binding.spinnerInput.onItemSelected = { item ->
            album = item
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    // Uploads one photo; a successful upload counts down the pending uploads,
    // a rejected one shows the server's response on the main thread.
    suspend fun uploadPhoto(activity: AdminGalleryActivity, file: File?) {
        try {
            val apiService = activity.uploadManager
            val galleryType = activity.galleryType
            val imageType = ""
            val imageKey = ""
            // Falls back to -1 when no album has been selected.
            val albumId = activity.album?.itemId ?: -1

            val response = AppUtils.awaitCallback(
                apiService.uploadPhoto(galleryType, file, imageType, imageKey, albumId)
            )

            // A null body yields an empty JSONObject; a body that is not valid JSON throws and
            // ends in the catch branch.
            val responseJson = response.body?.string()?.let { JSONObject(it) } ?: JSONObject()
            if (response.isSuccessful) {
                // For example, with pendingUploads at 3, the third success brings it to 0 and runs
                // ResetCounterBlock once.
                if (--activity.pendingUploads == 0) {
                    withContext(Dispatchers.Main, ResetCounterBlock(activity, null))
                }
                return
            }

            // Reached only for a non-success HTTP status, showing the server's parsed response.
            withContext(Dispatchers.Main, ShowResultBlock(null, responseJson, activity))
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main, ShowErrorBlock(activity, null))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** Uploads one photo for the screen (its uploadPhoto), for callers without the instance. */
        suspend fun uploadPhoto(activity: AdminGalleryActivity, file: File?) = activity.uploadPhoto(activity, file)
    }

    fun updateAlbumCounter(markLimitReached: Boolean) {
        // With no album selected the key becomes "album_null".
        val albumKey = "album_" + album?.itemId
        val prefs = limitPrefs
        val count = prefs.getInt(albumKey, 0) + 1
        val value: Int

        // Marking writes the album limit itself so the next isAlbumLimitReached returns true;
        // otherwise the stored count grows by one, e.g. 2 becomes 3.
        value = if (markLimitReached) {
            album?.limitPerUser ?: 0
        } else {
            count
        }

        prefs.putInt(albumKey, value)
    }

    fun isAlbumLimitReached(): Boolean {
        // Admins are never limited, and a limitPerUser of 0 means no limit.
        return if (UserService.isAdmin()) {
            false
        } else {
            val currentAlbum = album
            if (currentAlbum != null && currentAlbum.limitPerUser != 0) {
                val userLimitKey =
                    "limit_" + MKApp.instance!!.getCredentials().first
                // Opens the same store name that limitPerUser-based counting writes through
                // limitPrefs.
                val prefs = EncryptedPrefs(userLimitKey, false)
                val usageCount = prefs.getInt("album_" + album?.itemId, 0)
                val limit = album?.limitPerUser ?: 0
                // For example, a limit of 3 with 3 recorded uploads gives true.
                usageCount >= limit
            } else {
                false
            }
        }
    }

    fun confirmSendPhotos(clipData: ClipData) {
        // The user's choice is handled by ListCallback index 18, which receives the picked
        // clipData.
        UiHelper.showConfirmDialog(
            this,
            null,
            getString(R.string.SEND_PHOTOS_COUNT_X),
            getString(R.string.CANCEL),
            getString(R.string.YES),
            ListCallback(
                this,
                18,
                clipData
            ),
            null,
            null
        )
    }

    /**
     * Returns false and shows a dialog when the current time falls outside the album's window;
     * admins and a missing album always pass.
     */
    fun isAlbumTimeAllowed(): Boolean {
        val isAdmin = UserService.isAdmin()
        if (isAdmin) {
            return true
        } else {
            val currentAlbum = album
            if (currentAlbum != null) {
                // Album dates are compared as Unix seconds, and a value of 0 leaves that side
                // unbounded.
                val currentTimeSeconds =
                    System.currentTimeMillis() / 1000L
                val dateFrom = currentAlbum.dateFrom
                // For example, dateFrom 1000 with the time now 900 shows the start date and
                // blocks.
                if ((dateFrom != 0) && (currentTimeSeconds < dateFrom.toLong())) {
                    val startDate =
                        getString(
                            R.string.ALBUM_STARTS_ON_X,
                            *arrayOf(
                                DateFormatter.formatTimestamp(
                                    dateFrom.toLong(), DateFormatter.dateTimeFormat
                                )
                            )
                        )
                    UiHelper.showMessageDialog(this, startDate, null, null)
                    return false
                }

                val dateTo = currentAlbum.dateTo
                if ((dateTo != 0) && (currentTimeSeconds > dateTo.toLong())) {
                    val endDate =
                        getString(
                            R.string.ALBUM_ENDED_ON_X,
                            *arrayOf(
                                DateFormatter.formatTimestamp(
                                    dateTo.toLong(), DateFormatter.dateTimeFormat
                                )
                            )
                        )
                    UiHelper.showMessageDialog(this, endDate, null, null)
                    return false
                }
            }
        }
        return true
    }
}
