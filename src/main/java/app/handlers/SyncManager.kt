package app.handlers

import app.model.Conference
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.manager.AppConfig

/**
 * The sync state of one conference's settings: after a switch to another conference, its settings
 * record the time as their last conference-data refresh, as a successful refresh does.
 */
internal class SyncManager(private val conference: Conference) {
    fun saveServerDate() {
        AppConfig(MKApp.instance!!, conference.slug).putLong(System.currentTimeMillis(), "refreshConferenceData")
    }
}
