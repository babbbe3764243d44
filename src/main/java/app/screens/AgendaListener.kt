package app.screens

import app.model.AgendaGroup
import com.applandeo.materialcalendarview.EventDay
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Calendar
import java.util.TimeZone

/**
 * Ties the agenda days of AgendaFragment to its tabs and its calendar: titles the day tabs as
 * ScheduleRowBinder does, and a click on a calendar day moves the pager to that day's page.
 */
class AgendaListener(val owner: AgendaFragment) : TabLayoutMediator.TabConfigurationStrategy, OnDayClickListener {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        ScheduleRowBinder(owner).onConfigureTab(tab, position)
    }

    override fun onDayClick(eventDay: EventDay) {
        val clicked = eventDay.calendar
        // The day of each agenda group is read in the agenda's time zone, as the tab titles show it.
        val day = Calendar.getInstance(TimeZone.getTimeZone(owner.getTimeZone2()))
        val index = owner.sessions.indexOfFirst { group ->
            if (group !is AgendaGroup || group.date == null) {
                false
            } else {
                day.time = group.date
                day.get(Calendar.YEAR) == clicked.get(Calendar.YEAR) &&
                    day.get(Calendar.DAY_OF_YEAR) == clicked.get(Calendar.DAY_OF_YEAR)
            }
        }
        // A day without sessions leaves the pager where it is.
        if (index >= 0) {
            owner.contentView?.pager?.currentItem = index
        }
    }
}
