/*
 * Takes photos, gallery picks, crops, and recorded or imported videos, and turns each into a file
 * in temporary storage that is reported to the IntentConfigurer in listener. The companion creates
 * a picker and sets its context, fragment and launchers, and later calls read those fields, so
 * most methods need context to be non-null. Photos go from the camera or a picked uri through
 * startCrop or onImagePicked. Videos go from startVideoCapture to onCameraCaptured and
 * transcodeVideo, or from a picked uri through copyUriToFile to extractThumbnail. All temporary
 * file names come from photoFileName and videoFileName.
 */
package app.imagepicker

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.util.FileProvider
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.io.FileOutputStream
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import dialogs.showRationaleDialog
import sink.FileDataSource
import source.UriDataSource
import storage.getTempFile
import strategy.AudioTrackConfig
import strategy.EncoderFactory
import strategy.TrackConfig
import strategy.VideoTrackConfig
import transcoder.MediaTranscodeBuilder
import utils.JsonUtils

class MediaCaptureHelper {

    companion object : PickerFactory() {

        /**
        * A picker bound to an activity, its launchers registered on it: create it while the
        * activity is being created. A zero aspect leaves that side of the crop free.
        */
        fun createActivityPicker(
            activity: AppCompatActivity,
            photoFileName: String,
            cropAspectX: Int = 0,
            cropAspectY: Int = 0,
            handler: callbacks.MediaResultHandler,
        ): MediaCaptureHelper = PickerFactory.createActivityPicker(
            PickerFactory(), activity, photoFileName, cropAspectX, cropAspectY, handler, 0
        )

        /**
         * Transcodes the video at uri with a VideoTrackConfig and writes it to source.path. Both
         * source and destination go to FileUploadCallback, which is set as the transcoder's
         * listener. The !! throws unless cameraHelper.context is set.
         */
        @JvmStatic
        fun compressVideo(uri: Uri, source: File, destination: File, cameraHelper: MediaCaptureHelper) {

            MediaTranscodeBuilder().apply {
                videoSources = ArrayList()
                audioSources = ArrayList()
                output = FileDataSource(source.path)

                // The same source object is added to both lists, so the video and audio tracks are
                // both read from the one uri.
                val inputSource = UriDataSource(cameraHelper.context!!, uri)
                videoSources.add(inputSource)
                audioSources.add(inputSource)

                trackConfig = VideoTrackConfig()

                // These are the same encoder settings as transcodeVideo: bit rate 20,000,000, 30
                // frames per second and a key-frame interval of 3.
                encoderConfig = EncoderFactory.createConfig().apply {
                    bitRate = 20000000
                    frameRate = 30
                    keyFrameInterval = 3f
                }.build()

                listener = FileUploadCallback(cameraHelper, source, destination)
                start()
            }
        }
    }

    /**
     * Several methods dereference this with !!, so a picker used before context is set throws.
     */
    @JvmField
    var context: Context? = null
    @JvmField
    var fragment: Fragment? = null
    /**
     * Receives the results: onImageCaptured with a saved photo path, prepareCapture before
     * transcoding, and onVideoFrame with the thumbnail and video paths. When it is null, results
     * are dropped.
     */
    @JvmField
    var listener: IntentConfigurer? = null

    /**
     * If both sides are above zero, startCrop locks the crop to their ratio; otherwise the crop is
     * free.
     */
    @JvmField
    var cropAspectX = 0
    @JvmField
    var cropAspectY = 0

    /**
     * When null, showChooserDialog hides the photo option, and a null videoFileName hides the
     * video option.
     */
    @JvmField
    var photoFileName: String? = null
    @JvmField
    var videoFileName: String? = null

    @JvmField
    var fileLauncher: ActivityResultLauncher<String>? = null
    @JvmField
    var imageLauncher: ActivityResultLauncher<String>? = null
    @JvmField
    var audioLauncher: ActivityResultLauncher<String>? = null
    @JvmField
    var videoLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField
    var documentLauncher: ActivityResultLauncher<String>? = null

    @JvmField
    var cameraLauncher: ActivityResultLauncher<Uri>? = null
    @JvmField
    var galleryLauncher: ActivityResultLauncher<String>? = null
    @JvmField
    var permissionLauncher: ActivityResultLauncher<String>? = null

    @JvmField
    var cropLauncher: ActivityResultLauncher<Intent?>? = null

    /**
     * Decodes the picked image and saves it again into the temporary file named photoFileName,
     * then reports that path. If decoding fails or no temporary file is returned, nothing is
     * reported.
     */
    fun onImagePicked(uri: Uri) {

        val destination = getTempFile(context, photoFileName)
        val bitmap = JsonUtils.decodeBitmap(context, uri)

        if (bitmap != null && destination != null) {
            JsonUtils.saveBitmap(bitmap, destination.path)
            listener?.onImageCaptured(destination.path)
        }
    }

