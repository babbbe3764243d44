package actions

import android.content.Intent
import app.handlers.IntentLauncher

/**
 * Fills the intent that opens the event switcher in a new, cleared task: the same extras as the
 * app's other clear-task launches (IntentLauncher.clearTaskLauncher).
 */
class SwitcherIntentSetup : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        IntentLauncher.clearTaskLauncher.invoke(intent)
    }

    companion object {
        @JvmField
        val INSTANCE = SwitcherIntentSetup()
    }
}
