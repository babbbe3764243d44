package app.meeting.coroutines

import app.meeting.MeetingRepository
import kotlin.jvm.internal.Ref
import model.Meeting
import pl.elnobex.mkonferencja.meeting.MeetingActivity
import pl.elnobex.mkonferencja.meeting.MeetingPreviewActivity

/**
 * Looks up the meeting's place in the local store and leaves it in the holder. Call it off the main
 * thread; the caller reads holder.element after it returns.
 */
fun loadPlace(holder: Ref.ObjectRef<Any?>, activity: MeetingPreviewActivity, meeting: Meeting) {
    LoadPlaceContinuation(holder, activity, meeting, null).invokeSuspend(Unit)
}

/**
 * Reads every meeting place, ordered by position, into the activity's places list, with the empty
 * entry at the top. Call it off the main thread.
 */
fun MeetingActivity.loadPlaces(store: MeetingRepository) {
    PlaceLoader(this, store, null).invokeSuspend(Unit)
}
