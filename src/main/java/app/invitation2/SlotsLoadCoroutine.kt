package app.invitation2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * TimeSlotsFragment's load: the day's meetings are read from the meeting store off the main
 * thread (RangeUpdateCoroutine fills slotTimes), then shown by the fragment's adapter.
 */
class SlotsLoadCoroutine(private val fragment: TimeSlotsFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            RangeUpdateCoroutine(fragment, null).invokeSuspend(Unit)
        }
        // The view may be gone by now; the adapter then stays as it was.
        if (fragment.contentView == null) {
            return
        }
        fragment.slotsAdapter?.setItems(fragment.slotTimes)
    }
}
