package app.handlers

import com.google.android.material.floatingactionbutton.FloatingActionButton
import pl.elnobex.mkonferencja.activities.ActivityDetailActivity

/**
 * Posted by the activity detail screen once its views are filled: when the activity has no free
 * places left, the sign-up button stays hidden.
 */
internal class ActivityDetailRunnable(
    private val full: Boolean,
    private val activity: ActivityDetailActivity,
) : Runnable {
    override fun run() {
        if (full) {
            (activity.binding.fab as FloatingActionButton).hide()
        }
    }
}
