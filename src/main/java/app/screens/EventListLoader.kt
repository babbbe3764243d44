/*
 * Loads entries on the IO dispatcher into a shared reference and replaces the adapter's entries
 * with them in place. It then redraws the adapter. The empty message is shown when the load gave
 * null or an empty list, and hidden otherwise.
 */
package app.screens

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GroupListFragment.eventListLoader() {
    val wRef = Ref.ObjectRef<List<Any?>?>()

    withContext(Dispatchers.IO) {
        loadEventsCoroutine(
            this@eventListLoader,
            wRef
        )
    }

    val emptyView = adapter

    if (emptyView != null) {
        val loaded = wRef.element
        val entries = emptyView.entries
        // Clearing first makes this a replacement, not an append; a null load leaves the adapter
        // empty.
        entries.clear()
        if (loaded != null) {
            entries.addAll(loaded)
        }
        emptyView.notifyDataSetChanged()
    }

    val subtitleTextView: TextView?
    if (contentView?.emptyState?.message != null) {
        subtitleTextView = contentView?.emptyState?.message
    } else {
        subtitleTextView = null
    }

    val result = wRef.element
    // A null result counts as empty, so the message shows.
    if (result != null && result.isNotEmpty()) {
        subtitleTextView?.visibility = View.GONE
    } else {
        subtitleTextView?.visibility = View.VISIBLE
    }
}
