package app.views

import android.text.method.LinkMovementMethod
import android.widget.TextView

/**
 * Style of an HTML header text: its links can be tapped.
 */
fun applyTextStyle(view: TextView) {
    view.movementMethod = LinkMovementMethod.getInstance()
}
