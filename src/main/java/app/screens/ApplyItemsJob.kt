package app.screens

import android.view.View
import android.widget.TextView
import app.databinding.RankingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * JSON items are processed on IO before any view is touched.
 */
internal suspend fun applyItemsJob(w: RankingFragment, items: JSONArray) {
  withContext(Dispatchers.IO) {
    loadPointsCoroutine(w, items)
  }
  // A detached fragment gets no view updates.
  if (w.activity == null) return
  if (w.items != null && w.items!!.size == 0) {
    ((w.contentView as RankingBinding?)?.content?.emptyView as TextView?)?.visibility = View.VISIBLE
  } else {
    ((w.contentView as RankingBinding?)?.content?.emptyView as TextView?)?.visibility = View.GONE
  }
  // Items are handed over only when an adapter exists.
  if (w.adapter != null) w.adapter!!.setItems(w.items, true)
}

/**
 * The launch block of applyItemsJob: ResponseCallback starts it with the ranking items of the
 * answer. The continuation is supplied by launch, so completion is unused.
 */
@Suppress("UNUSED_PARAMETER")
class ApplyItemsJob(
  private val fragment: RankingFragment,
  private val items: JSONArray,
  completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    applyItemsJob(fragment, items)
  }
}
