/*
 * Builds the speakers section of an agenda detail screen. Speakers and speaker roles are loaded
 * together on the IO dispatcher, and each speaker is copied with its role's name attached. Rows
 * are then added through addSpeaker in two passes: speakers without a role name first, then those
 * with one. The item's description, if any, is appended last as its own row.
 */
package app.handlers

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.coroutines.Dispatchers
import entity.SpeakerRole
import app.serial.AppUtils
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity
import pl.elnobex.mkonferencja.model.AgendaItemSpeaker
import kotlin.jvm.internal.Ref.ObjectRef as ResultHolder

@SuppressLint("SetTextI18n")
suspend fun AgendaDetailActivity.speakersLoader() {
    val speakerRolesResult = ResultHolder<List<SpeakerRole>>()
    val agendaItemSpeakersResult = ResultHolder<List<AgendaItemSpeaker>>()
    withContext(Dispatchers.IO) { AgendaSpeakersLoader(speakerRolesResult, agendaItemSpeakersResult, this@speakersLoader) }

    val bmpCrop = CameraDialog(5, this@speakersLoader)

    // hide if no agenda item speakers and description
    if ((agendaItemSpeakersResult.element == null || agendaItemSpeakersResult.element!!.isEmpty()) && TextUtils.isEmpty(agendaItem?.description)) {
        binding!!.speakersSection.visibility = View.GONE
    } else {
        binding!!.speakersSection.visibility = View.VISIBLE
    }

    // attach role names to the speakers
    val sp2 = arrayListOf<AgendaItemSpeaker>()
    if (agendaItemSpeakersResult.element != null) {
        for (ais in agendaItemSpeakersResult.element!!) {
            var roleName = ""
            if (speakerRolesResult.element != null) {
                // A role matches only when both ids are non-null and equal, and the first match
                // wins. For example, speakerRoleId 3 with a role {id 3, name "Chair"} gives
                // "Chair", while a null speakerRoleId gives an empty name.
                val roleMatches = speakerRolesResult.element!!.filter { x: SpeakerRole -> if(ais.speakerRoleId == null || x.id == null) false else x.id.equals(ais.speakerRoleId) }
                if(roleMatches.isNotEmpty()) {
                    roleName = roleMatches[0].name ?: ""
                }
            }
            // roleName is always a String here, and it is empty when no role matched.
            sp2.add(AgendaItemSpeaker(ais.agendaItemId, ais.speakerRoleId, ais.speakerId, ais.position, ais.id, roleName ))
        }
    }

    // speakers without a role first
    var lastRoleName: String? = null
    val ss3 = sp2.filter { x: AgendaItemSpeaker -> x.roleName?.isEmpty() ?: true }
    for (ais in ss3) {
        // addSpeaker gets the role name of the previously added speaker, carried across both
        // passes, along with the shared bmpCrop.
        addSpeaker(ais, bmpCrop, lastRoleName)
        if(lastRoleName !== ais.roleName) lastRoleName = ais.roleName
    }

    // then speakers with a role
    val ss2 = sp2.filter { x: AgendaItemSpeaker -> AppUtils.isNotNullOrEmpty(x.roleName) }
    for (ais in ss2) {
        addSpeaker(ais, bmpCrop, lastRoleName)
        if(lastRoleName !== ais.roleName) lastRoleName = ais.roleName
    }

    if (!TextUtils.isEmpty(agendaItem?.description)) {
        // The description row reuses the speaker layout with talk and avatar hidden and no line
        // limit, and it shows the description converted from HTML.
        val agendaItemSpeakerView = View.inflate(this@speakersLoader, R.layout.agenda_item_speaker_c, null) as RelativeLayout

        val name = agendaItemSpeakerView.findViewById<TextView>(R.id.name)
        val talk = agendaItemSpeakerView.findViewById<TextView>(R.id.talk)
        val avatar = agendaItemSpeakerView.findViewById<ShapeableImageView>(R.id.avatar)

        name.text = agendaItem?.description?.let { AppUtils.htmlToSpannable(null, it) }
        name.maxLines = Integer.MAX_VALUE
        talk.visibility = View.GONE
        avatar.visibility = View.GONE
        binding!!.speakersContainer.addView(agendaItemSpeakerView)
        binding!!.speakersSection.visibility = View.VISIBLE
    }
}
