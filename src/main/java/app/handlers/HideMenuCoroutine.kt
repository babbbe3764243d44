package app.handlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.activities.EventSwitcherActivity

suspend fun hideMenu(activity: EventSwitcherActivity) {
    withContext(Dispatchers.IO) { loadEvents(activity) }
    // The pager and tabs are built only after events load on IO. The action item may not exist
    // yet.
    activity.setupViewPager()
    activity.updateTabVisibility()
    val item = activity.tabActionItem
    if (item != null) {
        item.setVisible(false)
    }
}
