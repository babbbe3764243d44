/*
 * Handles image taps on AgendaAdapter rows, finding the AgendaItem at the holder's current
 * position. Type 0 is a user photo: the current user's own id opens UserActivity, and any other id
 * opens ProfileActivity built from the intent ActivityIntentFactory.findUser returns. Any other
 * type opens GalleryDetailActivity with a PhotoEntity holding the item's photoUrl. Every launch
 * passes a shared-element transition on the tapped ImageView, keyed by its transitionName.
 */
package app.adapters

import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.chat.AgendaItem
import app.handlers.LaunchIntentExtras
import entity.PhotoEntity
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.GalleryDetailActivity
import pl.elnobex.mkonferencja.activities.ProfileActivity
import pl.elnobex.mkonferencja.activities.UserActivity
import pl.elnobex.mkonferencja.manager.ActivityIntentFactory
import pl.elnobex.mkonferencja.model.Item
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat

class PhotoClickListener(val holder: DeletableViewHolder, val parent: AgendaAdapter, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // adapterPosition is -1 while the holder has no valid position, and the tap is ignored
            // then.
            0 -> if (holder.adapterPosition != -1) {
                val photo = v as ImageView
                val item = parent.items!![holder.adapterPosition] as AgendaItem
                val id = item.userId
                val uid = parent.settings.userId
                val activity = parent.host
                // Compares the item's userId with the logged-in user's id from the adapter's
                // settings.
                if (id == uid) {
                    val activityIntent = Intent(activity, UserActivity::class.java)
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, photo, photo.transitionName)
                    activity.startActivity(activityIntent, options.toBundle())
                } else {
                    val intent = ActivityIntentFactory.findUser(activity, id)
                    // When findUser returns null nothing is opened.
                    if (intent != null) {
                        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, photo, photo.transitionName)
                        val options1 = options
                        // The found intent is not started itself; a new ProfileActivity intent is
                        // built and callback.putExtras fills it.
                        val callback = LaunchIntentExtras(intent, 1)
                        if (activity != null) {
                            val launch = Intent(activity, ProfileActivity::class.java)
                            callback.putExtras(launch)
                            activity.startActivity(launch, options1.toBundle())
                            // Called right after startActivity so the fade is used for this
                            // launch.
                            activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
                        }
                    }
                }
            }
            else -> if (holder.adapterPosition != -1) {
                val view = v as ImageView
                val item = parent.items!![holder.adapterPosition] as AgendaItem
                val activity = parent.host
                val intent = Intent(activity, GalleryDetailActivity::class.java)
                val photo: Item = PhotoEntity()
                // Only the photo field is set; it is passed to GalleryDetailActivity under the
                // "photo" extra.
                photo.photo = item.photoUrl
                intent.putExtra("photo", photo)
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, view.transitionName)
                val options1 = options
                activity.startActivity(intent, options1.toBundle())
            }
        }
    }
}
