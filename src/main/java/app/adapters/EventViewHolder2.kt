/*
 * Binds one agenda entry into a recycled list row. The constructor looks up the optional child
 * views once, tints the icons and attaches the click dispatchers. bind then resets and fills every
 * view for the given item. Any child may be missing from the layout, so every access uses a safe
 * call. bind compares the item with the previous one to decide whether a section header shows. It
 * keeps a running pulse animator in the live view's tag so the next bind on the same row can
 * cancel it, and it stores the item in the tags of the root, favourite and action views.
 */
package app.adapters

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.serial.AppUtils
import app.ui.click.ClickDispatcher
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.manager.ImageLoader
import pl.elnobex.mkonferencja.manager.Marker
import app.model.AgendaItem

/**
 * Holds the row's views and display options that stay fixed for the whole list: lineMode 1 lifts
 * the line limits, and displayMode selects which header, if any, bind may show.
 */
class EventViewHolder2(
    view: View,
    private val viewType: Int,
    private val textColor: Int,
    private val accentColor: Int,
    iconTint: Int,
    private val displayMode: Int,
    private val settings: Marker,
    private val lineMode: Int,
    forceRedText: Boolean,
    onItemClick: (AgendaItem?) -> Any?,
) : RecyclerView.ViewHolder(view) {
    /**
     * Each lookup returns null when the inflated layout has no view with that id, which is why
     * these fields are nullable and bind reaches them only through safe calls.
     */
    private val actionButton: AppCompatImageButton? = view.findViewById(R.id.talk_call)
    private val actionView: TextView? = view.findViewById(R.id.talk_action)
    private val durationView: TextView? = view.findViewById(R.id.talk_time)
    private val favoriteButton: ImageView? = view.findViewById(R.id.talk_favorite_button)
    private val imageView: ImageView? = view.findViewById(R.id.talk_image)
    private val infoView: TextView? = view.findViewById(R.id.talk_info)
    private val liveView: TextView? = view.findViewById(R.id.talk_stream)
    private val nameView: TextView? = view.findViewById(R.id.talk_name)
    private val root: View = view
    private val subtitleView: TextView? = view.findViewById(R.id.talk_subtitle)
    private val titleView: TextView? = view.findViewById(R.id.talk_header)
    private val trackView: View? = view.findViewById(R.id.talk_track)

    /**
     * Runs once per holder, not once per bind. The title starts in the accent colour and the icons
     * take iconTint. The favourite and action dispatchers receive the holder, while the root
     * dispatcher receives onItemClick.
     */
    init {
        val context = view.context
        titleView?.setBackgroundColor(accentColor)
        if (forceRedText) {
            // Unit 0 in setTextSize means raw pixels, which matches the pixel size returned by
            // getDimensionPixelSize.
            liveView?.setTextSize(0, context.resources.getDimensionPixelSize(R.dimen.text_live).toFloat())
        }
        actionButton?.setColorFilter(iconTint)
        favoriteButton?.setColorFilter(PorterDuffColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP))
        favoriteButton?.setOnClickListener(ClickDispatcher(13, this))
        actionButton?.setOnClickListener(app.click.ClickDispatcher(this, 9, context))
        root.setOnClickListener(ClickDispatcher(14, onItemClick))
    }

    /**
     * Fills the row for item. previousItem is the entry above it, or null, and only decides
     * whether a room or label header appears. Each view state that is set conditionally is reset
     * first, because the same holder is reused for other items.
     */
    fun bind(
        item: AgendaItem,
        previousItem: AgendaItem?,
    ) {
        root.tag = item
        // Only lineMode 1 changes the caps; other modes keep the limits from the layout.
        if (lineMode == 1) {
            nameView?.maxLines = Integer.MAX_VALUE
            subtitleView?.maxLines = Integer.MAX_VALUE
            titleView?.maxLines = Integer.MAX_VALUE
        }
        if (item.isFavorite) {
            favoriteButton?.setImageResource(R.drawable.ic_favorite_white_24dp)
        } else {
            favoriteButton?.setImageResource(R.drawable.ic_favorite_outline_white_24dp)
        }
        // The header is hidden and restored to its default colours here, and the two displayMode
        // branches below show it again only where a new section starts.
        titleView?.visibility = View.GONE
        titleView?.setBackgroundColor(accentColor)
        // -1 is opaque white as an ARGB int.
        titleView?.setTextColor(-1)
        liveView?.background = null
        // A pulse started by an earlier bind may still be running on this recycled view.
        // Cancelling it here stops a finished or unrelated talk from keeping the animation.
        liveView?.tag?.let {
            (it as ObjectAnimator).cancel()
        }

        nameView?.text = item.getTitle()
        liveView?.text = item.liveText
        val startTime = item.getStartTime()
        val endTime = item.getEndTime()
        if (startTime != null && endTime != null) {
            val now = System.currentTimeMillis()
            // The window is inclusive at both ends, compared in epoch milliseconds. It is checked
            // only at bind time, so a talk that starts while the row stays on screen does not
            // pulse until the row is bound again.
            if (now >= startTime.time && now <= endTime.time) {
                // pulse the background while the talk is running
                val animator = liveView?.let { view ->
                    ObjectAnimator.ofInt(
                        view,
                        "backgroundColor",
                        *IntArray(3).apply {
                            // The colour goes white, then live_talk_background, then white. Repeat
                            // mode 2 is reverse and count -1 repeats forever, so each one-second
                            // pass alternates direction until the animator is cancelled.
                            this[0] = -1
                            this[1] = ContextCompat.getColor(view.context, R.color.live_talk_background)
                            this[2] = -1
                        }
                    ).apply {
                        duration = 1000L
                        setEvaluator(ArgbEvaluator())
                        setRepeatMode(2)
                        setRepeatCount(-1)
                        start()
                    }
                }
                // Stored so the next bind can cancel it; this is null when liveView is absent.
                liveView?.tag = animator
            }
        }
        favoriteButton?.tag = item
        actionButton?.tag = item
        // The thumbnail is requested even when the photo ends up hidden, in which case the else
        // branch below clears the drawable.
        imageView?.let { imageView ->
            ImageLoader.loadThumbnail(imageView, item.getPhotoUrl(), 0, 30)
        }
        if (item.showPhoto && !item.getPhotoUrl().isNullOrEmpty()) {
            imageView?.visibility = View.VISIBLE
        } else {
            imageView?.setImageDrawable(null)
            imageView?.visibility = View.GONE
        }
        // Coloured items get a tint at alpha 25 of 255, about 10 percent opacity, and a
        // customColor of 0 falls back to accentColor. For example, accent 0xFF2196F3 becomes
        // 0x192196F3.
        if (item.colored) {
            val customColor = item.customColor
            if (customColor == 0) {
                root.setBackgroundColor(ColorUtils.setAlphaComponent(accentColor, 25))
            } else {
                root.setBackgroundColor(ColorUtils.setAlphaComponent(customColor, 25))
            }
        } else {
            // 0 is fully transparent and clears any tint left by a previous item.
            root.setBackgroundColor(0)
        }
        val room = item.getRoom()
        // Mode 0 shows the room name as a header at position 0, or when groupId differs from the
        // previous item's. A null previousItem gives a null groupId, so any non-null groupId
        // starts a section.
        if (displayMode == 0 && (item.groupId != previousItem?.groupId || bindingAdapterPosition == 0)) {
            if (room != null && !AppUtils.isEmptyText(room.getName())) {
                titleView?.visibility = View.VISIBLE
                titleView?.text = room.getName()
                // Room colours are applied only when present; otherwise the header keeps the
                // accent background and white text set above.
                if (!TextUtils.isEmpty(room.getColorHex())) {
                    titleView?.setBackgroundColor(Color.parseColor(room.getColorHex()))
                }
                if (!TextUtils.isEmpty(room.getTextColorHex())) {
                    titleView?.setTextColor(Color.parseColor(room.getTextColorHex()))
                }
            }
        }
        // Mode 2 headers show the item's label under the same first-row-or-change rule.
        if (displayMode == 2 && (item.label != previousItem?.label || bindingAdapterPosition == 0)) {
            titleView?.visibility = View.VISIBLE
            titleView?.text = item.label
        }
        // Cleared first so that text from another item never remains when there is no end time.
        durationView?.text = ""
        if (item.getEndTime() != null) {
            // Whole minutes come from integer division: 5400 s gives "90 min.", while 59 s gives 0
            // and the text is blanked. Negative results are blanked as well.
            val duration: Int = (item.durationSeconds / 60).toInt()
            durationView?.text = String.format("%d min.", Integer.valueOf(duration))
            if (duration == 0 || duration < 0) {
                durationView?.text = ""
            }
        }
        // The track stripe uses the item's hex colour when it parses. Otherwise it uses
        // colorPrimary from MKApp.getInstance().settings, or the colorPrimary resource when those
        // settings are null.
        val str = item.getColorHex()
        if (AppUtils.isNotNullOrEmpty(str)) {
            if (!AppUtils.isEmptyText(str?.replace("#", ""))) {
                try {
                    trackView?.setBackgroundColor(Color.parseColor(str))
                } catch (e: IllegalArgumentException) {
                    trackView?.setBackgroundColor(
                        if (MKApp.getInstance().settings != null) {
                            MKApp.getInstance().settings!!.colorPrimary
                        } else {
                            ContextCompat.getColor(MKApp.getInstance(), R.color.colorPrimary)
                        }
                    )
                }
            } else if (trackView != null && (AppUtils.isEmptyText(str) || str == null || str.length < 6)) {
                trackView.setBackgroundColor(
                    if (MKApp.getInstance().settings != null) {
                        MKApp.getInstance().settings!!.colorPrimary
                    } else {
                        ContextCompat.getColor(MKApp.getInstance(), R.color.colorPrimary)
                    }
                )
            }
        } else if (trackView != null) {
            trackView.setBackgroundColor(
                if (MKApp.getInstance().settings != null) {
                    MKApp.getInstance().settings!!.colorPrimary
                } else {
                    ContextCompat.getColor(MKApp.getInstance(), R.color.colorPrimary)
                }
            )
        }
        // The subtitle text is always set, but its visibility follows getExtraInfo rather than the
        // subtitle itself.
        subtitleView?.text = item.getSubtitle()
        if (item.getExtraInfo() != null) {
            subtitleView?.visibility = View.VISIBLE
        } else {
            subtitleView?.visibility = View.GONE
        }
        // The room name also appears in the info line of every row, whether or not a header shows
        // it.
        if (room != null && !AppUtils.isEmptyText(room.getName())) {
            infoView?.text = room.getName()
            infoView?.visibility = View.VISIBLE
        } else {
            infoView?.visibility = View.GONE
        }
        // Defaults are restored before the action branch, because a recycled row may carry a
        // hidden favourite, a disabled button or old action text.
        favoriteButton?.visibility = View.VISIBLE
        actionButton?.isClickable = true
        actionView?.text = ""
        if (item.hasAction) {
            // INVISIBLE rather than GONE keeps the favourite's space, so the row layout does not
            // shift when an action replaces it.
            favoriteButton?.visibility = View.INVISIBLE
            actionButton?.visibility = View.VISIBLE
            actionView?.visibility = View.VISIBLE
            actionView?.text = item.actionText
            // A completed action shows a check that cannot be clicked, and its text is hidden.
            if (item.actionDone) {
                actionButton?.setImageResource(R.drawable.ic_check_circle)
                actionButton?.isClickable = false
                actionView?.visibility = View.GONE
            } else {
                actionButton?.setImageResource(R.drawable.ic_check_circle_addable)
                actionView?.visibility = View.VISIBLE
                // Only exact equality of currentCount and maxCount switches to the placeholder
                // icon, and the button stays clickable in that case.
                if (item.currentCount == item.maxCount) {
                    actionButton?.setImageResource(R.drawable.ic_favorite_placeholder_white)
                    actionView?.visibility = View.GONE
                }
            }
        } else {
            favoriteButton?.visibility = View.VISIBLE
            actionButton?.visibility = View.GONE
            actionView?.visibility = View.GONE
        }
        // Returning early skips the two VISIBLE calls below; the texts are nulled as well as
        // hidden.
        if (item.hideTimes) {
            liveView?.visibility = View.GONE
            durationView?.visibility = View.GONE
            liveView?.text = null
            durationView?.text = null
            return
        }
        liveView?.visibility = View.VISIBLE
        durationView?.visibility = View.VISIBLE
    }

    companion object {
        /**
         * 0 equals the displayMode value that selects room headers in bind.
         */
        const val DEFAULT_MODE: Int = 0
    }

    /**
     * The favourite star of the row, favoriteButton.
     */
    val favoriteIcon: ImageView?
        get() = favoriteButton

    /**
     * Told when the favourite state of the row's item is toggled, as settings.
     */
    val favoriteListener: Marker
        get() = settings

    /**
     * When the item becomes visible, in seconds since the epoch (the viewType argument).
     */
    val visibleFrom: Int
        get() = viewType

    /**
     * When registration for the item closes, in seconds since the epoch (the textColor argument).
     */
    val registrationEnd: Int
        get() = textColor

    /**
     * The call button, whose tag holds the row's item.
     */
    val callButton: AppCompatImageButton?
        get() = actionButton
}
