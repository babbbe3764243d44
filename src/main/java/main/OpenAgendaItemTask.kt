package main

import android.content.Intent
import app.model.AgendaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity
import pl.elnobex.mkonferencja.activities.MainActivity

/**
 * Opens the agenda item a push or link named by its guid: the item is looked up in the event
 * database and, when found, shown in its detail screen.
 */
class OpenAgendaItemTask(private val guid: String, completion: Continuation<*>?, private val activity: MainActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val item: AgendaItem? = withContext(Dispatchers.IO) {
            val store = MKApp.instance!!.sessionStore
            val cursor = store.readableDatabase.rawQuery(
                "SELECT AI.id, AI.categoryId, AI.additionalSpeakers, AI.title, AI.descriptionText, AI.endD, AI.start, R.id AS roomId, R.name AS roomName, AF.id, AI.ratable, AI.showRate, AC.color, AI.askable, AC.name, AI.speakerType, R.color, R.textColor, AC.textColor, AI.hideDate, AI.latitude, AI.longitude, AI.highlighted, AI.amountLimit, AI.usedCounter, AI.canRegister, AI.participants, AI.amountLimitPerRegister, AI.highlightedColor, AI.photo, AI.showHighlightedLogoList, AI.groupIds, AI.agendaItemSpeakers, AI.streamType, AI.streamCode, AI.streamPassword, AI.chatRoomId, AI.version, AI.position, AI.showHighlightedLogoDetails, AI.guid, AI.rateStart, AI.rateEnd FROM AgendaItems AS AI LEFT JOIN AgendaCategories as AC ON AI.categoryId = AC.id LEFT JOIN Room AS R ON AI.roomId = R.id LEFT JOIN AgendaFavorites AS AF ON AF.idAgendaItem = AI.id WHERE AI.guid = ?",
                arrayOf(guid)
            )
            var found: AgendaItem? = null
            if (cursor.moveToFirst()) {
                found = store.readAgendaItem(cursor)
            }
            cursor.close()
            found
        }
        if (item == null || activity.isFinishing) return
        val intent = Intent(activity, AgendaDetailActivity::class.java)
        intent.putExtra("tag_agenda_item", item)
        activity.startActivity(intent, null)
        activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
    }
}
