/*
 * Loads the conference list off the main thread into a shared reference, then picks one of two
 * drawer panels by the switcher position. That panel is shown only when more than one conference
 * was loaded. Its button gets the title of the loaded conference whose slug matches the stored
 * credentials. Both the visibility and the label read the loaded list, so the load has to finish
 * first.
 */
package app.screens

import android.text.TextUtils
import android.view.View
import android.widget.Button
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.fragments.NavigationDrawerFragment
import app.model.Conference

internal suspend fun NavigationDrawerFragment.buttonLabelUpdate() {
    val group = Ref.ObjectRef<ArrayList<Conference>?>()

    // loadSettingsCoroutine fills group.element; if it stays null, the panel is hidden and no
    // label is set.
    withContext(Dispatchers.IO) { loadSettingsCoroutine(group) }

    val userService = userManager
    val layout: View?

    if (userService != null && userService.switcherPosition == 0) {
        // Position 0 picks the primary panel; a null userManager or any other position falls to
        // the secondary panel.
        layout = contentView?.primaryPanel?.root
    } else {
        layout = contentView?.secondaryPanel?.root
    }

    val conferences = group.element

    // The switcher is only shown when there is more than one conference to choose from
    if (conferences != null && conferences.size > 1) {
        layout?.visibility = View.VISIBLE
    } else {
        layout?.visibility = View.GONE
    }

    val items = group.element
    if (items != null) {
        for (item in items) {
            // If several conferences share the slug, the button text is set once per match and the
            // last one stays.
            if (TextUtils.equals(item.slug, MKApp.instance!!.credentials.slug)) {
                val button: Button?
                if (layout != null) {
                    button = layout.findViewById<Button?>(R.id.conferenceButton)
                } else {
                    button = null
                }
                button?.setText(item.title)
            }
        }
    }
}
