package app.handlers

import pl.elnobex.mkonferencja.activities.AgendaDetailActivity
import pl.elnobex.mkonferencja.model.AgendaItemSpeaker

/**
 * The agenda detail screen's click listener under the name the speakers loader uses; kind 5 opens
 * the tapped speaker's screen.
 */
typealias CameraDialog = AgendaDetailClickListener

/**
 * Adds the speaker's row (and a role header when the role changes from previousRole) to the
 * speakers list, as AgendaDetailActivity.addSpeakerView.
 */
internal fun AgendaDetailActivity.addSpeaker(speaker: AgendaItemSpeaker, listener: AgendaDetailClickListener, previousRole: String?) =
    AgendaDetailActivity.addSpeakerView(this, speaker, listener, previousRole)
