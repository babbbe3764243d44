/*
 * Loads EventListFragment contacts on IO, then hands them to contactAdapter and shows the message
 * only when the list is non-empty.
 */
package app.screens

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun refreshSummaryJob(w: EventListFragment) {
  withContext(Dispatchers.IO) {
    loadItemsCoroutine(w)
  }
  if (w.contactAdapter != null) {
    w.contactAdapter!!.contacts = w.contacts
    w.contactAdapter!!.notifyDataSetChanged()
  }
  w.textAdapter.setText(if (w.contacts != null && !w.contacts!!.isEmpty()) w.messageText else null)
}
