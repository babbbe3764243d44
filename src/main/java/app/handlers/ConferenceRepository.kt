package app.handlers

import android.app.AlarmManager
import android.content.Context
import app.model.Conference
import pl.elnobex.mkonferencja.MKApp

/**
 * The stored conferences of the app's groups, read and activated through the group manager.
 */
class ConferenceRepository(val context: Context, val alarmManager: AlarmManager?) {

    /**
     * Makes the stored conference with the given slug the active one of its group; null when no
     * conference with that slug is stored.
     */
    fun activateConference(slug: String): Conference? {
        val manager = MKApp.instance!!.getApiManager()
        val conference = manager.getConferenceBySlug(slug) ?: return null
        manager.setActiveConference(conference.groupGuid, conference.slug)
        return conference
    }

    /**
     * Makes the group's active conference active again; null when no conference is active.
     */
    fun activateCurrentEvent(): Conference? {
        val manager = MKApp.instance!!.getApiManager()
        val conference = manager.getActiveConference() ?: return null
        manager.setActiveConference(conference.groupGuid, conference.slug)
        return conference
    }
}
