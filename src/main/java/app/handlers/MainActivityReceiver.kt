/*
 * Reacts to a broadcast in one of four ways, chosen by the refreshId given at construction, acting
 * on the MainActivity it was built with. Id 0 opens drawer item 3, and id 1 only sets the
 * activity's pendingReload flag. Id 2 rebuilds the drawer's profile header and menu for the
 * current login state, then opens UserActivity or drawer item 3. Any other id activates the
 * current event off the main thread and relaunches MainActivity on it. The received intent's
 * contents are never read.
 */
package app.handlers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.network.callbacks.UserService
import android.text.TextUtils as TextUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.MainActivity
import pl.elnobex.mkonferencja.activities.UserActivity
import pl.elnobex.mkonferencja.manager.PushMessagingService

class MainActivityReceiver(
    private val activity: MainActivity,
    private val refreshId: Int,
): BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // with(activity) makes the unqualified calls below, such as openDrawerItem, startActivity
        // and navigationDrawerFragment, resolve against the activity rather than the receiver.
        with(activity) {
            when (refreshId) {
                0 -> {
                        openDrawerItem(findDrawerItem(3), true, true)
                }
                1 -> {
                    // Only the flag is set; nothing is reloaded during this call.
                    pendingReload = true
                }
                2 -> {
                    Handler(Looper.getMainLooper())
                    applicationContext
                    // MKApp.instance must already be set when the broadcast arrives, or the !!
                    // throws NullPointerException.
                    val userService = UserService(MKApp.instance!!)
                    if (userService.isLoggedIn()) {
                        val drawer = navigationDrawerFragment
                        if (drawer != null) {
                            val user = userService.user
                            // When logged in, the header is made fully opaque and given
                            // WRAP_CONTENT height. This undoes the collapsed state set by the
                            // logged-out branch.
                            drawer.binding?.profileHeader?.alpha = 1.0f
                            drawer.binding?.profileHeader?.let { header ->
                                val layoutParams = header.layoutParams as ViewGroup.LayoutParams
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                header.layoutParams = layoutParams
                            }
                            // Menu item 11 is unhidden here and hidden in the logged-out branch;
                            // refreshMenu afterwards makes the drawer show the change.
                            val menuItem = drawer.settings?.getMenuItem(11)
                            if (menuItem != null) {
                                menuItem.hidden = false
                            }
                            drawer.refreshMenu()
                            // With firstName "A" and lastName "B" this shows "A B"; a null or
                            // empty firstName shows the login instead.
                            drawer.binding?.profileName?.text =
                                if (!TextUtil.isEmpty(user.firstName)) "${user.firstName} ${user.lastName}" else user.login
                            drawer.binding?.profileDetails?.text = user.company
                            // GONE removes the company line from the layout when company is null
                            // or empty.
                            drawer.binding?.profileDetails?.visibility =
                                if (TextUtil.isEmpty(user.company)) View.GONE else View.VISIBLE
                        }
                        PushMessagingService.updateSubscriptions(activity, true)
                        // The transition call must come right after startActivity to apply to this
                        // launch.
                        val userIntent = Intent(activity, UserActivity::class.java)
                        startActivity(userIntent, null)
                        overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_fade_out)
                    } else {
                        val drawer = navigationDrawerFragment
                        if (drawer != null) {
                            // When logged out, the header is made invisible and collapsed to a
                            // height of 1 pixel instead of being removed from the layout.
                            drawer.binding?.profileHeader?.alpha = 0.0f
                            drawer.binding?.profileHeader?.let { header ->
                                val layoutParams = header.layoutParams as ViewGroup.LayoutParams
                                layoutParams.height = 1
                                header.layoutParams = layoutParams
                            }
                            val menuItem = drawer.settings?.getMenuItem(11)
                            if (menuItem != null) {
                                menuItem.hidden = true
                            }
                            drawer.refreshMenu()
                        }
                        // This runs even when the drawer fragment is null, and unlike id 0 it
                        // passes false as the second argument.
                        openDrawerItem(findDrawerItem(3), false, true)
                    }
                }
                else -> {
                    // lifecycleScope cancels this coroutine if the activity is destroyed before it
                    // finishes.
                    activity.lifecycleScope.launch {
                        // Activation runs on the IO dispatcher; a null result ends the work
                        // without starting anything.
                        val conference = withContext(Dispatchers.IO) {
                            val repository = ConferenceRepository(activity, alarmManager)
                            repository.activateCurrentEvent()
                        }
                        if (conference != null) {
                            val intent = Intent(applicationContext, MainActivity::class.java)
                            // getCurrentEvent also runs on IO. MainActivity is relaunched with
                            // openSwitcher=true and the event id only when an event comes back.
                            val event = withContext(Dispatchers.IO) {
                                conference.getCurrentEvent()
                            }
                            if (event != null) {
                                intent.putExtra("openSwitcher", true)
                                intent.putExtra("eventId", event.id)
                                // Assigning flags replaces any flags already on the intent instead
                                // of adding to them.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                activity.startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
    }
}
