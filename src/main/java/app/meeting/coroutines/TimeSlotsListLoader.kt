/*
 * Builds a list of slot values on the IO dispatcher through fillSlots, then hands it to the
 * fragment's adapter and scrolls the recycler to a position that fillSlots may change.
 */
package app.meeting.coroutines

import app.databinding.ConstraintRecyclerBinding
import app.invitation.TimeSlotsAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadTimeSlotsList(fragment: TimeSlotsPageFragment) {
    val timeSlots = ArrayList<Int?>()

    // Position to scroll to
    val scrollPosition = Ref.IntRef()
    // If fillSlots leaves the holder untouched, 28 stays as the scroll target.
    scrollPosition.element = 28

    val dispatcher = Dispatchers.IO
    withContext(dispatcher) {
        fillSlots(fragment, timeSlots, scrollPosition)
    }

    // Update UI with the time slots
    val adapter: TimeSlotsAdapter? = fragment.adapter
    if (adapter != null) {
        // This runs after withContext returns, and with a null adapter the loaded list is dropped.
        adapter.items = timeSlots
        adapter.refresh()
    }

    // Scroll to the appropriate position
    val binding: ConstraintRecyclerBinding? = fragment.contentView as ConstraintRecyclerBinding?
    if (binding != null) {
        val recyclerView = binding.recyclerView
        if (recyclerView != null) {
            // Scrolling is skipped when either the binding or its recycler view is null.
            recyclerView.scrollToPosition(scrollPosition.element)
        }
    }
}
