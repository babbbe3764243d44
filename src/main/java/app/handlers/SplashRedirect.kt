/*
 * Decides where the splash screen goes next. If the launching intent carries a slug other than the
 * stored one, that conference is activated off the main thread, its server date is saved, and the
 * splash restarts in a fresh task. Otherwise, or when activation returns null, the app subscribes
 * to push topics for the current event code and language, then opens MainActivity with the splash
 * intent's extras.
 */
package app.handlers

import android.content.Intent
import app.model.Conference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.MainActivity
import pl.elnobex.mkonferencja.activities.SplashActivity
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager
import pl.elnobex.mkonferencja.manager.PushMessagingService

internal suspend fun redirectFromSplash(activity: SplashActivity) {
    val slug = activity.intent?.extras?.getString("slug")
    var handled = false
    // A missing slug, or one equal to the stored slug, skips the switch entirely.
    if (slug != null && slug != MKApp.instance!!.credentials.slug) {
        // result is assigned inside the IO block and read after it. withContext suspends until the
        // block completes, so the read sees the assigned value.
        var result: Conference? = null
        withContext(Dispatchers.IO) {
            val repository = ConferenceRepository(MKApp.instance!!, null)
            result = repository.activateConference(slug)
        }
        val conference = result
        if (conference != null) {
            ConferenceGroupManager.activateConference(activity.applicationContext, conference.slug, conference)
            withContext(Dispatchers.IO) {
                SyncManager(conference).saveServerDate()
            }
            MKApp.instance!!.logger.fetchConference(
                MKApp.instance!!.credentials.slug,
            )
            // The requested conference is active now, so the splash screen starts over.
            val splash = Intent(activity.applicationContext, SplashActivity::class.java)
            // NEW_TASK together with CLEAR_TASK drops the current task, including this splash,
            // before the new splash starts.
            splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(splash, null)
            activity.overridePendingTransition(R.anim.anim_hold, R.anim.anim_hold)
            handled = true
        }
    }
    // This branch is also reached when activation returns null, so a failed switch falls through
    // to the normal start.
    if (!handled) {
        val settings = MKApp.instance!!.settings
        if (settings != null) {
            val code = settings.eventCode
            // With code X and language en, the topics are X_chat, X__en, X_wall_en, X_<tag>_en for
            // each tag, and X_general.
            PushMessagingService.subscribeToTopic("${code}_chat")

            val language: String? = MKApp.instance!!.credentials.currentLanguage
            // Language topics, including one for each stored NotificationTag_ preference, are
            // subscribed only for a non-empty language. The chat and general topics are subscribed
            // regardless.
            if (language != null && language.isNotEmpty()) {
                PushMessagingService.subscribeToTopic("${code}__${MKApp.instance!!.credentials.currentLanguage}")
                PushMessagingService.subscribeToTopic("${code}_wall_${MKApp.instance!!.credentials.currentLanguage}")

                val prefs = settings.prefs
                for (key in prefs.preferences.all.keys) {
                    if (key.startsWith("NotificationTag_")) {
                        val tagName = prefs.readString(key, "")
                        PushMessagingService.subscribeToTopic("${code}_${tagName}_${MKApp.instance!!.credentials.currentLanguage}")
                    }
                }
            }
            PushMessagingService.subscribeToTopic("${code}_general")
        }
        val main = Intent(activity.applicationContext, MainActivity::class.java)
        // MainActivity's intent receives every extra from the splash intent, including the slug if
        // one was present.
        main.putExtras(activity.intent)
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(main, null)
        activity.overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_fade_out)
    }
}