    fun onCameraCaptured() {

        // For videoFileName "clip.mp4", the thumbnail is "clip.jpeg", the camera's raw recording
        // is "org_clip.mp4" and the transcoded result is written to "clip.mp4".
        val thumbnail = getTempFile(context, videoFileName!!.replace(".mp4", ".jpeg"))
        val temporaryVideo = getTempFile(context, "org_$videoFileName")
        val uri = FileProvider.c(context!!, temporaryVideo)
        val destination = getTempFile(context, videoFileName)

        // Any exception, including a !! on a null destination or uri, ends the capture silently,
        // possibly after prepareCapture has already run.
        try {
            listener?.prepareCapture()
            transcodeVideo(destination!!, uri!!, thumbnail)
        } catch (e: Exception) {
            // a failed transcoding is ignored
        }
    }

    /**
     * Opens uCrop on uri and writes the result to a file named temp in the cache directory, so
     * each crop replaces the one before. Nothing happens for a null uri or an unset cropLauncher.
     */
    fun startCrop(uri: Uri?) {

        if (uri != null) {
            val activity: ActivityResultLauncher<Intent?>? = cropLauncher

            if (activity != null) {
                val x: Int = cropAspectX
                val y: Int = cropAspectY
                val builder = UCrop.Options().apply {
                    // Sets JPEG quality to 95 and caps the bitmap uCrop loads at 2048.
                    setCompressionQuality(95)
                    setMaxBitmapSize(2048)
                }
                val crop: UCrop = UCrop.of(uri, Uri.fromFile(File(context?.cacheDir, "temp")))

                // With aspect 16 and 9, the frame is locked to 16:9. If either side is zero or
                // less, scaling and rotation are allowed in the first two tabs, and only scaling
                // in the aspect-ratio tab.
                if (x > 0 && y > 0) {
                    crop.withAspectRatio(x.toFloat(), y.toFloat())
                }
                else {
                    builder.setAllowedGestures(UCropActivity.ALL, UCropActivity.ALL, UCropActivity.SCALE)
                }

                crop.withOptions(builder)

                val intent: Intent? = context?.let { context ->
                    crop.getIntent(context)
                }

                // The intent is null when context is null.
                activity.launch(intent, null)
            }
        }
    }

    /**
     * Copies a picked video into the temporary file named videoFileName, then extracts its
     * thumbnail.
     */
    fun copyUriToFile(uri: Uri?) {

        if (uri != null) {
            val thumbnail = getTempFile(context, videoFileName!!.replace(".mp4", ".jpeg"))
            val destination = getTempFile(context, videoFileName)
            val context = context

            if (context != null && destination != null) {
                val stream = context.contentResolver.openInputStream(uri)

                // a failed copy still lets the thumbnail step run
                try {
                    val output = FileOutputStream(destination)

                    // use closes the input and the output streams even when the copy throws.
                    stream.use { input ->
                        output.use { out ->
                            input?.copyTo(out, bufferSize = DEFAULT_BUFFER_SIZE)
                        }
                    }
                } catch (e: Exception) {
                    // A failed copy returns here, so the thumbnail step and onVideoFrame are
                    // skipped.
                    return
                }
            }

            if (destination != null) {
                // Errors are swallowed here because extractThumbnail has already printed the trace
                // and deleted the thumbnail file.
                try {
                    extractThumbnail(destination, thumbnail)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Asks a camera app to record into the org_ raw file, which onCameraCaptured later transcodes.
     */
    fun startVideoCapture() {

        videoLauncher?.let { activity ->

            val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {

                // The output uri, grant flags and size limit are added only when some app can
                // handle the intent.
                if (resolveActivity(context!!.packageManager) != null) {
                    val temporaryVideo = getTempFile(context, "org_$videoFileName")
                    val uri = FileProvider.c(context!!, temporaryVideo)
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    // 1024 × 1024 × 50 = 52,428,800 bytes, which caps the recording at 50 MiB.
                    putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024L * 1024 * 50)
                }
            }

            activity.launch(intent, null)
        }
    }

    fun checkCameraPermission() {

        if (fragment == null) {
            val activity = context as AppCompatActivity

            // shouldShowRequestPermissionRationale is false both before the first request and
            // after the user declines further prompts, so without the permission this branch
            // offers the app's settings screen. This runs only when there is no fragment, and the
            // cast throws unless context is an AppCompatActivity.
            if (!JsonUtils.hasPermission(activity, Manifest.permission.CAMERA) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                val title = activity.getString(R.string.permission_camera_disabled)
                val description = activity.getString(R.string.permission_camera_alternative)

                showRationaleDialog(activity, title, description, 0, ContextCompat.getColor(activity, R.color.text_white), {
                    context?.startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context?.packageName, null))
                    )
                })
            }
        }

        val context = context

        // Runs after the dialog branch as well. With the permission, the camera opens at once;
        // otherwise permissionLauncher requests it.
        if (context != null && JsonUtils.hasPermission(context, Manifest.permission.CAMERA)) {
            launchCamera()
        }
        else {
            permissionLauncher?.launch(Manifest.permission.CAMERA, null)
        }
    }

