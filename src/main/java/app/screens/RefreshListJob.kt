/*
 * Reloads the EventsFragment list. loadContactsCoroutine runs on the IO dispatcher, then the empty
 * view, adapter and message text are updated from w.items on the caller's context. RefreshListJob
 * is the launch block that runs it.
 */
package app.screens

import android.view.View
import android.widget.TextView
import app.databinding.EventsBinding
import app.network.callbacks.UserService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun refreshListJob(w: EventsFragment) {
  withContext(Dispatchers.IO) {
    loadContactsCoroutine(w)
  }
  // The fragment may have detached during the IO load, and its views are not touched then.
  if (w.activity == null) return
  // The empty view appears only for a non-null empty list, and null items hide it.
  if (w.items != null && w.items!!.size == 0) {
    ((w.contentView as EventsBinding?)?.content?.emptyView as TextView?)?.visibility = View.VISIBLE
  } else {
    ((w.contentView as EventsBinding?)?.content?.emptyView as TextView?)?.visibility = View.GONE
  }
  if (w.adapter != null) {
    val contacts = w.items
    // showExtras is recomputed on every reload from the current push permission.
    w.adapter!!.showExtras = UserService.canPushNotifications()
    w.adapter!!.items = contacts
    w.adapter!!.notifyDataSetChanged()
  }
  // The message appears only when there are items, and null clears it.
  w.textAdapter.setText(if (w.items != null && !w.items!!.isEmpty()) w.messageText else null)
}

/**
 * The launch block of refreshListJob (EventsFragment.loadData). The continuation is supplied by
 * launch, so completion is unused.
 */
@Suppress("UNUSED_PARAMETER")
class RefreshListJob(
  private val fragment: EventsFragment,
  completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    refreshListJob(fragment)
  }
}
