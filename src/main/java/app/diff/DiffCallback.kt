package app.diff

import androidx.recyclerview.widget.DiffUtil
import model.RequestState

/**
 * Diff of the wall list: a row is the same message when the id is the same, and unchanged when
 * its update time, likes and comments are the same.
 */
class DiffCallback(private val oldItems: List<RequestState>, private val newItems: List<RequestState>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].id == newItems[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return old.updatedAt == new.updatedAt && old.likesCount == new.likesCount &&
            old.commentsCount == new.commentsCount && old.liked == new.liked
    }
}
