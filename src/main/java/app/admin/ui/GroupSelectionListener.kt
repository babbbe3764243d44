/*
 * Handles a dialog button click by reading the selected flags of values: kind 0 treats them as
 * AgendaFilter groups, any other kind as NotificationTag tags. Selected names are joined into the
 * matching input field, and the matching card's visibility follows whether the selection is empty.
 */
package app.admin.ui

import android.content.DialogInterface
import android.view.View
import pl.elnobex.mkonferencja.admin.AdminPushActivity
import app.model.AgendaFilter
import entity.NotificationTag

class GroupSelectionListener(val values: ArrayList<*>, val admin: AdminPushActivity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialogInt: DialogInterface?, buttonInt: Int) {
        if (kind != 0) {
            val tagList = StringBuilder()
            for (item in values) {
                item as NotificationTag
                if (item.selected) {
                    tagList.append(item.name)
                    tagList.append(", ")
                    // languageOrder holds each selected tag key as both key and value, so
                    // unselected keys are removed from it here.
                    admin.languageOrder.put(item.key, item.key)
                } else {
                    admin.languageOrder.remove(item.key)
                }
                // Recomputed for every item, so only the value after the last item takes effect.
                admin.binding.tagsCard.visibility = if (admin.languageOrder.isEmpty()) View.VISIBLE else View.GONE
            }
            // Drop the trailing separator
            admin.binding.tagsInput.setText(if (tagList.isNotEmpty()) tagList.substring(0, tagList.length - 2) else "")
            return
        }
        val groupList = StringBuilder()
        for (item in values) {
            item as AgendaFilter
            if (item.selected) {
                groupList.append(item.name)
                groupList.append(", ")
            }
        }
        admin.binding.groupsCard.visibility = if (groupList.isNotEmpty()) View.GONE else View.VISIBLE
        // Selected groups X and Y build "X, Y, " and the last two characters are cut, giving "X,
        // Y"; with nothing selected the field is cleared.
        admin.binding.groupsInput.setText(if (groupList.isNotEmpty()) groupList.substring(0, groupList.length - 2) else "")
    }
}
