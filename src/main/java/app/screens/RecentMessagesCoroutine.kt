/*
 * Loads weather entries for one calendar day and shows the recent ones. The day comes from
 * selectedIndex and is bounded from AppUtils' start of day to 23:59:59.999 in the default time
 * zone. WeatherLoader fills the fragment on the IO dispatcher. Then the adapter gets the items
 * filtered by timestamp.
 */
package app.screens

import app.serial.AppUtils
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import entity.Weather
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RecentMessagesCoroutine(private val fragment: ListFragment) : suspend (CoroutineScope) -> Unit {
    suspend operator fun invoke() {
        // selectedIndex is read as seconds since the epoch, hence the factor of 1000.
        val date = Date(fragment.selectedIndex * 1000L)
        val start = AppUtils.startOfDay(date).time / 1000L

        val cal = Calendar.getInstance()
        cal.time = date
        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 59)
        cal.set(Calendar.MILLISECOND, 999)
        // Both bounds are whole seconds, so end truncates to 23:59:59.
        val end = cal.time.time / 1000L

        withContext(Dispatchers.IO) {
            WeatherLoader(fragment, start, end)()
        }

        // With no adapter, nothing is filtered or redrawn.
        fragment.adapter?.let { adapter ->
            // Only items from the last three hours are shown
            adapter.items = fragment.items
                ?.filter { (it as Weather).timestamp >= System.currentTimeMillis() / 1000 - 3 * 3600 }
            adapter.notifyDataSetChanged()
        }
    }

    /** The form the Java screens start as a launch block; the continuation is supplied by launch. */
    @Suppress("UNUSED_PARAMETER")
    constructor(fragment: ListFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }
}
