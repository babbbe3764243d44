package app.screens

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuHost
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui2.BaseFragment
import app.ui2.BaseActivity
import app.databinding.EventListBinding
import app.adapters.ContactAdapter
import app.meeting.MeetingRepository as LocalStore
import app.network.callbacks.UserService
import app.serial.AppUtils
import styling.ViewStyler
import tasks.BannerRunnable
import app.util.EditTextUtil
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import app.screens.ClickActionListener as EventButtonListener

/**
 * Events require a logged-in user. Without one, onResume asks a hosting BaseActivity for the login
 * prompt, and refreshEvents stops the spinner instead of fetching.
 */
class EventListFragment : BaseFragment<EventListBinding>() {

    var dataSource: LocalStore? = null
        set(value) {
            field = value
            meetingRepository = value
        }
    @JvmField
    var adapter: ContactAdapter? = null
    var events: ArrayList<Any?>? = null
        set(value) {
            field = value
            cards = value
            items = value
            meetings = value
            participants = value
        }
        get() = meetings
    var permissionLauncher: ActivityResultLauncher<*>? = null
        set(value) {
            field = value
            participantsLauncher = value
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.event_list, container, false)
        // Holds the ID being looked up, so the exception below names the first required view that
        // is missing.
        var id = R.id.button
        val button = ViewBindings.findChildViewById<MaterialButton>(root, R.id.button)
        if (button != null) {
            id = R.id.secondButton
            val secondButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.secondButton)
            if (secondButton != null) {
                id = R.id.thirdButton
                val thirdButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.thirdButton)
                if (thirdButton != null) {
                    id = R.id.recyclerView
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerView)
                    if (recyclerView != null) {
                        id = R.id.refreshLayout
                        val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(root, R.id.refreshLayout)
                        if (refreshLayout != null) {
                            id = R.id.subtitle
                            val subtitle = ViewBindings.findChildViewById<TextView>(root, R.id.subtitle)
                            if (subtitle != null) {
                                id = R.id.content
                                // The content frame is only checked for presence. It is not kept
                                // in the binding.
                                if (ViewBindings.findChildViewById<FrameLayout>(root, R.id.content) != null) {
                                    val layout = root as ConstraintLayout
                                    contentView = EventListBinding(
                                        layout,
                                        button,
                                        secondButton,
                                        thirdButton,
                                        recyclerView,
                                        refreshLayout,
                                        subtitle
                                    )
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is absent from the inflated layout.
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }

    override fun onResume() {
        super.onResume()
        val loggedOut = !UserService.isLoggedIn()
        if (loggedOut) {
            val a = activity
            val baseA = if (a is BaseActivity) a else null
            if (baseA != null) {
                baseA.showLoginRequired()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataSource = MKApp.instance!!.localStore

        // The same callbacks class also serves as the refresh listener below.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EventListCallbacks(this))

        val subtitle = contentView?.subtitle
        if (subtitle != null) {
            val htmlMessage = AppUtils.htmlToSpannable(null, titleText)
            // Falls back to centred "no message" text when the HTML conversion gives null.
            subtitle.setText(htmlMessage ?: AppUtils.centeredHtml(getString(R.string.eventNoMessage)))
        }

        contentView?.subtitle?.setVisibility(View.GONE)

        val recyclerView = contentView?.recyclerView

        if (recyclerView != null) {
            EditTextUtil.configure(recyclerView)
        }

        val holder = FragmentHolder(this)
        val contactAdapter = ContactAdapter(holder)
        adapter = contactAdapter

        val list = contentView?.recyclerView
        if (list != null) {
            // The text adapter's rows come before the contact rows in one list.
            list.adapter = ConcatAdapter(textAdapter, contactAdapter)
        }

        // Every colour lookup here falls back to black when there is no user manager.
        contentView?.refreshLayout?.setColorSchemeColors(userManager?.colorAccent ?: Color.BLACK)

        contentView?.refreshLayout?.setOnRefreshListener(EventListCallbacks(this))

        // One listener class serves all three buttons. The index 0, 1 or 2 tells them apart.
        contentView?.button?.setOnClickListener(EventButtonListener(this, 0))
        contentView?.secondButton?.setOnClickListener(EventButtonListener(this, 1))
        contentView?.thirdButton?.setOnClickListener(EventButtonListener(this, 2))

        contentView?.button?.let {
            ViewStyler.tintButton(it, userManager?.colorPrimary ?: Color.BLACK)
        }

        contentView?.secondButton?.let {
            ViewStyler.tintButton(it, userManager?.colorPrimary ?: Color.BLACK)
        }

        contentView?.thirdButton?.let {
            // The third button uses the accent colour, the first two the primary colour.
            ViewStyler.tintButton(it, userManager?.colorAccent ?: Color.BLACK)
        }

        val host = requireActivity() as MenuHost
        // Tied to the view lifecycle, so the menu provider is removed when the view is destroyed.
        host.addMenuProvider(MenuHandler(this@EventListFragment, 2), viewLifecycleOwner, Lifecycle.State.CREATED)

        refreshData()
        refreshEvents()
    }

    fun refreshEvents() {
        // Logged-out refreshes must still clear the indicator, or a swipe-to-refresh would keep
        // spinning.
        if (!UserService.isLoggedIn()) {
            contentView?.refreshLayout?.setRefreshing(false)
            return
        }

        // Posted to the view's queue so it runs on the UI thread after the current work.
        contentView?.refreshLayout?.post(BannerRunnable(10, this))

        dataSource?.fetch(RefreshCallback(this, 1))
    }

    /**
     * The returned Job lets the caller cancel or wait for the load.
     */
    override fun loadData(): Job {
        val job = ViewStyler.scopeFor(this).launch {
            loadEvents()
        }

        return job
    }

    /** The contact adapter of the list, under the name the loaders use for it. */
    val contactAdapter: ContactAdapter?
        get() = adapter

    /** The loaded entries, under the name the loaders use for them. */
    var contacts: ArrayList<Any?>?
        get() = events
        set(value) {
            events = value
        }

    /** The meeting store, under the name the loaders use for it. */
    val repository: LocalStore?
        get() = dataSource

    /**
     * Loads the entries and shows them; the load step of loadData.
     */
    suspend fun loadEvents() {
        refreshSummaryJob(this)
    }

    /** The loaded entries, under the name the card click handlers read them by; kept equal to events. */
    @JvmField
    var cards: ArrayList<Any?>? = null

    /** The loaded entries, under the name the delete step reads them by; kept equal to events. */
    @JvmField
    var items: ArrayList<Any?>? = null

    /** The meeting store, under the name the delete step reads it by; kept equal to dataSource. */
    @JvmField
    var meetingRepository: LocalStore? = null

    /** The loaded entries as the refresh and load callbacks write them; events reads them from here. */
    @JvmField
    var meetings: ArrayList<Any?>? = null

    /** The entries the vCard export writes; kept equal to events. */
    @JvmField
    var participants: ArrayList<Any?>? = null

    /** The launcher of the participant picker: the screen's result launcher. */
    @JvmField
    var participantsLauncher: ActivityResultLauncher<*>? = null

    /** The search text of the list; null shows every entry. */
    @JvmField
    var filterKey: String? = null

    /** Filters the shown cards by name or company; a null or empty query shows all of them. */
    inner class SearchHelper {
        fun setQuery(query: String?) {
            val all = meetings
            adapter?.contacts = if (query.isNullOrEmpty() || all == null) all
            else ArrayList(all.filter {
                val card = it as? model.Contact2
                listOf(card?.firstName, card?.lastName, card?.company).any { part -> part?.contains(query, ignoreCase = true) == true }
            })
            adapter?.notifyChanged()
        }
    }

    @JvmField
    val searchHelper = SearchHelper()

    /** Rebuilds the list after a card is deleted: the cards are synced and shown again, or the empty text. */
    fun updateList() {
        refreshEvents()
    }

    /** Swipe-to-refresh: fetches the entries again. */
    fun refresh() {
        refreshEvents()
    }

    companion object
}
