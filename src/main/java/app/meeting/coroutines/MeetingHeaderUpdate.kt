/*
 * Fills the header of the meeting screen from a meeting, or from the app title and logo when there
 * is none. For a meeting, its time slots are fetched on the IO dispatcher through a callback
 * bridged into a suspend call and stored as the blocked slots. When the app settings say meeting
 * type 1, the full meeting is requested as well and delivered to a callback object.
 */
package app.meeting.coroutines

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import network.Call as ApiRequest
import model.Contact2 as Meeting
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.manager.ImageLoader
import pl.elnobex.mkonferencja.manager.ResponseStatus
import pl.elnobex.mkonferencja.meeting.MeetingActivity
import pl.elnobex.mkonferencja.model.TimeSlotsResponse

// Renders the meeting header, loads the meeting's time slots and, for meeting type 1,
// the meeting itself; without a meeting the app title is shown instead.
suspend fun MeetingActivity.meetingHeaderUpdate(meeting: Meeting?) {
    with(binding) {
        with(footerView) {
            // Runs before the null check, so the footer image is requested with the day header
            // drawable as fallback in both cases.
            ImageLoader.loadWithOptions(this, meeting?.profileImageUrl, R.drawable.day_header, false, 0, 60)
        }
    }

    // Without a meeting no slots are loaded and the logo replaces the date line.
    if (meeting == null) {
        binding.logoImage.visibility = View.VISIBLE
        binding.dateText.visibility = View.GONE
        binding.footerView.setColorFilter(Color.WHITE)
        binding.timeText.text = getString(R.string.app_title)
        return
    }

    withContext(Dispatchers.IO) {
        val store = MKApp.instance!!.localStore
        val result = suspendCancellableCoroutine<Pair<ResponseStatus, TimeSlotsResponse?>> { continuation ->
            var request: ApiRequest? = null
            continuation.invokeOnCancellation { request?.cancel() }
            request = store.getTimeSlots(meeting.id) { status, data -> continuation.resume(Pair(status, data)) }
        }
        val payload = result.second
        // A missing payload sets the blocked slots to null rather than keeping the old ones.
        blockedSlots = payload?.slots
    }

    val cfg = appSettings
    cfg?.let { settings ->
        if (settings.meetingType == 1) {
            val store = MKApp.instance!!.localStore
            showMessage(R.string.my_meetings_loading_my_meetings)
            // Available slots are emptied before the meeting request, so stale slots are gone by
            // the time its callback runs.
            availableSlots.clear()
            val idAtOpening = meeting.id
            store.getMeeting(idAtOpening, MeetingCallback(this))
        }
    }

    binding.logoImage.visibility = View.GONE
    binding.timeText.text = meeting.name
    // A blank subtitle hides the date line instead of showing empty text.
    if (meeting.subtitle.isBlank()) {
        binding.dateText.visibility = View.GONE
    } else {
        binding.dateText.visibility = View.VISIBLE
        binding.dateText.text = meeting.subtitle
    }

    // Without an image URL the default header is set and tinted white; with one, any earlier tint
    // is removed.
    if (TextUtils.isEmpty(meeting.profileImageUrl)) {
        binding.footerView.setImageResource(R.drawable.day_header)
        binding.footerView.setColorFilter(Color.WHITE)
    } else {
        binding.footerView.clearColorFilter()
    }
}
