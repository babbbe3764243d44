/*
 * Handles taps on a wall list row. Action 0 opens the profile of the tapped entry's author. Any
 * other action either asks an admin to confirm deleting the entry or hands the entry's id to
 * WallMessageActivity.showConfirmDialog. Nothing happens when the holder has no adapter position
 * or the adapter has no listener.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import model.WallMessageComment as WallMessage
import app.network.callbacks.UserService
import ui.UiHelper
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.WallMessageActivity

class ItemClickListener(private val holder: UserHolder, private val adapter: EventListAdapter, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(action)
        {
            0 -> {
                // NO_POSITION comes back while the row is being removed or is not yet laid out, so
                // the tap is ignored.
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    adapter.listener?.let {
                        val user = (adapter.items[holder.bindingAdapterPosition] as WallMessage).author
                        // The clicked view must be an ImageView, since it is cast and passed on
                        // with the profile request.
                        val image = view as ImageView

                        if (user != null)
                            WallMessageActivity.openProfile(it.activity, user, image)
                    }
                }
            }
            else -> {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    adapter.listener?.let {
                        val position = holder.bindingAdapterPosition;
                        val activity = it.activity
                        val item = activity.messages[position] as WallMessage

                        if(UserService.isAdmin())
                        {
                            // The id is read now, so the delete runs for this entry even if
                            // positions shift while the dialog is open.
                            val messageId = item.id
                            UiHelper.showActionDialog(activity, null,
                                    activity.getString(R.string.alert_delete_post_message),
                                    activity.getString(R.string.alert_yes),
                                    activity.getString(R.string.alert_no),
                                    { activity.deleteMessage(messageId) },
                                    null, null)
                        }
                        else
                        {
                            WallMessageActivity.showConfirmDialog(activity, activity.wallMessage, item.id)
                        }
                    }
                }
            }
        }
    }
}
