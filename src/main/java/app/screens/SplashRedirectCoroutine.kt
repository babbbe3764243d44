/*
 * Sends the user to SplashActivity. ResolveConferenceCoroutine runs on the IO dispatcher, and its
 * result goes with the code 15 to an IntentConfigurer. The configured intent then starts the
 * activity with a slide-up animation. SplashRedirectCoroutine wraps this as a launch block.
 */
package app.screens

import android.content.Intent
import app.intents.IntentConfigurer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.activities.SplashActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun redirectToSplash(fragment: PhoneVerificationFragment) {
    var _cfgHolder: Any? = null
    withContext(Dispatchers.IO) {
        _cfgHolder = ResolveConferenceCoroutine(fragment)
    }
    val configurer = IntentConfigurer(fragment, 15, _cfgHolder)
    // A fragment detached by now starts nothing.
    val _fAct1 = fragment.activity ?: return
    // NEW_TASK with CLEAR_TASK clears the current task, so Back cannot return to this screen.
    val intent = Intent(_fAct1, SplashActivity::class.java).also { configurer.configure(it) }
            .also { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) }
    fragment.startActivity(intent, null)
    fragment.activity?.overridePendingTransition(pl.elnobex.mkonferencja.R.anim.slide_in_up, pl.elnobex.mkonferencja.R.anim.slide_out_down)
}

/**
 * The launch block of redirectToSplash: ResponseHandler starts it for its login screen, the phone
 * verification. The continuation is supplied by launch, so completion is unused.
 */
@Suppress("UNUSED_PARAMETER")
class SplashRedirectCoroutine(
    private val fragment: LoginFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException unless the LoginFragment is a
        // PhoneVerificationFragment.
        redirectToSplash(fragment as PhoneVerificationFragment)
    }
}
