package app.handlers

import app.model.AgendaItem
import kotlin.jvm.internal.Ref
import pl.elnobex.mkonferencja.MKApp

/**
 * Reads the stored agenda item with the given id into [result]; the element stays null when the
 * item is not stored. Runs on the IO dispatcher.
 */
fun LoadAgendaItemCoroutine(result: Ref.ObjectRef<AgendaItem>, itemId: Int) {
    result.element = MKApp.instance!!.sessionStore.findAgendaItem(itemId)
}
