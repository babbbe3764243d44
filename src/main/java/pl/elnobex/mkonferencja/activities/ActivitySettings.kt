package pl.elnobex.mkonferencja.activities

import app.ui2.BaseActivity
import pl.elnobex.mkonferencja.manager.AppConfig

/** The settings of the current conference (null before they are loaded), as settings2. */
internal fun BaseActivity.settings(): AppConfig? = settings2

/** The event's time zone id, "UTC" when the settings hold none, as timeZoneId. */
internal fun BaseActivity.getTimeZoneId(): String = timeZoneId

/**
 * The zone the payment screen formats its workshop days and times in: the event's time zone id,
 * as timeZoneId.
 */
internal fun BaseActivity.getLanguage(): String = timeZoneId
