package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import pl.elnobex.mkonferencja.R

/**
 * Tells the user that the chosen module needs a login; its log-in button runs onLogin.
 */
class LoginRequiredDialog : DialogFragment() {
    var onLogin: (() -> Any?)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .setMessage(R.string.login_required_action)
            .setNegativeButton(R.string.dialog_cancel, null)
            .setPositiveButton(R.string.menu_login) { _, _ -> onLogin?.invoke() }
            .create()
    }
}
