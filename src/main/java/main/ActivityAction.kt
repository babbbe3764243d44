package main

import app.handlers.PasswordChangeCallback
import app.network.callbacks.UserService
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.MainActivity

/**
 * The main screen's forced password change: the "DialogForcePass" dialog hands over the new
 * password, accepted twice, and it is sent (kind is always 3, the only kind the main screen
 * uses). PasswordChangeCallback kind 0 clears the stored flag and shows the outcome in the dialog.
 */
class ActivityAction(kind: Int, private val activity: MainActivity) : (Any?) -> Unit {

    override fun invoke(password: Any?) {
        val userService = UserService(activity)
        activity.showProgress(activity.getString(R.string.sending))
        userService.forcePasswordChange(password as String, PasswordChangeCallback(activity, userService, 0))
    }
}
