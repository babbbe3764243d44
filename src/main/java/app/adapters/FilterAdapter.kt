/*
 * Lists agenda categories as checkable rows, each showing the category name, a check state taken
 * from its filter flag and a background from its color. Rows are reused through the CheckItem
 * holder kept in the view's tag. Clicks go to FilterClickListener with type 0, which finds the
 * category again from the position stored in the checkbox tag.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import entity.AgendaCategory
import app.serial.AppUtils
import pl.elnobex.mkonferencja.R

class FilterAdapter(context: FragmentActivity, val filters: ArrayList<AgendaCategory>?, val onClickedItem: () -> Unit) : ThemedBaseAdapter(context) {


    override fun getCount(): Int {
        return filters?.size ?: 0
    }

    override fun getItem(position: Int): Any? {
        return filters?.getOrNull(position)
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var v: View
        val holder: CheckItem
        if (convertView == null) {
            v = LayoutInflater.from(parent.context).inflate(R.layout.lising_check_item, parent, false)
            holder = CheckItem()
            holder.checkBox = v.findViewById<CheckBox>(R.id.check_checkbox)
            // The checkbox does not take clicks or focus, so a tap reaches the row's
            // FilterClickListener, which toggles the box itself.
            holder.checkBox?.isClickable = false
            holder.checkBox?.isFocusable = false
            holder.container = v.findViewById<FrameLayout>(R.id.container_holder)
            v.tag = holder

            // The listener is attached once per inflated row and reads the position from the tag
            // at click time, so reused rows still act on their current category.
            v.setOnClickListener(FilterClickListener(this, 0))
        } else {
            v = convertView
            holder = convertView.tag as CheckItem
        }

        val category = filters?.getOrNull(position)

        holder.checkBox?.text = category?.name
        // Stored as a string; FilterClickListener parses it back to an index.
        holder.checkBox?.tag = "" + position

        // The '#' is stripped only for the emptiness check; parsing below uses the original color
        // string, and a value Color.parseColor rejects falls back to colorPrimary.
        val isColorSet = category?.color?.let { it.replace("#", "") }
        if (AppUtils.isNotNullOrEmpty(isColorSet)) {
            try {
                holder.container?.setBackgroundColor(Color.parseColor(category?.color))
            } catch (e: IllegalArgumentException) {
                holder.container?.setBackgroundColor(settings.colorPrimary)
            }
        }

        // Any color that is null, empty or shorter than 6 characters ends on colorPrimary, even
        // one parseColor accepted above; e.g. "red" parses but has 3 characters, so the row gets
        // colorPrimary.
        if ((category?.color.isNullOrEmpty()) || ((category?.color?.length ?: 0) < 6)) {
            holder.container?.setBackgroundColor(settings.colorPrimary)
        }

        holder.checkBox?.isChecked = category?.filter ?: false

        return v
    }

}
