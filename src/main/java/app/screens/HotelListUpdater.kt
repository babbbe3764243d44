/*
 * Loads HotelListFragment's items off the main thread, then updates the screen from them. After
 * loadHotelsInBackground returns, the empty label shows only for a non-null, empty list. A single
 * item opens at once in an ExhibitorDetailsFragment added under the tag "HotelFragment1" while the
 * list is hidden; any other non-null list removes that fragment by the same tag and shows the list
 * again. Last, the adapter gets the items and the accent color, and the text line shows
 * messageText only when there are items.
 */
package app.screens

import android.view.View
import android.widget.TextView
import app.databinding.FrameRecyclerRefreshBinding
import app.network.callbacks.UserService
import pl.elnobex.mkonferencja.MKApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HotelListUpdater(private val owner: HotelListFragment) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            loadHotelsInBackground(owner)
        }

        val items = owner.items
        // A null list hides the label just as a non-empty one does.
        if (items != null && items.size == 0) {
            val binding = owner.contentView as? FrameRecyclerRefreshBinding 
            (binding?.content?.label as? TextView)?.visibility = View.VISIBLE
        } else {
            val binding = owner.contentView as? FrameRecyclerRefreshBinding
            (binding?.content?.label as? TextView)?.visibility = View.INVISIBLE
        }

        val itemsAfterLoad = owner.items
        // With null items neither branch runs, so the details fragment and the list's visibility
        // stay as they were.
        if (itemsAfterLoad != null) {
            // The tag given here is what the other branch later looks up to remove the details.
            if (itemsAfterLoad.size == 1) {
                val exhibitor = itemsAfterLoad[0]
                MKApp.instance!!.getLogger().logEvent(9, 3, 2, exhibitor.id)
                val binding = owner.contentView as? FrameRecyclerRefreshBinding
                binding?.listContainer?.visibility = View.GONE
                // Any exception from the transaction is dropped, and the list container stays
                // hidden.
                try {
                    val transaction = owner.parentFragmentManager.beginTransaction()
                    val f = ExhibitorDetailsFragment()
                    f.exhibitor = exhibitor
                    transaction.add(2131362289, f, "HotelFragment1")
                    transaction.commit()
                } catch (e: Exception) {
                }
            } else {
                MKApp.instance!!.getLogger().logEvent(9, 3, 1, 0)
                val binding = owner.contentView as? FrameRecyclerRefreshBinding
                binding?.listContainer?.visibility = View.VISIBLE
                try {
                    val fragment = owner.parentFragmentManager.findFragmentByTag("HotelFragment1")
                    if (fragment != null) {
                        val transaction = owner.parentFragmentManager.beginTransaction()
                        transaction.remove(fragment)
                        transaction.commit()
                    }
                } catch (e: Exception) {
                }
            }
        }

        val adapter = owner.adapter
        if (adapter != null) {
            val items = owner.items
            adapter.color = UserService.accentColor()
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
        // Passing null clears the text when items is null or empty.
        owner.text.setText(if (!owner.items.isNullOrEmpty()) owner.messageText else null)
    }
}
