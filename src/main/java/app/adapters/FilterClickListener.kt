/*
 * Handles clicks from FilterAdapter rows. Type 0 toggles the one tapped category, while any other
 * type checks or clears every category at once. Both paths set the in-memory AgendaCategory filter
 * flags, write the flag as 1 or 0 into the AgendaCategories table, and then call
 * adapter.onClickedItem.
 */
package app.adapters

import android.content.ContentValues
import android.view.View
import pl.elnobex.mkonferencja.MKApp

class FilterClickListener(val adapter: FilterAdapter, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val holder = v.tag as CheckItem
                // The new state is the inverse of the checkbox; a missing checkbox counts as
                // unchecked, so it becomes true.
                val newStatus = !(holder.checkBox?.isChecked ?: false)
                holder.checkBox?.isChecked = newStatus
                // A tag that cannot be parsed falls back to index 0.
                val i = (holder.checkBox?.tag as? String)?.toIntOrNull() ?: 0
                val category = adapter.filters?.getOrNull(i)
                category?.filter = newStatus
                val helper = MKApp.instance!!.sessionStore
                // Updates only the row whose id matches; when no category is found the id "0" is
                // used.
                helper.writableDatabase.update("AgendaCategories", ContentValues().apply { put("filter", if (newStatus) 1 else 0) }, "id = ?", arrayOf("" + (category?.id ?: 0)))
                adapter.onClickedItem()
            }
            else -> {
                // If any category is checked, all are cleared; only when none is checked are all
                // set. E.g. [true, false] becomes [false, false], and [false, false] becomes
                // [true, true].
                var hasChecked = false
                for (item in adapter.filters.orEmpty()) {
                    if (item.filter) {
                        hasChecked = true
                    }
                }
                for (item in adapter.filters.orEmpty()) {
                    item.filter = !hasChecked
                }
                val helper = MKApp.instance!!.sessionStore
                // With no where clause this writes every row in AgendaCategories, including
                // categories not in the adapter's list.
                helper.writableDatabase.update("AgendaCategories", ContentValues().apply { put("filter", if (!hasChecked) 1 else 0) }, null, null)
                adapter.onClickedItem()
                // Many rows changed, so the whole list is redrawn; the type 0 path instead sets
                // the tapped checkbox directly.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
