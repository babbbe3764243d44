package app.meeting.coroutines

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.meeting.MeetingTimeSlotsActivity
import pl.elnobex.mkonferencja.model.UserKt

suspend fun loadUserTimeSlots(activity: MeetingTimeSlotsActivity) {
    val userHolder = Ref.ObjectRef<Any?>()
    val dispatcher = Dispatchers.IO
    withContext(dispatcher) {
        fetchUser(activity, userHolder)
    }

    // With no user, timeSlots becomes null, and the pager is still set up.
    val user = userHolder.element as UserKt?
    // Set the blocked terms (time slots) from the user
    activity.timeSlots = user?.blockedTerms

    // Setup the view pager with the loaded time slots
    MeetingTimeSlotsActivity.setupViewPager(activity)
}
