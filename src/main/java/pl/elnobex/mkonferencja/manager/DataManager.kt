package pl.elnobex.mkonferencja.manager

import app.model.AgendaFilter
import app.settings.ApiSettings
import pl.elnobex.mkonferencja.MKApp

/**
 * Data of the open conference that the main screen reads directly.
 */
object DataManager {

    /** The app's server settings and installation id. */
    @JvmStatic
    fun appSettings(): ApiSettings = MKApp.instance!!.getCredentials()

    /** The agenda groups of the conference, as the session store keeps them. */
    @JvmStatic
    fun agendaGroups(): ArrayList<AgendaFilter>? = AppComponents.getAgendaFilters()
}
