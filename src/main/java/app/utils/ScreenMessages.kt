package app.utils

import androidx.fragment.app.Fragment
import ui.UiHelper

/**
 * Shows a dialog over this screen's activity through UiHelper: the message with an optional
 * title, the negative and positive buttons when their texts are given, and their actions.
 */
fun Fragment.showDialog(
    title: String? = null,
    message: String?,
    negativeText: String? = null,
    positiveText: String? = null,
    onPositive: Function0<*>? = null,
    onNegative: Function0<*>? = null,
) {
    UiHelper.showDialog(this, title, message, negativeText, positiveText, onPositive, onNegative, null)
}

/**
 * Shows the message in a snackbar on this screen, through UiHelper.
 */
fun Fragment.showSnackbar(message: String?) {
    UiHelper.showSnackbar(this, message)
}
