/*
 * Runs loadTimeSlotsIntent on the IO dispatcher and ignores its Boolean result. It sets up the
 * view pager only after that returns, so the pager sees timeSlots and items already filled.
 */
package app.meeting.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.meeting.MeetingTimeSlotsActivity

suspend fun reloadTimeSlots(activity: MeetingTimeSlotsActivity) {
    val dispatcher = Dispatchers.IO
    withContext(dispatcher) {
        loadTimeSlotsIntent(activity)
    }

    // Setup view pager after loading time slots
    MeetingTimeSlotsActivity.setupViewPager(activity)
}
