/*
 * Loads streams on the IO dispatcher into a shared reference and updates the adapter through a
 * diff, so only changed rows are dispatched. It then sets the header text and toggles the empty
 * message from the same result.
 */
package app.screens

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.adapters.StreamDiffCallback
import pl.elnobex.mkonferencja.model.Stream

internal suspend fun ArticleListFragment.sectionListUpdate() {
    val wRef = Ref.ObjectRef<ArrayList<Stream?>?>()

    withContext(Dispatchers.IO) {
        loadStreamsJob(wRef)
    }

    val emptyState = adapter

    if (emptyState != null) {
        val list2 = wRef.element
        val entries = emptyState.streams

        // calculateDiff runs now against the current entries, so it must come before the clear; a
        // null load diffs against an empty list and removes every row.
        val diffResult = DiffUtil.calculateDiff(StreamDiffCallback(entries, list2 ?: emptyList<Stream?>()))
        entries.clear()
        list2?.let { entries.addAll(it) }
        diffResult.dispatchUpdatesTo(emptyState)
    }

    val loaded = wRef.element
    // emptyMessage is set only when at least one stream loaded; otherwise the header text is null.
    textAdapter.setText(if (loaded != null && loaded.isNotEmpty()) emptyMessage else null)

    val messageTextView = contentView?.content?.message

    if (messageTextView != null) {
        val entries2: ArrayList<Stream?>? = wRef.element

        // The message view is the reverse: visible for a null or empty list.
        messageTextView.visibility = if (entries2 != null && entries2.size > 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
