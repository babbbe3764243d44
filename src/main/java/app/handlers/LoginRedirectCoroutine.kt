/*
 * Loads conference data into a holder on the IO dispatcher. It then opens LoginActivity, passing
 * the holder, the code 11 and the given reason to IntentConfigurer. The screen opens whether or
 * not loading filled the holder.
 */
package app.handlers

import pl.elnobex.mkonferencja.R
import android.content.Intent
import app.intents.IntentConfigurer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.activities.LoginActivity
import pl.elnobex.mkonferencja.activities.MainActivity

suspend fun LoginRedirectCoroutine(reason: String, activity: MainActivity) {
    val holder = Ref.ObjectRef<Any?>()
    withContext(Dispatchers.IO) {
        LoadConferenceCoroutine(holder)
    }
    val intentConfigurer = IntentConfigurer(holder, 11, reason)
    val intent = Intent(activity, LoginActivity::class.java)
    intentConfigurer.invoke(intent)
    activity.startActivity(intent, null)
    activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
}
