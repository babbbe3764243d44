/*
 * Reloads the MaterialFragment list on IO through loadItems, then updates the empty view, adapter
 * and message text from w.items if the fragment is still attached.
 */
package app.screens

import android.view.View
import android.widget.TextView
import app.databinding.FrameRecyclerRefreshRootBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun reloadListJob(w: MaterialFragment) {
  withContext(Dispatchers.IO) {
    loadItems(w)
  }
  if (w.activity == null) return
  // Any exception in the updates below ends them silently, and later steps are skipped.
  try {
    if (w.items != null && w.items!!.size == 0) {
      ((w.contentView as FrameRecyclerRefreshRootBinding?)?.content?.emptyView as TextView?)?.visibility = View.VISIBLE
    } else {
      ((w.contentView as FrameRecyclerRefreshRootBinding?)?.content?.emptyView as TextView?)?.visibility = View.GONE
    }
    if (w.adapter != null) {
      w.adapter!!.items = w.items
      w.adapter!!.notifyDataSetChanged()
    }
    w.textAdapter.setText(if (w.items != null && !w.items!!.isEmpty()) w.messageText else null)
  } catch (e: Exception) {
  }
}
