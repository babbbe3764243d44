package storage

import android.content.Context
import app.serial.AppUtils
import java.io.File

/**
 * The file of that name in the app's "temp" folder, or null without a context.
 */
fun getTempFile(context: Context?, fileName: String?): File? = AppUtils.getTempFile(context, fileName)
