package app.screens

import androidx.core.content.ContextCompat
import pl.elnobex.mkonferencja.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs TimeSlotsHolder with the agenda fragment on the IO dispatcher. The calendar menu item is
 * then shown only when isRefreshed is set. It gets the agenda icon while search is visible and the
 * search icon otherwise. MenuIconUpdateCoroutine runs this update from both invoke and
 * invokeSuspend.
 */
suspend fun updateMenuIcon(fragment: AgendaFragment) {
    withContext(Dispatchers.IO) { TimeSlotsHolder(fragment); }
    fragment.calendarItem?.isVisible = fragment.isRefreshed
    if (fragment.isSearchVisible)
        fragment.calendarItem?.icon = ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.ic_menu_agenda)
    else fragment.calendarItem?.icon = ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.ic_menu_search)
}


/**
 * The launch block of updateMenuIcon for the agenda (ResponseCallback and EventCalendarLoader start
 * it); the continuation is supplied by launch, so completion is unused.
 */
@Suppress("UNUSED_PARAMETER")
class MenuIconUpdateCoroutine @JvmOverloads constructor(
    private val fragment: AgendaFragment,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        updateMenuIcon(fragment)
    }

    /**
     * Returns Unit once the update finishes; result is not read.
     */
    suspend fun invokeSuspend(result: Any?): Any? {
        updateMenuIcon(fragment)
        return Unit
    }
}
