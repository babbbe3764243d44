/*
 * Copies text edits into the LanguageItem selected in the language spinner: index 0 writes its
 * title, any other index writes its message, and the other two callbacks do nothing.
 */
package app.admin.ui

import android.text.Editable
import android.text.TextWatcher
import pl.elnobex.mkonferencja.admin.AdminPushActivity

class PushTextWatcher(val admin: AdminPushActivity, val index: Int) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        if (index == 0) {
            (admin.binding.languageSpinner.selectedItem as LanguageItem).title = editable.toString()
            return
        }
        (admin.binding.languageSpinner.selectedItem as LanguageItem).message = editable.toString()
    }
}
