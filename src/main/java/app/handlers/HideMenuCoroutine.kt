/*
 * Loads the stored events on the IO dispatcher, then, back in the caller's context, builds the
 * switcher's view pager, updates tab visibility and hides the tab action item if there is one. The
 * pager is set up only after loading has returned.
 */
package app.handlers

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.activities.EventSwitcherActivity

suspend fun hideMenu(activity: EventSwitcherActivity) {
    withContext(Dispatchers.IO) { loadEvents(activity) }
    activity.setupViewPager()
    activity.updateTabVisibility()
    val item = activity.tabActionItem
    if (item != null) {
        item.setVisible(false)
    }
}

/**
 * Loads the stored groups and events of the switcher (LoadEventsCoroutine) in the calling scope.
 */
private suspend fun CoroutineScope.loadEvents(activity: EventSwitcherActivity): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> LoadEventsCoroutine(activity, null).invoke(this, continuation) }
