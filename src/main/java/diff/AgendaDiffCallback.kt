package diff

import androidx.recyclerview.widget.DiffUtil
import app.model.AgendaGroup

/**
 * Diff of the agenda day pages: a page is the same page when it has the same id, and unchanged
 * when its time stamp is the same (the loader gives every reloaded page a new one).
 */
class AgendaDiffCallback(private val oldItems: List<Any>, private val newItems: List<AgendaGroup>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition] as AgendaGroup
        return old.groupId == newItems[newItemPosition].groupId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition] as AgendaGroup
        return old.time == newItems[newItemPosition].time
    }
}
