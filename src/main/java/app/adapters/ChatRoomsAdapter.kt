/*
 * Shows chat rooms in a RecyclerView, where each ChatRoom's formatVersion is its view type: 0
 * inflates list_date_item as a section header and any other value inflates list_chat_item as a
 * room row. onCreateViewHolder passes the adapter itself into EventViewHolder4, so
 * onBindViewHolder reads the labels and currentUser back through holder.adapter. Callers fill
 * rooms and set prefixLabel, directLabel and groupLabel, and these are read at bind time, so
 * changes show only after the rows are rebound. currentUser is read once from MKApp settings when
 * the adapter is built.
 */
package app.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatRoom
import app.util.CollectionsUtil
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.manager.AppConfig
import pl.elnobex.mkonferencja.manager.DateFormatter
import pl.elnobex.mkonferencja.manager.ImageLoader
import java.util.Locale

class ChatRoomsAdapter(owner: Function1<*, *>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val owner: Function1<*, *> = owner
    val rooms = ArrayList<ChatRoom>()
    @JvmField
    var prefixLabel = ""
    @JvmField
    var directLabel = ""
    @JvmField
    var groupLabel = ""
    @JvmField
    val currentUser: AppConfig?

    init {
        // Captured once here, so settings replaced later are not seen by this adapter; the !!
        // throws if MKApp.instance is still null at construction.
        this.currentUser = MKApp.instance!!.settings
    }

    override fun getItemCount(): Int {
        return rooms.size
    }

    override fun getItemViewType(position: Int): Int {
        // The row type is the room's formatVersion, not its position, so onCreateViewHolder gets 0
        // for header rooms and the chat layout for every other value.
        return rooms[position].formatVersion
    }

    override fun onBindViewHolder(holder2: RecyclerView.ViewHolder, position: Int) {
        val holder = holder2 as EventViewHolder4
        val room = rooms[position]
        // The type stored in the holder by onCreateViewHolder decides which views exist, since the
        // two layouts inflate different views.
        val type = holder.viewType
        val adapter = holder.adapter
        // view type 0 is a header row, the others are room rows
        if (type == 0) {
            val titleView = holder.titleView
            // Only room.type 1 gets directLabel; every other type, including unknown ones, gets
            // groupLabel.
            if (room.type == 1) {
                titleView?.text = adapter.directLabel
            } else {
                titleView?.text = adapter.groupLabel
            }
        } else {
            val speakerView = holder.speakerView
            // Holders are recycled, so the letter view is hidden and the old drawable cleared
            // before either branch runs; without this a group row could keep a previous direct
            // room's letter.
            speakerView?.visibility = View.GONE
            val avatarImage = holder.avatarView
            avatarImage?.setImageDrawable(null)
            if (room.type == 1) {
                if (avatarImage != null) {
                    val settings = MKApp.instance!!.settings
                    // Falls back to R.color.primary when no settings are loaded.
                    val color = if (settings != null) settings.colorPrimary else ContextCompat.getColor(MKApp.instance!!, R.color.primary)
                    avatarImage.backgroundTintList = ColorStateList.valueOf(color)
                }
                speakerView?.visibility = View.VISIBLE
                // Shows the first character of the name in upper case, e.g. "anna" gives "A"; an
                // empty name shows "O".
                speakerView?.text = if (room.name.length > 0) room.name.substring(0, 1).uppercase(Locale.ROOT) else "O"
                ImageLoader.loadThumbnail(avatarImage, null, 0, 30)


            } else {
                // Non-direct rooms get a white tint and load room.avatar, with the gray contact
                // placeholder.
                avatarImage?.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                ImageLoader.loadThumbnail(avatarImage, room.avatar, R.drawable.placeholder_contact_gray, 28)

            }

            val nameText = holder.dateView
            nameText?.text = room.name

            val lastTimestamp = room.timestamp
            val timestampText = holder.roomView
            // The time is shown only when the timestamp is non-zero and the room has unread
            // messages; e.g. timestamp 0 or allRead true leaves the text empty. Otherwise it is
            // prefixLabel, a space, then the formatted time in the user's timezone, or null when
            // there is no current user.
            if (lastTimestamp != 0 && !room.allRead) {
                if (timestampText != null) {
                    timestampText.text = adapter.prefixLabel + " " + DateFormatter.formatTimestampOptionalZone(if (adapter.currentUser != null) adapter.currentUser.timezone else null, lastTimestamp, DateFormatter.dateTimeSecondsFormat, false)
                }
            } else {
                timestampText?.text = ""
            }

            val unreadIndicator = holder.imageView
            // Alpha is reset to 0 on every bind, so a recycled row shows the indicator only after
            // the fade-in for a room with messageCount above 0.
            unreadIndicator?.alpha = 0f
            if (room.messageCount > 0) {
                if (unreadIndicator != null) {
                    CollectionsUtil.fadeIn(unreadIndicator, 0, EmptyValueSupplier.instance, 7)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var v: View
        if (viewType == 0) {
            v = LayoutInflater.from(parent.context).inflate(R.layout.list_date_item, parent, false)
        } else {
            v = LayoutInflater.from(parent.context).inflate(R.layout.list_chat_item, parent, false)
        }
        return EventViewHolder4(this, v, viewType)
    }

}
