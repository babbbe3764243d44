package app.handlers

import android.content.Intent
import kotlin.jvm.internal.Ref

/**
 * Puts the id a push named into the intent of the screen that shows it: kind 0 the agenda item
 * and kind 3 its questions ("agendaId"), kind 1 the chat room ("roomId"), kind 2 the wall message
 * ("wallMessageId").
 */
class ActionIntentFiller(val id: Ref.IntRef, val kind: Int) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        when (kind) {
            0, 3 -> intent.putExtra("agendaId", id.element)
            1 -> intent.putExtra("roomId", id.element)
            2 -> intent.putExtra("wallMessageId", id.element)
        }
    }
}
