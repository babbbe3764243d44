/*
 * Holds one survey result row: it finds the title and subtitle views, tints the arrow indicator
 * with the accent color, and makes the whole row clickable. On click it takes the item at the
 * holder's position from the navigator activity's response list and opens
 * SurveyResultQuestionsActivity with it. A null navigator makes clicks do nothing.
 */
package app.adapters

import android.content.Intent
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.handlers.ActionHandler
import app.handlers.SurveyResultsArgs
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.SurveyResultQuestionsActivity

class SurveyResultViewHolder(v: View, val navigator: SurveyResultsArgs?) : RecyclerView.ViewHolder(v), View.OnClickListener {

    @JvmField
    val titleView: TextView
    @JvmField
    val subtitleView: TextView

    init {
        itemView.setOnClickListener(this)
        titleView = v.findViewById(R.id.text_survey_title)
        subtitleView = v.findViewById(R.id.text_survey_date)
        val arrowImage = v.findViewById<View>(R.id.image_indicator) as ImageView

        val settings = MKApp.instance!!.settings
        // Falls back to R.color.accent when no settings are loaded.
        val color = if (settings != null) settings.colorAccent else ContextCompat.getColor(MKApp.instance!!, R.color.accent)
        arrowImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    override fun onClick(v: View) {
        val position = adapterPosition
        // -1 means the holder has no valid position, so the click is dropped.
        if (position == -1)
            return
        if (navigator != null) {
            val activity = navigator.activity
            // The response list is indexed by adapter position, so it must be in the same order as
            // the rows shown; the !! calls throw if the response or its items are null.
            val item = activity.response!!.items!![adapterPosition]
            val bundleContext = ActionHandler(6, item)
            val activityIntent = Intent(activity, SurveyResultQuestionsActivity::class.java)
            // ActionHandler is called with the intent to fill it with the selected item before the
            // activity starts.
            bundleContext(activityIntent)
            activity.startActivity(activityIntent, null)
            activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
        }
    }
}
