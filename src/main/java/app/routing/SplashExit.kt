package app.routing

import androidx.lifecycle.lifecycleScope
import app.handlers.SplashIntentInitializer
import app.handlers.redirectFromSplash
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import pl.elnobex.mkonferencja.activities.SplashActivity

/**
 * Leaves the splash for the event as SplashRedirect does: an agenda link the splash was opened with goes with the
 * splash's extras as AGENDA_GUID (SplashIntentInitializer), the event's push topics are subscribed and the main menu
 * opens on a cleared task with those extras (a tapped push's action and id); a push of another event switches to it
 * and starts the splash over. The redirect starts at once on the calling thread, so the main menu opens before the
 * caller goes on.
 */
fun leaveSplash(activity: SplashActivity) {
    SplashIntentInitializer(activity, 1).invoke(activity.intent)
    activity.lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) {
        redirectFromSplash(activity)
    }
}
