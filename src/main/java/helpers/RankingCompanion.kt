package helpers

import app.handlers.WallMessageLoader
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.WallMessageComment
import pl.elnobex.mkonferencja.activities.WallMessageActivity

/**
 * Loads the open wall message and its comments from the wall database (WallMessageLoader: the
 * comments with their authors, the message marked read with its comment count, saved) and shows
 * the comments under the message.
 */
class RankingCompanion(private val activity: WallMessageActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.wallManager == null) return
        withContext(Dispatchers.IO) {
            WallMessageLoader(activity, null).invokeSuspend(Unit)
        }
        if (activity.isFinishing) return
        val comments = activity.messages ?: return
        val adapter = activity.progressAdapter ?: return
        // The list's rows read a comment's text, writer and writer's id under their own names.
        for (comment in comments) {
            comment as WallMessageComment
            comment.title = comment.text
            comment.ownerId = comment.createdBy
            comment.contact = comment.author
        }
        adapter.items.clear()
        adapter.items.addAll(comments)
        adapter.notifyDataSetChanged()
    }
}
