/*
 * Fills the activity detail screen from an Attendance record. A select step runs on the IO
 * dispatcher first, and the rest of the function runs only after it finishes, on the caller's
 * context. The function then sets the button, fab, title, description, capacity and dates. Later
 * checks override earlier ones in a fixed order: registration, full capacity, blocked or
 * disallowed activities, reminders, the schedule lock, and finally ended events. It ends by
 * launching the participant load and posting a delayed runnable that receives the capacity-full
 * flag.
 */
package app.handlers

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.model.Attendance
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.ActivityDetailActivity
import pl.elnobex.mkonferencja.manager.DateFormatter
import java.util.Date

internal suspend fun ActivityDetailActivity.ActivityDetailUpdater(ce: Attendance) {

    // Awaited before any view is touched, so every view update below runs after the select step
    // has completed.
    withContext(Dispatchers.IO) {
        ActivityDetailSelectCoroutine(this@ActivityDetailUpdater, ce)
    }

    // The sign-up label stays hidden unless the schedule block further down shows it for a
    // registered activity and an enabled user.
    binding.textViewSignUp.visibility = View.INVISIBLE
    if(TextUtils.isEmpty(ce.location)){
        // TextUtils.isEmpty treats a null location as empty, so a missing location also hides
        // view8.
        findViewById<View>(R.id.view8).visibility = View.GONE
    }

    // registered 1: already signed up
    if (ce.registered == 1) {
        // Only the first guess at the button state; the capacity, blocking, reminder, lock and
        // end-time checks below can overwrite it.
        binding.actionButton.text = getString(R.string.signed_up)
        binding.actionButton.isEnabled = false
        (binding.fab as FloatingActionButton).hide()
    } else {
        binding.actionButton.text = getString(R.string.sign_up)
        binding.actionButton.isEnabled = true
        (binding.fab as FloatingActionButton).show()
    }

    binding.textViewTitle.text = ce.title
    binding.textViewActivityDetailDescription.text = validateString(null, ce.description)
    binding.textViewActivityDetailDescription.hideKeyboard()
    // The count shows remaining places over the total: capacity 20 with 15 booked gives "5/20".
    val capacity = getString(R.string.capacity) + " " + (ce.capacity - ce.booked) + "/" + ce.capacity
    binding.textViewCapacity.text = capacity

    // hides start & end dates if requested
    if (ce.hideDates) {
        binding.textViewStartDate.visibility = View.GONE
        binding.textViewEndDate.visibility = View.GONE
    } else {
        binding.textViewStartDate.text =
            "${getString(R.string.start_date)}: ${DateFormatter.formatTimestampInZone(getTimeZoneId(), ce.startTime, DateFormatter.longDateTimeFormat)}"
        binding.textViewEndDate.text =
            "${getString(R.string.end_date)}: ${DateFormatter.formatTimestampInZone(getTimeZoneId(), ce.endTime, DateFormatter.longDateTimeFormat)}"
    }

    // An endTime of 0 hides the end-date line, even when hideDates is false.
    if (ce.endTime == 0) {
        binding.textViewEndDate.visibility = View.GONE
    }

    var activitiesAreFull = false
    // Cap count
    if (ce.capacity != -1 && (ce.capacity == 0 || ce.capacity - ce.booked <= 0)) {
        binding.textViewCapacity.text = getString(R.string.activity_is_full)
        binding.actionButton.isEnabled = false
        // Only this capacity check sets the flag, which the delayed runnable at the end receives.
        activitiesAreFull = true
    }

    // activities blocked in the event settings
    if (settings?.activitiesBlocked == true) {
        binding.actionButton.visibility = View.GONE
        (binding.fab as FloatingActionButton).hide()
        binding.textViewCapacity.text = getString(R.string.activities_blocked)
        binding.textViewCapacity.setTextColor(
            ContextCompat.getColor(this, R.color.red)
        )
    } else {
        if (!ce.allowed) {
            binding.actionButton.visibility = View.GONE
            (binding.fab as FloatingActionButton).hide()
            binding.textViewCapacity.visibility = View.GONE
        }

        // A capacity of -1 marks a reminder. In that case the capacity line shows the reminder
        // text instead of the count. When the user is not registered, the button is also made
        // visible and enabled again.
        if (ce.registered == 1) {
            if (ce.capacity == -1) {
                // if it's reminder
                binding.textViewCapacity.text = getString(R.string.set_a_reminder)

            }
            binding.actionButton.text = getString(R.string.signed_up)
            binding.actionButton.isEnabled = false
            (binding.fab as FloatingActionButton).hide()
        } else {
            if (ce.capacity == -1) {
                // if it's reminder
                binding.textViewCapacity.text = getString(R.string.set_a_reminder)
                binding.actionButton.visibility = View.VISIBLE
                binding.actionButton.isEnabled = true
                (binding.fab as FloatingActionButton).show()
            }
        }
    }

    // The user and activity properties are copied into locals so the null checks below can
    // smart-cast them.
    val ue = user
    val ae = activity

    // This checks the activity property rather than the ce parameter.
    if( ae != null
        && ae.registered == 1 ) {

        if( ue != null && ue.enabled) {
            binding.textViewSignUp.visibility = View.VISIBLE
            (binding.textViewSignUp as TextView).text = getString(R.string.signed_up)
            binding.actionButton.text = getString(R.string.this_time_is_reserved)

            // Check if schedule is locked for user
            val difference: Long = if (ue.unlockAt > 0) {
                System.currentTimeMillis() / 1000L - ue.unlockAt
            } else {
                0
            }

            // Disable sign button if schedule is locked
            binding.actionButton.isEnabled =
                ue.enabled && difference <= 0
            if (ue.unlockAt > 0) {
                // Inform user about schedule lock
                (binding.textViewSignUp as TextView).append(
                    "\n" + getString(
                        R.string.your_schedule_will_be_unlocked_at, DateFormatter.longDateTimeFormat.format(
                            Date(ue.unlockAt * 1000L)
                        )
                    )
                )
            }
        }
    }



    // Check if event has already ended
    if (ce.endTime > 0 && ce.endTime * 1000L < System.currentTimeMillis()) {
        binding.actionButton.isEnabled = false
        (binding.fab as FloatingActionButton).hide()
    }

    // activity not allowed and dates hidden - hide speaker card and divider
    if(!ce.allowed && ce.hideDates){
        // hide speaker card
        findViewById<View>(R.id.card_speaker).visibility = View.GONE
        // Hides card_speaker and view2 only when the activity is both disallowed and has hidden
        // dates.
        findViewById<View>(R.id.view2).visibility = View.GONE
    }

    // Launched on lifecycleScope and not awaited, so this function returns before the participants
    // finish loading.
    lifecycleScope.launch {
        ParticipantsLoader()
    }

    // The runnable is queued on the fab's view and runs 500 ms later.
    binding.fab.postDelayed(ActivityDetailRunnable(activitiesAreFull, this@ActivityDetailUpdater), 500)
}
