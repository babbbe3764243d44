/*
 * Runs the open-conference job on the IO dispatcher, then restarts into the splash screen with an
 * intent prepared by an ActionHandler and a diagonal transition.
 */
package app.screens

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.SplashActivity
import app.handlers.ActionHandler
import app.model.Conference

/**
 * The receiver may be null; the job still runs, and only the restart is skipped.
 */
internal suspend fun GroupListFragment?.restartToSplash(conference: Conference) {
    withContext(Dispatchers.IO) {
        openConferenceJob(
            this@restartToSplash,
            conference,
        )
    }

    val callback = ActionHandler(16, conference)

    if (this != null && activity != null) {
        val intent = Intent(activity!!, SplashActivity::class.java)

        callback.invoke(intent)
        intent.addFlags(268468224)
        startActivity(intent, null)

        // Called right after startActivity so these animations apply to this switch.
        activity?.overridePendingTransition(
            R.anim.diagonal_translate_in,
            R.anim.diagonal_translate_top_out
        )
    }
}
