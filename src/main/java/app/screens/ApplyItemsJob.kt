package app.screens

import android.view.View
import android.widget.TextView
import app.databinding.RankingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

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
