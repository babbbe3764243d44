package app.screens

import android.view.View
import app.util.CollectionsUtil

/**
 * The agenda's calendar panel buttons: kind 0 (first button) closes the panel, sliding the header
 * back out of view; kind 1 (second button) slides the header in and shows the close button.
 */
class ToolbarMenuHandler(private val owner: AgendaFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val binding = owner.contentView ?: return
        if (kind == 0) {
            CollectionsUtil.translateY(binding.headerLayout, -4000f)
            binding.firstButton.visibility = View.GONE
        } else {
            binding.headerLayout.visibility = View.VISIBLE
            CollectionsUtil.translateY(binding.headerLayout, 0f)
            binding.firstButton.visibility = View.VISIBLE
        }
    }
}
