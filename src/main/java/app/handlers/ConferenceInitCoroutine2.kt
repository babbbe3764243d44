/*
 * Saves the conference on the IO dispatcher, then has the settings object for its slug fetch the
 * config with a SplashCallback2. If no settings exist for that slug, nothing is fetched.
 */
package app.handlers

import app.serial.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.activities.SplashActivity
import app.model.Conference

suspend fun initConference(config: Conference, activity: SplashActivity, forceReload: Boolean) {
    AppUtils.validateString("startInitConference " + config.title)
    withContext(Dispatchers.IO) { saveConference(activity, config) }
    val appInstance = MKApp.instance!!
    val settings = appInstance.getSettingsForSlug(config.slug)
    if (settings != null) {
        val callback = SplashCallback2(activity, config, forceReload, 0)
        settings.fetchConfig(callback)
    }
}
