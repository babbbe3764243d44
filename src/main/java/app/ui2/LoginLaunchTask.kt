/*
 * Opens the login screen once the wallet is loaded. loadWallet fills a reference on the IO
 * dispatcher, and only a non-null result goes further. An IntentConfigurer built from that
 * reference, 10 and the activity fills the intent, and LoginActivity then starts with a slide-in
 * transition. LoginLaunchTask wraps the call for Java callers.
 */
package app.ui2

import android.content.Intent
import app.intents.IntentConfigurer
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.LoginActivity

suspend fun CoroutineScope.loginLaunchTask(activity: BaseActivity) {
    val resultRef = Ref.ObjectRef<Any?>()
    withContext(Dispatchers.IO) { loadWallet(resultRef) }
    if (resultRef.element != null) {
        val configurer = IntentConfigurer(resultRef, 10, activity)
        if (activity != null) {
            val intent = Intent(activity, LoginActivity::class.java)
            configurer.configure(intent)
            activity.startActivity(intent, null)
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold)
        }
    }
}

/**
 * The coroutine body that the Java callers launch: runs [loginLaunchTask] for the activity.
 */
class LoginLaunchTask(private val activity: BaseActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.loginLaunchTask(activity)
}
