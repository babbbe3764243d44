/*
 * Shows wall messages in a RecyclerView, each bound through a WallMessageHolder. New lists arrive
 * through submitList, which resolves each row's display name, diffs against the current rows and
 * applies only the changes. refreshItem instead requests a payload rebind of one row, which
 * updates counts, like tint and actions without a full bind. items and messages are one list
 * object, so changes through either name show in both.
 */
package app.adapters

import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import model.CurrentUser
import model.RequestState
import callbacks.MediaResultHandler
import app.diff.ChangePayload
import app.diff.DiffCallback
import app.network.callbacks.UserService
import app.serial.AppUtils.sizeOrZero
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.manager.AppComponents
import pl.elnobex.mkonferencja.manager.DateFormatter

class WallMessageAdapter (callback: MediaResultHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    private val callback: OpenLinkListener = callback
    @JvmField
    val items = ArrayList<RequestState>()
    /** The same list as items, under the name the wall's callbacks use. */
    @JvmField
    val messages: ArrayList<RequestState> = items

    init {
        // Requires the application instance to be available
        val context = MKApp.instance!!.applicationContext
        Handler(Looper.getMainLooper())
        context.applicationContext
        MKApp.instance!!
    }

    /**
     * Read once when the adapter is created and passed to every full bind.
     */
    val user: CurrentUser = UserService.getUser()

    override fun getItemCount(): Int = sizeOrZero(items)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        val holder = holder as WallMessageHolder
        val item = items[position]
        holder.bind(item, DateFormatter.DATE_FORMAT_DATE_AND_HM2, user)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>)
    {
        val holder = holder as WallMessageHolder
        val item = items[position]

        // An empty payload list means a full rebind. Any payload refreshes only the comment count,
        // the like count, the like tint and the actions.
        if(payloads.isEmpty())
            holder.bind(item, DateFormatter.DATE_FORMAT_DATE_AND_HM2, user)
        else
        {
            holder.commentsView.text = "%d".format(item.commentCount)
            holder.likesView.text = "%d".format(item.likesCount)

            if(item.liked)
            {
                // The accent comes from the app settings, and the ColorAccent resource is used
                // when MKApp.instance!!.settings?.colorAccent is null.
                holder.replyButton.iconTint = ColorStateList.valueOf(
                        MKApp.instance!!.settings?.colorAccent ?:
                        ContextCompat.getColor(MKApp.instance!!, R.color.ColorAccent)
                )
            }
            else
                holder.replyButton.iconTint = ColorStateList.valueOf(ContextCompat.getColor(holder.card.context, R.color.ColorTextSecondary))

            holder.bindActions(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val inflater = LayoutInflater.from(parent.context)
        return WallMessageHolder(this, inflater.inflate(R.layout.holder_wall_message, parent, false) as MaterialCardView, callback)
    }

    fun refreshItem(item : RequestState)
    {
        // Rows are matched by id, not by equality. The ChangePayload.VALUE payload sends the row
        // to the partial branch of the payload onBindViewHolder.
        val index = items.indexOf(items.find { it.id == item.id })
        notifyItemRangeChanged(index, 1, ChangePayload.VALUE)
    }

    /** Shows the given rows; a copy of the list goes through submitList(ArrayList). */
    fun submitList(list: List<RequestState>?) {
        // The branch's type is ArrayList<RequestState>?, so this call resolves to the other
        // overload instead of calling itself.
        submitList(if (list != null) ArrayList(list) else null)
    }

    fun submitList(list: ArrayList<RequestState>?)
    {
        list?.forEach {
            it.displayName = AppComponents.resolveDisplayName(MKApp.instance!!.applicationContext, it.authorId)
        }

        // The diff must be calculated while items still holds the old rows, before they are
        // replaced. Dispatching afterwards makes the notified changes match the new contents and
        // count.
        val result = DiffUtil.calculateDiff(DiffCallback(items, list ?: emptyList()))

        items.clear()
        if(list != null) items.addAll(list);

        result.dispatchUpdatesTo(this)
    }
}
