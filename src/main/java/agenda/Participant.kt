/*
 * A suspend lambda that re-reads the activity's current agenda item by id. The query and row
 * mapping run on Dispatchers.IO. Then, on the caller's dispatcher, it swaps in the fresh item and
 * calls setupSeats.
 */
package agenda

import app.model.AgendaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity

/**
 * Reloads the shown agenda item from the event database, so that seats and sign-ups changed
 * elsewhere show up, and redraws the sign-up block of the screen.
 */
class Participant(private val activity: AgendaDetailActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a shown item it returns at once and redraws nothing.
        val itemId = activity.agendaItem?.id ?: return
        val fresh: AgendaItem? = withContext(Dispatchers.IO) {
            val store = MKApp.instance!!.sessionStore
            // The LEFT JOINs keep the item even without a category, room or favorite row; those
            // columns then come back null.
            val cursor = store.readableDatabase.rawQuery(
                "SELECT AI.id, AI.categoryId, AI.additionalSpeakers, AI.title, AI.descriptionText, AI.endD, AI.start, R.id AS roomId, R.name AS roomName, AF.id, AI.ratable, AI.showRate, AC.color, AI.askable, AC.name, AI.speakerType, R.color, R.textColor, AC.textColor, AI.hideDate, AI.latitude, AI.longitude, AI.highlighted, AI.amountLimit, AI.usedCounter, AI.canRegister, AI.participants, AI.amountLimitPerRegister, AI.highlightedColor, AI.photo, AI.showHighlightedLogoList, AI.groupIds, AI.agendaItemSpeakers, AI.streamType, AI.streamCode, AI.streamPassword, AI.chatRoomId, AI.version, AI.position, AI.showHighlightedLogoDetails, AI.guid, AI.rateStart, AI.rateEnd FROM AgendaItems AS AI LEFT JOIN AgendaCategories as AC ON AI.categoryId = AC.id LEFT JOIN Room AS R ON AI.roomId = R.id LEFT JOIN AgendaFavorites AS AF ON AF.idAgendaItem = AI.id WHERE AI.id = ?",
                arrayOf(itemId.toString())
            )
            var item: AgendaItem? = null
            // No row, as when the item was removed, gives null; only the first row is mapped.
            if (cursor.moveToFirst()) {
                item = store.readAgendaItem(cursor)
            }
            cursor.close()
            item
        }
        // If the activity is closing by the time the query returns, nothing is updated.
        if (activity.isFinishing) return
        if (fresh != null) {
            activity.agendaItem = fresh
        }
        // Runs even when fresh is null, redrawing from the item already held.
        activity.setupSeats()
    }
}
