/*
 * Builds the participant list on the activity detail screen. The full list appears only when the
 * activity is allowed, registration is nonzero, the user is logged in and participantsVisible is
 * true. In that case attendeesJson is parsed, converted by the session store, and one row is
 * inflated per participant. Whenever no row was added, the final check hides the whole section.
 */
package app.handlers

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import org.json.JSONArray
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.ActivityDetailActivity
import pl.elnobex.mkonferencja.manager.ImageLoader

internal suspend fun ActivityDetailActivity.ParticipantsLoader() {
    // Becomes true only after at least one participant row has been added.
    var ok = false
    val binding = binding

    val ae = activity
    if (ae != null && ae.allowed && ae.registered != 0
        && userService.isLoggedIn()
        && user?.participantsVisible == true
    ) {
        (binding.linearParticipantsList as LinearLayout).removeAllViews()
        binding.linearParticipants.visibility = View.VISIBLE
        val participantsJson: JSONArray? = run {
            // Any exception during parsing yields null, which leaves ok false.
            try { JSONArray(this.activity?.attendeesJson) }
            catch (ignored: Exception) { null }
        }
        if (participantsJson != null && participantsJson.length() > 0) {
            val participants =
                MKApp.instance!!.sessionStore.toParticipants(0, participantsJson)
            for (participant in participants) {
                val participantView =
                    View.inflate(this, R.layout.layout_attendance_participant, null) as RelativeLayout
                val name = participantView.findViewById<TextView>(R.id.textViewParticipantName)
                val desc = participantView.findViewById<TextView>(R.id.textViewParticipantDescription)
                val avatar = participantView.findViewById<ImageView>(R.id.image_view_avatar_small)
                val callButton = participantView.findViewById<MaterialButton>(R.id.buttonCallParticipant)
                name?.text = participant.fullName()
                desc?.text = participant.roleDescription()
                // If no picture loads, the avatar falls back to the user_unknown drawable.
                ImageLoader.loadImage(
                    avatar,
                    participant.pictureUrl, R.drawable.user_unknown,
                    false, 0, 60
                )
                // Each row carries its participant object as the view tag.
                participantView.tag = participant
                (binding.linearParticipantsList as LinearLayout).addView(participantView)
                // The call button is hidden on every row.
                callButton!!.visibility = View.GONE
            }
            ok = participants.isNotEmpty()
        }
    } else {
        binding.linearParticipants.visibility = View.GONE
    }
    // For a logged-out user this can show the info text.
    if (ae != null && ae.allowed && ae.registered != 0 && !userService.isLoggedIn()) {
        // show info only to users who are not logged in
        if (user?.participantsVisible == true) {
            // Show warning
            binding.linearParticipants.visibility = View.VISIBLE
            binding.textViewParticipantsInfo.visibility = View.VISIBLE
        }
    }
    // This check runs after every earlier visibility change, so any path that added no participant
    // row ends with the section hidden.
    if (!ok) {
        binding.linearParticipants.visibility = View.GONE
    }
}
