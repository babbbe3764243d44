package app.meeting.coroutines

import kotlin.jvm.internal.Ref

/**
 * Fills [slots] with the 15-minute TimeSlots of the fragment's day and marks the booked, selected
 * and meeting slots (the work of [SlotFillingCoroutine]); [scrollPosition] ends on the index of a
 * selected slot, if there is one. Called by loadTimeSlotsList on the IO dispatcher.
 */
fun fillSlots(fragment: TimeSlotsPageFragment, slots: MutableList<*>, scrollPosition: Ref.IntRef): Any? {
    return SlotFillingCoroutine(fragment, slots, scrollPosition, null).invokeSuspend(Unit)
}