    fun showChooserDialog() {

        val settings = MKApp.instance!!.settings
        val callback = PickerActions(this)
        val withPhoto = photoFileName != null
        // Video is offered only when videoFileName is set and the settings report module 109
        // enabled. Missing settings count as disabled, and a null MKApp.instance throws.
        val withVideo = (videoFileName != null && settings?.isModuleEnabled(109) == true)

        PickerScreen().apply {
            this.callback = callback
            this.withPhoto = withPhoto
            this.withVideo = withVideo

        }.also { dialog ->
            dialog.show(fragment?.requireActivity()?.supportFragmentManager ?: (context as AppCompatActivity).supportFragmentManager, "Dialog")
        }
    }

    /**
     * Transcodes uri into destination with the audio re-encoded as two-channel AAC, and sets
     * UploadCallback, holding uri, destination and thumbnail, as the listener. Requires context.
     */
    fun transcodeVideo(destination: File, uri: Uri, thumbnail: File?) {

        MediaTranscodeBuilder().apply {
            videoSources = ArrayList()
            audioSources = ArrayList()
            output = FileDataSource(destination.path)

            val inputSource = UriDataSource(context!!, uri)
            videoSources.add(inputSource)
            audioSources.add(inputSource)

            trackConfig = TrackConfig().apply {
                audioConfig = AudioTrackConfig(1).apply {
                    channels = 2
                    sampleRate = -1
                    mimeType = MediaFormat.MIMETYPE_AUDIO_AAC
                    timestamp = Long.MIN_VALUE
                }
            }

            encoderConfig = EncoderFactory.createConfig().apply {
                bitRate = 20000000
                frameRate = 30
                keyFrameInterval = 3f
            }.build()

            // The label is needed because inside apply, this refers to the builder.
            listener = UploadCallback(uri, destination, thumbnail, this@MediaCaptureHelper)
            start()
        }
    }

    //----------------------------------------------------------------------------------------------

    fun extractThumbnail(videoFile: File, thumbnailFile: File?) {

        val videoUri = FileProvider.c(context!!, videoFile)
        val retriever = MediaMetadataRetriever()

        try {
            retriever.setDataSource(context, videoUri)
            val bitmap: Bitmap? = retriever.getFrameAtTime(5000000)

            bitmap?.let { bitmap ->

                if (thumbnailFile != null) {
                    JsonUtils.saveBitmap(bitmap, thumbnailFile.path)
                }
            }

            listener?.onVideoFrame(bitmap, thumbnailFile!!.path, videoFile.path)
        } catch (e: Exception) {
            // Any failure deletes the thumbnail file and skips the report.
            e.printStackTrace()
            thumbnailFile?.delete()
        } finally {
            // Releasing on every path frees the retriever.
            retriever.release()
        }
    }

    //----------------------------------------------------------------------------------------------

    fun launchCamera() {

        if (context != null) {
            val destination = getTempFile(context, photoFileName)

            if (destination != null) {
                val uri = FileProvider.c(context!!, destination)

                try {
                    cameraLauncher?.launch(uri, null)
                } catch (e: ActivityNotFoundException) {
                    // no camera app is available
                }
            }
        }
    }

    /**
     * The dialog's take-photo action: the camera opens at once with the permission, or after it is
     * granted.
     */
    fun requestImagePick() {
        checkCameraPermission()
    }

    /**
     * Opens the photo / video chooser, as showChooserDialog.
     */
    fun pick() {
        showChooserDialog()
    }

    /**
     * Opens the chooser, like pick.
     */
    fun open() {
        showChooserDialog()
    }

    /**
     * Exposes galleryLauncher to callers outside this class.
     */
    fun getGalleryLauncher() = galleryLauncher

    /**
     * The registration form's image question: opens the photo / video chooser, as showChooserDialog.
     */
    fun capture() {
        showChooserDialog()
    }
}
