/*
 * Looks up a user by id through UserLoader on the IO dispatcher. If a user is found, it opens
 * HotelDetailsActivity with extras set from the result. When the user is still missing, nothing
 * opens.
 */
package app.handlers

import pl.elnobex.mkonferencja.R
import android.content.Intent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.activities.HotelDetailsActivity
import pl.elnobex.mkonferencja.activities.UserActivity

suspend fun HotelDetailsRedirectCoroutine(activity: UserActivity, id: String) {
    val holder = Ref.ObjectRef<Any?>()
    withContext(Dispatchers.IO) {
        UserLoader(holder, id, activity)
    }
    if (holder.element != null) {
        val extrasSetter = IntentExtrasSetter(2, holder)
        val intent = Intent(activity, HotelDetailsActivity::class.java)
        extrasSetter.invoke(intent)
        activity.startActivity(intent, null)
        activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
    }
}
