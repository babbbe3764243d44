/*
 * Loads agenda groups and calendar events for AgendaFragment and shows them in its calendar
 * binding. AgendaDaysLoader runs on the IO dispatcher and fills two holders shared with this
 * method, a group list and an event list. Those results then set the calendar, the header views,
 * the empty text, the pager adapter and the pager position. Most of that work is skipped once the
 * owner has no activity.
 */
package app.screens

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import com.applandeo.materialcalendarview.EventDay
import app.databinding.ConstraintCalendarBinding
import diff.AgendaDiffCallback
import androidx.core.view.ViewCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.AgendaGroup
import app.serial.AppUtils as CompanionHelperSerial
import java.util.ArrayList
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.random.Random

class EventCalendarLoader(private val owner: AgendaFragment) {

	suspend fun loadEvents() {
		owner.isLoading = true
		val binding = owner.contentView as? ConstraintCalendarBinding
		binding?.refreshLayout?.isEnabled = true
		(owner.contentView as? ConstraintCalendarBinding)?.refreshLayout?.isRefreshing = true
		// Load kind passed to AgendaDaysLoader: agenda type 0 gives 2 and type 2 gives 3, while
		// any other type, or no user manager, keeps 1.
		val kind = Ref.IntRef()
		kind.element = 1
		val userManager = owner.userManager
		if (userManager != null && userManager.agendaType == 0) {
			kind.element = 2
		}
		val currentManager = owner.userManager
		if (currentManager != null && currentManager.agendaType == 2) {
			kind.element = 3
		}
		// Launched on the lifecycle scope and not awaited, so the menu icon update runs alongside
		// the load.
		owner.lifecycleScope.launch {
			MenuIconUpdateCoroutine(owner).invokeSuspend(Unit)
		}
		val result = Ref.ObjectRef<ArrayList<AgendaGroup>?>()
		val eventList = ArrayList<EventDay>()
		withContext(Dispatchers.IO) {
			AgendaDaysLoader(owner, kind, result, eventList).invokeSuspend(Unit)
		}
		(owner.contentView as? ConstraintCalendarBinding)?.imageView
			?.visibility = if (result.element != null && result.element!!.size > 3) 0 else 8
		(owner.contentView as? ConstraintCalendarBinding)?.headerLayout
			?.visibility = if (result.element != null && result.element!!.size > 3) 0 else 8
		(owner.contentView as? ConstraintCalendarBinding)?.calendarView?.setEvents(eventList)
		// The header image and layout above appear only for more than three groups; here a null
		// result becomes an empty list, so the code below treats it as no groups.
		val srcList: ArrayList<AgendaGroup> = result.element ?: ArrayList()
		owner.isLoading = false
		if (owner.activity != null) {
			if (srcList.isEmpty()) {
				(owner.contentView as? ConstraintCalendarBinding)?.pager?.visibility = 8
				(owner.contentView as? ConstraintCalendarBinding)?.emptyView?.textView?.visibility = 0
			} else {
				(owner.contentView as? ConstraintCalendarBinding)?.pager?.visibility = 0
				(owner.contentView as? ConstraintCalendarBinding)?.emptyView?.textView?.visibility = 8
			}
			if (owner.hasError) {
				(owner.contentView as? ConstraintCalendarBinding)?.emptyView?.textView?.setText(2131951909)
			} else {
				(owner.contentView as? ConstraintCalendarBinding)?.emptyView?.textView
					?.run {
						text = CompanionHelperSerial.htmlToSpannable(null, owner.titleText)
							?: CompanionHelperSerial.centeredHtml(owner.getString(2131951903))
					}
			}
			owner.sessions = srcList
			owner.pagerAdapter?.run {
				srcList.forEach { it.time = Random.nextInt() }
				// The adapter's own list is changed in place. The diff is computed while that list
				// still holds the old groups, because clearing it first would compare against
				// nothing; dispatchUpdatesTo then notifies the adapter.
				val oldItems = items as ArrayList<Any>
				val diff = DiffUtil.calculateDiff(AgendaDiffCallback(oldItems, srcList))
				oldItems.clear()
				oldItems.addAll(srcList)
				diff.dispatchUpdatesTo(this)
			}
			if (owner.showAll) {
				// Cleared at once, so the jump to today happens only on the load that found the
				// flag set.
				owner.showAll = false
				var found = false
				// Scans from the last group down to index 1 and selects the last group dated
				// today.
				for (idx in srcList.size - 1 downTo 1) {
					val group = srcList[idx]
					if (CompanionHelperSerial.isSameDay(group.date.time, Date().time)) {
						(owner.contentView as? ConstraintCalendarBinding)?.pager
							?.setCurrentItem(idx, false)
						found = true
						break
					}
				}
				if (!found) {
					// No group falls on today, so select the one closest to today
					val dateList = ArrayList<Long>()
					val todayDate = CompanionHelperSerial.startOfDay(Date())
					for (grp in srcList) {
						// Distance in milliseconds from the start of today. With groups a day
						// before and a day after midnight, both distances are 86,400,000 and
						// indexOf picks the earlier index; an empty list gives no minimum and no
						// selection.
						dateList.add(abs(todayDate!!.time - grp.date.time))
					}
					val minDiff = dateList.minOrNull()
					val bestIdx = minDiff?.let { dateList.indexOf(it) }
					if (bestIdx != null) {
						(owner.contentView as? ConstraintCalendarBinding)?.pager
							?.setCurrentItem(bestIdx, false)
					}
				}
			}
			// A filtered load leaves the spinner running and pull-to-refresh enabled.
			if (!owner.isFiltered) {
				(owner.contentView as? ConstraintCalendarBinding)?.refreshLayout
					?.isRefreshing = false
				(owner.contentView as? ConstraintCalendarBinding)?.refreshLayout
					?.isEnabled = false
			}
		}
		(owner.contentView as? ConstraintCalendarBinding)?.pager?.let { ViewCompat.requestApplyInsets(it) }
	}
}
