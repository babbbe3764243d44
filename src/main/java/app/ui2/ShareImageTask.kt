/*
 * Downloads a photo and then either saves or shares it. shareImageTask shows a downloading dialog,
 * runs downloadPhoto on the IO dispatcher into a reference and closes the dialog. It then either
 * asks the system for a place to save a JPEG or offers the downloaded file to other apps through a
 * FileProvider chooser. Both branches run only when the fragment's photo is set. ShareImageTask
 * wraps the call as a suspend lambda object for BaseFragment.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.R

suspend fun CoroutineScope.shareImageTask(
    fragment: BaseFragment<*>,
    isSaveMode: Boolean,
    fileName: String,
    context: Context?
) {
    fragment.showDialog(fragment.getString(R.string.downloading))
    val resultRef = Ref.ObjectRef<Any?>()
    withContext(Dispatchers.IO) { downloadPhoto(fileName, fragment, resultRef, context) }
    fragment.dismissDialog()
    if (isSaveMode) {
        if (fragment.photo != null) {
            val intent = Intent("android.intent.action.CREATE_DOCUMENT")
            intent.addCategory("android.intent.category.OPENABLE")
            intent.setType("image/jpeg")
            // The document title is the part after the last '/', with ".jpeg" added when neither
            // "jpeg" nor "jpg" appears in it: "a/b/img" gives "img.jpeg" and "pic." gives
            // "pic.jpeg". A slash at index 0 is kept.
            var str = fileName
            val lastIndexOf = str.lastIndexOf("/")
            if (lastIndexOf > 0) {
                str = str.substring(lastIndexOf + 1)
            }
            if (!str.contains("jpeg") && !str.contains("jpg")) {
                str = if (str.last() != '.') "$str.jpeg" else "${str}jpeg"
            }
            intent.putExtra("android.intent.extra.TITLE", str)
            // With no resultLauncher, nothing opens.
            fragment.resultLauncher?.launch(intent, null)
        }
    } else if (fragment.photo != null) {
        try {
            val shareIntent = Intent()
            shareIntent.setAction("android.intent.action.SEND")
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared in the manifest; the file comes from resultRef.
            val uriForFile =
                FileProvider.getUriForFile(fragment.requireContext(), fragment.requireContext().packageName + ".provider", resultRef.element as File)
            shareIntent.putExtra("android.intent.extra.STREAM", uriForFile)
            shareIntent.setDataAndType(
                uriForFile,
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpeg")
            )
            // No chooser is shown without a context.
            if (context != null) {
                context.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        context.getString(R.string.share)
                    )
                )
            }
        } catch (e: Exception) {
            // Failures are logged and, where a context exists, shown as a long toast.
            Log.e("ShareImageTask", "Sharing the photo failed", e)
            val ctx = context ?: fragment.context
            if (ctx != null) {
                Toast.makeText(ctx, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show()
            }
        }
    }
}

/**
 * The coroutine body that BaseFragment launches: runs [shareImageTask] with its arguments.
 */
class ShareImageTask(
    private val fragment: BaseFragment<*>,
    private val isSaveMode: Boolean,
    private val fileName: String,
    private val context: Context?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.shareImageTask(fragment, isSaveMode, fileName, context)
}
