/*
 * Leaves the splash screen for login once a group is known. It checks on the IO dispatcher whether
 * saved events exist and builds a login intent carrying the splash intent's extras plus the group.
 * After starting it, it plays the transition and finishes the splash.
 */
package app.handlers

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.EventSwitcherActivity
import pl.elnobex.mkonferencja.activities.LoginActivity
import pl.elnobex.mkonferencja.activities.SplashActivity
import app.model.ConferenceGroup

suspend fun navigateSplash(activity: SplashActivity, group: ConferenceGroup) {
    val loadResult: ArrayList<*>? = withContext(Dispatchers.IO) { loadSavedEvents() }
    // A null list and an empty list both count as no saved events.
    val hasEvents = if (loadResult != null && loadResult.size > 0) true else false
    val intent = activity.intent
    val extras = intent.extras
    val loginIntent = Intent(activity, LoginActivity::class.java)
    if (extras != null) {
        loginIntent.putExtras(extras)
    }
    loginIntent.putExtra("group", group)
    // With saved events the switcher is placed below the login screen
    if (hasEvents) {
        val eventsIntent = Intent(activity, EventSwitcherActivity::class.java)
        activity.startActivities(arrayOf(eventsIntent, loginIntent))
    } else {
        activity.startActivity(loginIntent)
    }
    activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_up)
    activity.finish()
}
