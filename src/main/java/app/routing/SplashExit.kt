package app.routing

import androidx.lifecycle.lifecycleScope
import app.handlers.SplashIntentInitializer
import app.handlers.redirectFromSplash
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.WeakHashMap
import pl.elnobex.mkonferencja.activities.SplashActivity

/**
 * Leaves the splash for the event as SplashRedirect does: an agenda link the splash was opened with goes with the
 * splash's extras as AGENDA_GUID (SplashIntentInitializer), the event's push topics are subscribed and the main menu
 * opens on a cleared task with those extras (a tapped push's action and id); a push of another event switches to it
 * and starts the splash over. The redirect starts at once on the calling thread, so the main menu opens before the
 * caller goes on. Three steps of the splash chain lead here (ActivityRouter's finishSplash, openMainMenu and start);
 * a splash leaves once, at the first of them.
 */
fun leaveSplash(activity: SplashActivity) {
    if (!left.add(activity)) return
    SplashIntentInitializer(activity, 1).invoke(activity.intent)
    activity.lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) {
        redirectFromSplash(activity)
    }
}

/** The splash screens that have left for the main menu. */
private val left: MutableSet<SplashActivity> = Collections.newSetFromMap(WeakHashMap())
