/*
 * Fills a meeting preview screen from a Meeting, or does nothing when the meeting is null. It runs
 * loadPlace on the IO dispatcher with a holder, reads the place back from that holder, and then
 * writes to the activity's views in the caller's context. It builds the place block, the date line
 * and the title, and makes all three action buttons visible. It then narrows the buttons by status
 * ordinal and by whether the current user owns the meeting. A last check for finished meetings
 * runs after the status branch and overrides its button choices.
 */
package app.meeting.coroutines

import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.click.ClickDispatcher
import entity.MeetingPlace
import model.Meeting
import app.network.callbacks.UserService
import app.serial.AppUtils
import theme.ThemeColors
import app.util.CollectionsUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.manager.DateFormatter
import pl.elnobex.mkonferencja.manager.ImageLoader
import pl.elnobex.mkonferencja.meeting.MeetingPreviewActivity

/**
 * Updates the UI with meeting information
 */
suspend fun updateMeetingPreview(meeting: Meeting?, activity: MeetingPreviewActivity) {
    // A null meeting returns before any IO or view change, so the screen keeps whatever it showed
    // before.
    if (meeting == null) {
        return
    }

    // Load place information
    val placeHolder = Ref.ObjectRef<Any?>()
    val placeDispatcher = Dispatchers.IO
    // withContext suspends until loadPlace returns, so placeHolder.element is set (or still null)
    // before it is read below.
    withContext(placeDispatcher) {
        loadPlace(placeHolder, activity, meeting)
    }

    // With a null place, TextUtils.isEmpty(null) is true, so the image block is skipped and the
    // place name falls back to "-".
    val place = placeHolder.element as MeetingPlace?
    if (!TextUtils.isEmpty(place?.imageUrl)) {
        // Set place name and image
        activity.binding.placeNameOverlay.setText(place?.name ?: "")
        ImageLoader.loadWithOptions(
            activity.binding.placeImage,
            place?.imageUrl,
            0, false, 0, 62
        )

        // Adjust card margins
        val layoutParams = activity.binding.cardView.layoutParams
        // The safe cast yields null when the card's parent params are not RelativeLayout params,
        // and then the top margin is not changed.
        val rlParams = layoutParams as? RelativeLayout.LayoutParams
        if (rlParams != null) {
            rlParams.topMargin = CollectionsUtil.dpToPx(120)
        }
        activity.binding.cardView.layoutParams = rlParams

        // Show the place details
        activity.binding.placeImage.visibility = View.VISIBLE
        activity.binding.placeNameOverlay.visibility = View.VISIBLE
    }

    // The plain place-name text is set whether or not the image overlay was shown.
    activity.binding.placeNameText.text = place?.name ?: "-"

    // Format and set date/time
    val formattedDate = DateFormatter.formatTimestampOptionalZone(
        ThemeColors.currentTimeZone().id,
        meeting.startTime,
        DateFormatter.weekdayDateFormat,
        true
    ) + ", " + DateFormatter.formatTimestampOptionalZone(
        ThemeColors.currentTimeZone().id,
        meeting.startTime,
        DateFormatter.timeFormat,
        true
    ) + " - " + DateFormatter.formatTimestampOptionalZone(
        ThemeColors.currentTimeZone().id,
        meeting.endTime,
        DateFormatter.timeFormat,
        true
    )

    // The text is three parts, each formatted with the current time zone id: the start as weekday
    // date, the start time and the end time, joined as "<date>, <start> - <end>".
    activity.binding.dateText.text = formattedDate
    activity.binding.titleText.text = meeting.title
    // All three buttons start visible, and each status branch below hides the ones that don't
    // apply.
    activity.binding.joinButton.visibility = View.VISIBLE
    activity.binding.cancelButton.visibility = View.VISIBLE
    activity.binding.acceptButton.visibility = View.VISIBLE

    // Handle different meeting statuses
    when (meeting.status.ordinal) {
        // Ordinal 1 shows the pending string, hides cancel and join, and leaves accept visible
        // with the accept label.
        1 -> {
            activity.binding.statusText.setText(R.string.meeting_status_pending)
            activity.binding.statusText.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.status_pending
                )
            )
            activity.binding.cancelButton.visibility = View.GONE
            activity.binding.acceptButton.visibility = View.VISIBLE
            activity.binding.joinButton.visibility = View.GONE
            activity.binding.acceptButton.setText(R.string.action_accept)

            // Check if meeting has a join URL
            if (AppUtils.isNotNullOrEmpty(meeting.joinUrl)) {
                activity.binding.cancelButton.visibility = View.GONE
                activity.binding.joinButton.visibility = View.VISIBLE
                activity.binding.joinButton.setText(activity.getString(R.string.label_join_now))
                activity.binding.joinButton.setIcon(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.ic_join_meeting
                    )
                )
                activity.binding.joinButton.setOnClickListener(ClickDispatcher(meeting, 23, activity))

                // If the meeting is finished, disable the join button
                if (meeting.isFinished()) {
                    activity.binding.joinButton.setEnabled(false)
                    activity.binding.joinButton.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.status_hold
                        )
                    )
                }
            }
        }

        // Ordinals 3 and 4 both hide every button and differ only in their status string and
        // colour.
        3 -> {
            activity.binding.statusText.setText(R.string.meeting_status_cancelled)
            activity.binding.statusText.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.status_cancelled
                )
            )
            activity.binding.joinButton.visibility = View.GONE
            activity.binding.cancelButton.visibility = View.GONE
            activity.binding.acceptButton.visibility = View.GONE
        }

        4 -> {
            activity.binding.statusText.setText(R.string.meeting_status_refused)
            activity.binding.statusText.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.status_refused
                )
            )
            activity.binding.joinButton.visibility = View.GONE
            activity.binding.cancelButton.visibility = View.GONE
            activity.binding.acceptButton.visibility = View.GONE
        }

        else -> {
            // Default status
            // Check if the current user is the owner of the meeting
            Handler(Looper.getMainLooper())
            activity.applicationContext
            MKApp.instance!!
            // Every ordinal other than 1, 3 and 4 lands here, and a null user is treated the same
            // as a user who is not the owner.
            val currentUser = UserService.loadUser()
            // The owner sees the proposed status with all three buttons, while anyone else sees
            // the invited status with join hidden.
            if (currentUser != null && meeting.ownerId == currentUser.id) {
                activity.binding.statusText.setText(R.string.meeting_status_proposed)
                activity.binding.statusText.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.status_proposed
                    )
                )
                activity.binding.joinButton.visibility = View.VISIBLE
                activity.binding.cancelButton.visibility = View.VISIBLE
                activity.binding.acceptButton.visibility = View.VISIBLE
            } else {
                activity.binding.statusText.setText(R.string.meeting_status_invited)
                activity.binding.statusText.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.status_accepted
                    )
                )
                activity.binding.joinButton.visibility = View.GONE
                activity.binding.cancelButton.visibility = View.VISIBLE
                activity.binding.acceptButton.visibility = View.VISIBLE
            }
        }
    }

    // If the meeting is finished, show a strike-through on the date
    if (meeting.isFinished()) {
        // OR-ing the flag keeps the view's existing paint flags, and because this runs last it
        // hides the buttons whatever the status branch chose.
        activity.binding.dateText.paintFlags =
            activity.binding.dateText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        activity.binding.cancelButton.visibility = View.GONE
        activity.binding.joinButton.visibility = View.GONE
        activity.binding.acceptButton.visibility = View.GONE
    }
}
