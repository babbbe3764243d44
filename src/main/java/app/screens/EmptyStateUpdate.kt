/*
 * Reloads the streams on the IO dispatcher, then, if still attached, shows the empty message only
 * for a loaded empty list and passes the streams to the adapter.
 */
package app.screens

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StreamListFragment.emptyStateUpdate() {
    withContext(Dispatchers.IO) { loadGroupsJob(this@emptyStateUpdate) }

    if (getActivity() == null) {
        // A detached fragment also skips setItems.
        return
    } else if (streams != null && streams?.isEmpty() == true) {
        contentView?.emptyState?.message?.visibility = View.VISIBLE
    } else {
        contentView?.emptyState?.message?.visibility = View.GONE
    }

    adapter?.setItems(this@emptyStateUpdate.streams, true)
}
