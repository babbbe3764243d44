package signup

import android.view.View
import app.network.callbacks.UserService
import media.encoder.EncoderTask
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity
import ui.UiHelper

/**
 * The sign-up button of an agenda item: a logged-in user confirms and is signed up for one seat
 * (EncoderTask kind 2 sends it); signUpLimit is the event's sign-up limit the screen was set up
 * with.
 */
class SignUpClickListener(private val signUpLimit: Int, private val activity: AgendaDetailActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!UserService.isLoggedIn()) {
            activity.showLoginRequired()
            return
        }
        val item = activity.agendaItem ?: return
        UiHelper.showConfirmDialog(
            activity, null, activity.getString(R.string.confirm_sign_up),
            activity.getString(R.string.dialog_cancel), activity.getString(R.string.sign_up),
            EncoderTask(item.id, 2, activity), null, null, 0
        )
    }
}
