package app.handlers

import android.widget.TextView
import app.auth.AuthClient
import app.serial.AppUtils
import pl.elnobex.mkonferencja.activities.ActivityDetailActivity
import ui.UiHelper

// What the activity detail loaders use from the screen and the UI helpers under their own names.

/** The user's session (whether someone is logged in). */
internal val ActivityDetailActivity.userService: AuthClient
    get() = AuthClient(this)

/** The time zone the dates of the event are shown in (the screen's timeZoneId). */
internal fun ActivityDetailActivity.getTimeZoneId(): String = timeZoneId

/** The description's HTML as styled text, null without one (AppUtils.htmlToSpannable). */
internal fun ActivityDetailActivity.validateString(maxWidth: Int?, html: String?): CharSequence? =
    AppUtils.htmlToSpannable(maxWidth, html)

/**
 * Makes the description selectable with clickable links (UiHelper.makeSelectable), as the other
 * detail screens do after setting their HTML text.
 */
internal fun TextView.hideKeyboard() = UiHelper.makeSelectable(this)
