/*
 * Runs a reset step on the IO dispatcher and waits for it. Then, unless
 * EventSwitcherActivity.resumed is set, it starts that activity from the receiver. A null receiver
 * gets only the reset.
 */
package app.handlers

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.EventSwitcherActivity
import pl.elnobex.mkonferencja.activities.MainActivity

internal suspend fun MainActivity?.MainEventSwitcherOpener() {
    withContext(Dispatchers.IO) {
        AppResetCoroutine()
    }

    if (!EventSwitcherActivity.resumed) {
        val mainActivity = this@MainEventSwitcherOpener
        if (mainActivity != null) {
            val intent = Intent(
                mainActivity.applicationContext,
                EventSwitcherActivity::class.java
            )
            IntentLauncher.prepareIntent(intent)
            // CLEAR_TASK combined with NEW_TASK starts the switcher in a fresh task and clears the
            // existing one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            mainActivity.startActivity(intent, null)
            // Replaces the default transition with no_animation for the incoming screen and
            // slide_out_up for the outgoing one.
            mainActivity.overridePendingTransition(R.anim.no_animation, R.anim.slide_out_up)
        }
    }
}
