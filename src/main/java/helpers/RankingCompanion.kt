package helpers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.activities.WallMessageActivity

/**
 * Loads the comments of the open wall message from the wall database and shows them under the
 * message.
 */
class RankingCompanion(private val activity: WallMessageActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val manager = activity.wallManager ?: return
        val comments = withContext(Dispatchers.IO) {
            manager.getComments(WallMessageActivity.wallMessageId)
        }
        if (activity.isFinishing) return
        activity.messages = comments
        val adapter = activity.progressAdapter ?: return
        adapter.items.clear()
        adapter.items.addAll(comments)
        adapter.notifyDataSetChanged()
    }
}
