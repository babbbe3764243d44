/*
 * Fills the schedule screen with weather. LoadWeatherCoroutine runs with the fragment on the IO
 * dispatcher. The entry with slot 0 then fills the current-conditions views, and a filtered list
 * goes to the adapter. That list holds every entry whose UTC time is 12:00, plus the last entry
 * when no 12:00 entry falls on its day.
 */
package app.screens

import app.databinding.ScheduleBinding
import app.serial.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.manager.DateFormatter
import java.util.Date
import entity.Weather

suspend fun updateForecast(fragment: ScheduleFragment) {
    withContext(Dispatchers.IO) { LoadWeatherCoroutine(fragment); }
    val list = fragment.items as ArrayList<Weather>?
    val current = list?.find { it.slot == 0 }
    if (current != null) {
        // Only a positive resource id is applied, so 0 or less leaves the previous icon showing.
        val resolvedIcon = ScheduleFragment.getWeatherIconId(current, fragment.activity)
        if (resolvedIcon > 0) (fragment.contentView as ScheduleBinding?)?.weatherIcon?.setImageResource(resolvedIcon)

        (fragment.contentView as ScheduleBinding?)?.temperature?.text =
            String.format("%.0f\u00b0C", current.temperatureDay.toDoubleOrNull() ?: 0.0)
        (fragment.contentView as ScheduleBinding?)?.pressure?.text =
            String.format("%.0fhPa", current.pressure.toDoubleOrNull() ?: 0.0)
        (fragment.contentView as ScheduleBinding?)?.humidity?.text = "${current.humidity}%"
        (fragment.contentView as ScheduleBinding?)?.precipitation?.text = "${current.precipitation}mm"
        (fragment.contentView as ScheduleBinding?)?.clouds?.text = "${current.clouds}%"
        (fragment.contentView as ScheduleBinding?)?.wind?.text = "${current.windSpeed}m/s"
        (fragment.contentView as ScheduleBinding?)?.description?.text = current.description
        (fragment.contentView as ScheduleBinding?)?.sunrise?.text =
            fragment.localTimeFormat.format(Date(current.sunrise * 1000L))
        (fragment.contentView as ScheduleBinding?)?.sunset?.text =
            fragment.localTimeFormat.format(Date(current.sunset * 1000L))
        (fragment.contentView as ScheduleBinding?)?.time?.text =
            DateFormatter.formatTimestamp(current.time, fragment.localDateTimeFormat)
    }
    // Forecast entries for 12:00
    val noon12Items = list?.filter {
        // dateTime is in seconds; multiplying by 1000 gives the milliseconds Date expects.
        val utcTime = fragment.utcTimeFormat.format(Date(it.dateTime * 1000L))
        utcTime == "12:00"
    }
    val lastItem = list?.lastOrNull()
    val lastDayExists = noon12Items?.any {
        val a = AppUtils.startOfDay(Date(it.dateTime * 1000L)).time
        // Days are compared by their start-of-day time. A missing last entry falls back to epoch
        // 0.
        val b = AppUtils.startOfDay(Date((lastItem?.dateTime ?: 0) * 1000L)).time
        a == b
    } ?: false
    // The last entry is appended when its day has no 12:00 entry
    val combined = if (lastItem != null && !lastDayExists) {
        (noon12Items ?: emptyList()) + listOf(lastItem)
    } else {
        // Example: 12:00 entries on days 1 to 4 and a last entry at 09:00 on day 5 give four noon
        // entries plus the day-5 entry, five in all. Without a list, the adapter gets null.
        noon12Items
    }
    fragment.adapter?.items = combined
    fragment.adapter?.notifyDataSetChanged()
}
