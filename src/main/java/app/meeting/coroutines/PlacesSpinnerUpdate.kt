package app.meeting.coroutines

import app.meeting.MeetingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.meeting.MeetingActivity
import pl.elnobex.mkonferencja.view.SpinnerEditText

// Loads the places in the background, then fills the places spinner and binds the current meeting again.
suspend fun MeetingActivity.placesSpinnerUpdate(store: MeetingRepository) {
    withContext(Dispatchers.IO) { loadPlaces(store) }
    val spinner = binding.spinnerPlaces
    // A null list leaves the spinner with no items.
    val items = places ?: emptyList()
    SpinnerEditText.setItems(spinner, items)
    // Runs back on the calling dispatcher, after loadPlaces has finished on IO.
    bindMeeting(meeting)
}
