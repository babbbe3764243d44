/*
 * When the activity was opened to pick a slot range for a new meeting, the selected slot ids
 * across all fragments go back to the caller without any network call. Otherwise the same ids are
 * collected on the IO dispatcher, sent through the local store's callback API bridged into a
 * suspend call, and on success the fetched user's blocked terms are replaced and saved. The
 * confirm button shows a spinner and stays disabled until the result is known.
 */
package app.meeting.coroutines

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import network.Call as ApiRequest
import app.util.CollectionsUtil
import app.meeting.MeetingMode
import ui.UiHelper
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.manager.ApiManager
import pl.elnobex.mkonferencja.manager.ResponseStatus
import pl.elnobex.mkonferencja.meeting.MeetingTimeSlotsActivity

// Confirms the selected time slots: returns them as the result for a new meeting,
// otherwise saves them and refreshes the stored user.
suspend fun MeetingTimeSlotsActivity.confirmTimeSlotsAction() {
    // New-meeting mode never reaches the store; only the ids of the selected slots are returned.
    if (mode == MeetingMode.NewMeetingMode) {
        val newSlots = ArrayList<Int>()
        val size = fragments.size()
        // Ids are appended fragment by fragment in index order, so first and last below depend on
        // that order.
        for (i in 0 until size) {
            fragments.keyAt(i)
            val slots = fragments.valueAt(i).selectedSlots()
            if (slots != null) {
                for (slot in slots) {
                    newSlots.add(slot.id)
                }
            }
        }

        // With nothing selected the activity finishes without setting a result.
        if (newSlots.size > 0) {
            val intent = Intent()
            intent.putExtra("timestampFrom", newSlots.first())
            // The end value is the last slot id plus 900, e.g. last id 1000 gives timestampTo
            // 1900.
            intent.putExtra("timestampTo", newSlots.last() + 900)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
        return
    }

    // Show a progress spinner on the confirm button while the slots are being saved
    binding.confirmButton.isEnabled = false
    val spinner = CircularProgressDrawable(this)
    spinner.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorSlowProgressFrontground))
    spinner.strokeWidth = 8.0f
    binding.confirmButton.icon = spinner
    binding.confirmButton.iconSize = CollectionsUtil.dpToPx(24)
    spinner.start()

    // Assigned inside the IO block and read after it returns on the caller's dispatcher.
    var result: Pair<ResponseStatus, Any?>? = null
    withContext(Dispatchers.IO) {
        val iterationStartedAt = System.currentTimeMillis()
        val apiManager = ApiManager(this@confirmTimeSlotsAction)
        val chosenSlots = ArrayList<Int>()
        val fragmentCount = fragments.size()
        for (i in 0 until fragmentCount) {
            fragments.keyAt(i)
            val selected = fragments.valueAt(i).selectedSlots()
            if (selected != null) {
                for (slot in selected) {
                    chosenSlots.add(slot.id)
                }
            }
        }

        val store = MKApp.instance!!.localStore
        // Cancelling the coroutine cancels the pending store request; otherwise the callback
        // resumes with the status and data pair.
        result = suspendCancellableCoroutine<Pair<ResponseStatus, Any?>> { continuation ->
            var request: ApiRequest? = null
            continuation.invokeOnCancellation { request?.cancel() }
            request = store.saveSlots(chosenSlots) { status, data -> continuation.resume(Pair(status, data)) }
        }
        // The user is fetched and saved again only after a 200 save, so a failed save leaves the
        // stored config untouched.
        if (result!!.first.code == 200) {
            val response = apiManager.fetchUser()
            val u = response.user
            if (u != null) u.blockedTerms = chosenSlots
            apiManager.saveUserConfig(response)
        }
        // Keep the spinner visible for at least 500 ms
        val elapsed = System.currentTimeMillis() - iterationStartedAt
        // For example, a save finishing after 120 ms waits a further 380 ms.
        if (elapsed < 500L) delay(500L - elapsed)
    }

    binding.confirmButton.icon = null
    binding.confirmButton.isEnabled = true
    val responseCode = result!!.first.code
    // Codes -1 and 0 count as no connection, any other non-200 code as a failed save; only 200
    // closes the screen.
    if (responseCode == -1 || responseCode == 0) {
        UiHelper.showSnackbar(this@confirmTimeSlotsAction, getString(R.string.error_no_connection), null, binding.confirmButton, 2)
    } else if (responseCode != 200) {
        UiHelper.showSnackbar(this@confirmTimeSlotsAction, getString(R.string.error_cant_save_time_slots), null, binding.confirmButton, 2)
    } else {
        finish()
    }
}
