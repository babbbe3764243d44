/*
 * Builds a notification row holder that finds its text, icon and button views. It tints the three
 * buttons with the adapter manager's accent colour, falling back to gray when there is no manager.
 * It then wires the row and its buttons to ActionClickListener.
 */
package app.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import pl.elnobex.mkonferencja.R

/**
 * Every view field may be null when the inflated layout lacks that id.
 */
class ItemViewHolder(adapter: MaterialAdapter, val view: View) : RecyclerView.ViewHolder(view)
{
    @JvmField
    val primaryButton: MaterialButton?
    @JvmField
    val secondaryButton: MaterialButton?
    @JvmField
    val titleView: TextView?
    @JvmField
    val timeView: TextView?
    @JvmField
    val countView: ImageView?

    init {
        titleView = view.findViewById(R.id.notification_name)
        timeView = view.findViewById(R.id.notification_age)
        primaryButton = view.findViewById(R.id.notification_save)
        secondaryButton = view.findViewById(R.id.notification_remove)
        val dismissButton = view.findViewById<MaterialButton>(R.id.notification_dismiss)
        countView = view.findViewById(R.id.notification_count)

        primaryButton?.iconTint = ColorStateList.valueOf(adapter.manager?.colorAccent
                ?: Color.GRAY)
        secondaryButton?.iconTint = ColorStateList.valueOf(adapter.manager?.colorAccent
                ?: Color.GRAY)
        dismissButton?.iconTint = ColorStateList.valueOf(adapter.manager?.colorAccent
                ?: Color.GRAY)

        // Collapse and disable the dismiss button when the module is off
        if(adapter.manager != null && !adapter.manager!!.isModuleEnabled(105)) {
            // Width 1 and alpha 0 leave the button in the layout but unseen, and a disabled view
            // does not fire the click listener set below.
            val params = dismissButton?.layoutParams as RelativeLayout.LayoutParams
            params.width = 1
            dismissButton?.layoutParams = params
            dismissButton?.alpha = 0.0f
            dismissButton?.isEnabled = false
        }

        // The last argument tells the listeners apart: 0 for the whole row, 1 for primary, 2 for
        // dismiss and 3 for secondary.
        view.setOnClickListener(ActionClickListener(adapter, this, 0))
        primaryButton?.setOnClickListener(ActionClickListener(adapter, this, 1))
        dismissButton?.setOnClickListener(ActionClickListener(adapter, this, 2))
        secondaryButton?.setOnClickListener(ActionClickListener(adapter, this, 3))
    }
}
