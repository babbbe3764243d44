package app.screens

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The launch block of AgendaFragment.loadData: loads the agenda days and the calendar markers
 * through EventCalendarLoader. The continuation is supplied by launch, so completion is unused.
 */
@Suppress("UNUSED_PARAMETER")
fun loadAgendaBlock(fragment: AgendaFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { EventCalendarLoader(fragment).loadEvents() }
