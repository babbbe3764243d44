package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A small confirmation dialog: a title, a cancel button and one action button that runs action.
 */
class MessageDialog : DialogFragment() {
    var title: String? = null
    var negativeText: String? = null
    var positiveText: String? = null
    var action: (() -> Any?)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(title)
        builder.setNegativeButton(negativeText, null)
        builder.setPositiveButton(positiveText) { _, _ -> action?.invoke() }
        return builder.create()
    }

    companion object
}
