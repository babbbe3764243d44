package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ui.UiHelper

/**
 * Explains why a permission is needed; the OK button runs onOk.
 */
fun showRationaleDialog(activity: Activity, title: String, text: String, icon: Int, color: Int, onOk: () -> Unit): AlertDialog? =
    UiHelper.showRationaleDialog(activity, title, text, icon, color, onOk)
