/*
 * Backs a list or grid of cells in one of two modes picked by showAlternate: registrations shown
 * as a name with a photo, or attendance schedule cells with a day header, a time range, a name, an
 * image and a seat status. Each cell is inflated once, and its subviews are kept in an
 * EventViewHolder stored in the view's tag, so later calls only rebind data. The list for the
 * active mode must be assigned before the adapter is asked for its count or views, since both
 * lists are lateinit.
 */
package app.adapters

import android.content.Context
import androidx.fragment.app.FragmentActivity
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView.ScaleType.CENTER
import android.widget.ImageView.ScaleType.CENTER_CROP
import app.model.Attendance
import data.Registration
import app.serial.AppUtils.isSameCalendarDay
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.manager.DateFormatter
import pl.elnobex.mkonferencja.manager.ImageLoader

class ActivityAdapter(context: Context) : ThemedBaseAdapter(context) {
    /** For the host activity of the list screen, attached while its view is set up. */
    constructor(activity: FragmentActivity?) : this(activity as Context)

    lateinit var items : ArrayList<Attendance>
    lateinit var alternateItems : ArrayList<Registration>
    var showAlternate = false;

    override fun getCount(): Int {
        // Only the list of the active mode is read here, so the other one may stay unassigned.
        return if(showAlternate) alternateItems.size else items.size
    }

    override fun getItem(i: Int): Any {
        return items[i]
    }

    override fun getItemId(i: Int): Long {
        return 0
    }


    override fun getView(i: Int, view: View?, parent: ViewGroup): View {
        var view = view
        val holder: EventViewHolder

        // A recycled view keeps the holder built for the layout of the mode it was inflated in. In
        // the alternate layout only date and image are looked up, and every later write goes
        // through ?. so that absent subviews are skipped.
        if (view == null) {
            val inflater = LayoutInflater.from(parent.context)
            view = inflater.inflate(if(showAlternate) R.layout.grid_cell_speaker else R.layout.grid_cell_schedule, parent, false)
            holder = EventViewHolder()
            if(showAlternate) {
                holder.date = view!!.findViewById(R.id.portrait_name)
                holder.image = view!!.findViewById(R.id.portrait_photo)
            }

            else {
                holder.title = view!!.findViewById(R.id.schedule_item_title)
                holder.date = view!!.findViewById(R.id.schedule_item_subtitle)
                holder.place = view!!.findViewById(R.id.schedule_item_details)
                holder.image = view!!.findViewById(R.id.schedule_item_image)
                holder.subtitle = view!!.findViewById(R.id.schedule_header_title)
                holder.container = view!!.findViewById(R.id.grid_cell_schedule_header)
                holder.badge = view!!.findViewById(R.id.schedule_badge_online)

                if(holder.badge != null)
                    holder.badge?.setColorFilter(settings.colorAccent)
            }

            view!!.tag = holder
        }
        else {
            holder = view.tag as EventViewHolder
        }

        if(showAlternate)
        {
            val registration: Registration = alternateItems[i]

            holder.date?.text = registration.name.trim { it <= ' ' }

            if(TextUtils.isEmpty(registration.imageUrl)) {
                holder.image?.scaleType = CENTER
                holder.image?.resources?.getColor(R.color.ColorTextSecondary)?.let { holder.image?.setColorFilter(it) }

            } else {
                holder.image?.scaleType = CENTER_CROP
                holder.image?.setColorFilter(null)
                // Clearing the drawable stops a recycled cell from keeping the previous row's
                // picture.
                holder.image?.setImageDrawable(null)
            }

            holder.image?.let { ImageLoader.instance.load(it, registration.imageUrl, R.drawable.default_face) }
        }
        else
        {
            val attendance: Attendance = items[i]

            // Hidden first because a recycled cell may still show a header from an earlier row.
            holder.container?.visibility = View.GONE

            if(i == 0 || (i > 0 && i < items.size))
            {
                // The header appears for the first row and for any row whose start fails
                // isSameCalendarDay against the previous row's start. Both starts are scaled by
                // 1000 first, so 3600 becomes 3,600,000. A run of rows that pass the check shares
                // the header of its first row.
                if(i <= 0 || !isSameCalendarDay(attendance.startTime.toLong() * 1000L, items[i - 1].startTime.toLong() * 1000L))
                {
                    holder.container?.visibility = View.VISIBLE

                    holder.container?.setBackgroundColor(settings.colorPrimary)
                    holder.subtitle?.setTextColor(Color.WHITE)
                    holder.subtitle?.text = DateFormatter.formatTimestampInZone(settings.timezone, attendance.startTime, DateFormatter.dateLongFormat)
                }
            }

            // A hidden time clears the title so recycled text does not linger. An endTime of 0
            // shows only the formatted start; otherwise the formatted start and end are joined
            // with " - ".
            if(!attendance.timeHidden) {
                if(attendance.endTime == 0)
                    holder.title?.text = DateFormatter.formatTimestampInZone(settings.timezone, attendance.startTime, DateFormatter.shortDayMonthTimeFormat)
                else
                    holder.title?.text = DateFormatter.formatTimestampInZone(settings.timezone, attendance.startTime, DateFormatter.shortDayMonthTimeFormat) + " - " + DateFormatter.formatTimestampInZone(settings.timezone, attendance.endTime, DateFormatter.shortDayMonthTimeFormat)
            }
            else
                holder.title?.text = null

            holder.date?.text = attendance.name.trim { it <= ' ' }

            // The badge is hidden on every bind and shown again only for mode 1 below.
            holder.badge?.visibility = View.GONE

            holder.image?.let { ImageLoader.instance.load(it, attendance.imageUrl, R.drawable.default_face) }

            if(TextUtils.isEmpty(attendance.imageUrl)) {
                holder.image?.scaleType = CENTER
                holder.image?.resources?.getColor(R.color.ColorTextSecondary)?.let { holder.image?.setColorFilter(it) }

            } else {
                holder.image?.scaleType = CENTER_CROP
                holder.image?.setColorFilter(null)
            }

            if(attendance.mode == 1)
            {
                holder.place?.text = view.resources?.getString(R.string.attendance_online_status) ?: null
                holder.badge?.visibility = View.VISIBLE
            }
            else
            {
                // For capacity 20 and booked 15 this reads the capacity status followed by 5/20.
                // The next two lines may overwrite it: capacity 0 or no seats left gives the
                // disabled status, and capacity -1 gives the open status. That check runs last, so
                // with capacity -1 and booked 0 the remaining -1 first selects disabled and then
                // open wins.
                holder.place?.text = view.resources?.getString(R.string.attendance_capacity_status) + " " + (attendance.capacity - attendance.booked) + "/" + attendance.capacity
                if(attendance.capacity == 0 || attendance.capacity - attendance.booked <= 0) holder.place?.text = view.resources?.getString(R.string.attendance_disabled_status)
                if(attendance.capacity == -1) holder.place?.text = view.resources?.getString(R.string.attendance_open_status) ?: null
            }

            if(!attendance.visible)
                // INVISIBLE rather than GONE keeps the row's space while hiding the status.
                holder.place?.visibility = View.INVISIBLE
            else
                holder.place?.visibility = View.VISIBLE
        }

        return view!!
    }
}
