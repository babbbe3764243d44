/*
 * Redraws ActivitiesFragment's list after loading its data off the main thread. run calls
 * loadActivitiesInBackground on the IO dispatcher. Back in the caller's context, and only while
 * the fragment is attached to an activity, it pushes items and extraItems into the adapter, adds
 * or removes the header, toggles the empty label and stops the refresh spinner. It holds no state
 * of its own: everything it reads and writes lives on the fragment.
 */
package app.screens

import android.view.View
import android.widget.TextView
import app.databinding.FrameListRefreshFragmentBinding
import app.serial.AppUtils.isNotNullOrEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ActivityListUpdater(private val owner: ActivitiesFragment) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            loadActivitiesInBackground(owner)
        }

        if (owner.activity != null) {
            // Unfiltered, the alternate rows (extraItems) show only when selectedIndex is -1;
            // filtered, they are replaced by an empty list, so only items remain.
            if (!owner.filterActive) {
                val adapter = owner.adapter
                if (adapter != null) {
                    val items = owner.items
                    val extraItems = owner.extraItems
                    adapter.showAlternate = owner.selectedIndex == -1
                    adapter.items = items ?: ArrayList()
                    adapter.alternateItems = extraItems ?: ArrayList()
                    adapter.notifyDataSetChanged()
                }
            } else {
                val adapter = owner.adapter
                if (adapter != null) {
                    val items = owner.items
                    adapter.showAlternate = false
                    adapter.items = items ?: ArrayList()
                    adapter.alternateItems = ArrayList()
                    adapter.notifyDataSetChanged()
                }
            }

            val items = owner.items
            val extraItems = owner.extraItems
            // The header is removed when both lists are null or empty, and added back only when
            // the list has no header yet and messageText is non-empty, so repeated runs never add
            // a second one.
            if ((items == null || items.isEmpty()) && (extraItems == null || extraItems.isEmpty())) {
                val binding = owner.contentView as? FrameListRefreshFragmentBinding
                binding?.listView?.removeHeaderView(owner.headerView)
            } else {
                val binding = owner.contentView as? FrameListRefreshFragmentBinding
                val listView = binding?.listView
                if (listView != null && listView.headerViewsCount == 0 && isNotNullOrEmpty(owner.messageText)) {
                    (owner.contentView as? FrameListRefreshFragmentBinding)?.listView?.addHeaderView(owner.headerView)
                }
            }

            val binding2 = owner.contentView as? FrameListRefreshFragmentBinding
            val textView = binding2?.emptyView?.label as? TextView
            // Example: items empty and extraItems holding 2 entries gives GONE; the label is
            // VISIBLE only when both lists are null or empty, even in filtered mode.
            textView?.visibility = if (owner.items == null || owner.items!!.isEmpty()) {
                val extraItems = owner.extraItems
                if (extraItems == null || extraItems.isEmpty()) View.VISIBLE else View.GONE
            } else {
                View.GONE
            }

            val binding3 = owner.contentView as? FrameListRefreshFragmentBinding
            // Stops the spinner that reload turned on, after the adapter has its new data.
            binding3?.swipeRefresh?.isRefreshing = false
        }
    }
}
