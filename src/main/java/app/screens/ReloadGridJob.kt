/*
 * Reloads the SearchFragment grid. categoryLoadCoroutine runs on IO, then the empty view, adapter
 * and message text are set from w.items. ReloadGridJob is the launch block that runs it.
 */
package app.screens

import android.view.View
import android.widget.TextView
import app.databinding.FrameRecyclerRefreshPlainBinding
import app.serial.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun reloadGridJob(w: SearchFragment) {
  withContext(Dispatchers.IO) {
    categoryLoadCoroutine(w)
  }
  // Stops when the fragment detached during the load.
  if (w.activity == null) return
  // sizeOrZero counts null as 0, so here a null list also shows the empty view.
  if (AppUtils.sizeOrZero(w.items) == 0) {
    ((w.contentView as FrameRecyclerRefreshPlainBinding?)?.content?.emptyView as TextView?)?.visibility = View.VISIBLE
  } else {
    ((w.contentView as FrameRecyclerRefreshPlainBinding?)?.content?.emptyView as TextView?)?.visibility = View.GONE
  }
  if (w.adapter != null) {
    w.adapter!!.items = w.items
    w.adapter!!.notifyDataSetChanged()
  }
  // The message shows only for a non-empty list, and null or empty clears it.
  w.textAdapter.setText(if (w.items != null && !w.items!!.isEmpty()) w.messageText else null)
}

/**
 * The launch block of reloadGridJob (SearchFragment.loadData). The continuation is supplied by
 * launch, so completion is unused.
 */
@Suppress("UNUSED_PARAMETER")
class ReloadGridJob(
  private val fragment: SearchFragment,
  completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    reloadGridJob(fragment)
  }
}
