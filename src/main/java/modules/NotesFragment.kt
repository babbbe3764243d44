package modules

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.ui2.BaseFragment
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.manager.EncryptedPrefs

/**
 * The notes module: the user's own notes for the event, kept on the device (in the event's
 * settings file) and saved whenever the screen is left.
 */
class NotesFragment : BaseFragment<Any>() {
    var notesView: EditText? = null

    private fun prefs() = EncryptedPrefs("config_" + MKApp.instance!!.slug, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = (16 * resources.displayMetrics.density).toInt()
        val editText = EditText(requireContext())
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        editText.gravity = Gravity.TOP or Gravity.START
        editText.setPadding(padding, padding, padding, padding)
        editText.setText(prefs().getString("notes", ""))
        notesView = editText
        contentView = editText
        return editText
    }

    override fun onPause() {
        super.onPause()
        notesView?.let { prefs().putString("notes", it.text.toString()) }
    }
}
