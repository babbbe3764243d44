/*
 * Shows a pull-to-refresh list of attendances and registrations, loaded through ActivityRepository
 * and redrawn by ActivityListUpdater. onViewCreated builds the adapter on empty lists, the
 * optional header view, and the click and menu handlers. onResume starts a reload unless
 * refreshOnResume was cleared, rereads the filter and reminder settings, then calls refreshData.
 * reload turns on the spinner and keeps the repository's Call in pendingCall, with refreshData as
 * its completion. loadData runs ActivityListUpdater in lifecycleScope; that updater reads items,
 * extraItems, filterActive and selectedIndex straight from this fragment, so these fields are
 * state the two classes share.
 */
package app.screens

import app.ui2.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.adapters.ActivityAdapter
import app.databinding.FrameListRefreshFragmentBinding
import app.serial.AppUtils.centeredHtml
import app.serial.AppUtils.htmlToSpannable
import app.serial.AppUtils.isNotNullOrEmpty
import app.views.applyTextStyle
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.manager.ActivityRepository
import app.screens.MenuHandler as ActivitiesMenuProvider
import app.screens.ChatItemClickListener as ActivityItemClickListener
import okhttp3.Call
import app.model.Attendance
import data.Registration

class ActivitiesFragment : BaseFragment<FrameListRefreshFragmentBinding>() {

    var adapter: ActivityAdapter? = null
    /**
     * Main rows of the adapter, read by ActivityListUpdater after its background load; null is
     * treated as an empty list there.
     */
    var items: ArrayList<Attendance>? = null
    /**
     * Alternate rows of the adapter, dropped from the list while filterActive is true; null counts
     * as empty.
     */
    @JvmField
    var extraItems: ArrayList<Registration>? = null
    var manager: ActivityRepository? = null
    /** The request of the last reload, while it runs. */
    var pendingCall: Call? = null
    @JvmField
    var filterItem: MenuItem? = null
    @JvmField
    var timeItem: MenuItem? = null
    /**
     * Reread from the "activitiesFilter" setting on every resume, false when settings is null;
     * when true the updater shows items only.
     */
    @JvmField
    var filterActive: Boolean = false
    var headerView: TextView? = null
    /**
     * -1 means nothing selected; only then is the header built and are the alternate rows shown in
     * the unfiltered list.
     */
    @JvmField
    var selectedIndex: Int = -1
    /**
     * Lets a caller skip one reload; onResume sets it back to true each time, so clearing it
     * affects the next resume only.
     */
    var refreshOnResume: Boolean = true
    /**
     * onResume rereads this from the "activitiesTimeNotification" preference, falling back to the
     * same 15 when settings or prefs is null.
     */
    @JvmField
    var notifyMinutes: Int = 15

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FrameListRefreshFragmentBinding.inflate(inflater, container)
        contentView = binding
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (refreshOnResume) {
            reload()
        }
        refreshOnResume = true
        // Read after reload has started but before refreshData, so this redraw already uses the
        // current filter.
        filterActive = settings?.readBoolean("activitiesFilter") ?: false
        notifyMinutes = settings?.prefs?.readInt("activitiesTimeNotification", 15) ?: 15
        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val app = MKApp.instance!!
        manager = app.getMessageStore()

        // The empty label shows titleText as HTML, or a centered string resource when
        // htmlToSpannable returns null.
        contentView?.emptyView?.label?.let {
            (it as TextView).text = htmlToSpannable(null, titleText)
                    ?: centeredHtml(getString(2131951903))
        }

        contentView?.swipeRefresh?.setColorSchemeColors(app.settings?.colorPrimaryDark ?: ContextCompat.getColor(app, 2131099684))
        contentView?.swipeRefresh?.setOnRefreshListener { reload() }

        // The adapter starts on empty lists so it can be attached to the list before any data
        // arrives.
        val itemsList = ArrayList<Attendance>()
        val extraList = ArrayList<Registration>()
        adapter = ActivityAdapter(activity)
        adapter!!.showAlternate = true
        adapter!!.items = itemsList
        adapter!!.alternateItems = extraList

        contentView?.listView?.adapter = adapter

        // The header exists only when nothing is selected and messageText is non-empty; the same
        // flag goes to the click listener.
        val hasHeader = selectedIndex == -1 && isNotNullOrEmpty(messageText)
        if (hasHeader) {
            headerView = View.inflate(activity, 2131558600, null) as TextView
            headerView!!.text = htmlToSpannable(null, messageText)
            headerView?.let { applyTextStyle(it) }
        }
        contentView?.listView?.setOnItemClickListener(ActivityItemClickListener(hasHeader, this, 0))

        val activityHost = requireActivity() as MenuHost
        // Bound to viewLifecycleOwner at CREATED, so the menu goes away with the view and is added
        // again when the view is recreated.
        activityHost.addMenuProvider(ActivitiesMenuProvider(this, 0), viewLifecycleOwner, Lifecycle.State.CREATED)
    }

    override fun loadData(): Job {
        return lifecycleScope.launch {
            ActivityListUpdater(this@ActivitiesFragment).run()
        }
    }

    fun reload() {
        // Posting defers the spinner change until the view's message queue runs it.
        contentView?.swipeRefresh?.post { contentView?.swipeRefresh?.isRefreshing = true }
        // With a null manager pendingCall becomes null; otherwise the completion lambda calls
        // refreshData.
        pendingCall = manager?.load { refreshData() }
    }

    companion object {
    }

    /**
     * Set by the main screen when it opens the module: the activity to select (-1 none) and
     * whether the list header is shown.
     */
    @JvmField var selectedId: Int = -1
    @JvmField var showHeader: Boolean = false

    /**
     * Minutes before an activity that its reminder fires, 0 or less when reminders are off (the
     * reminder time the menu's icon shows); the notification menu entry is the one MenuHandler
     * keeps as filterItem.
     */
    var notificationTime: Int
        get() = notifyMinutes
        set(value) { notifyMinutes = value }

    val notificationMenuItem: MenuItem?
        get() = filterItem

    /**
     * The event configuration, where the reminder time is stored.
     */
    fun configManager(): pl.elnobex.mkonferencja.manager.AppConfig? = settings
}
