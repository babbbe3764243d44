/*
 * Shows a conference agenda as a tabbed pager of agenda groups, with a calendar, a search field,
 * two buttons, an ad banner and a swipe-refresh spinner, each colored from the app settings or a
 * resource color. onViewCreated styles the views, wires the listeners and pager, calls refreshData
 * and registers the menu provider. Every onResume calls loadAgenda, which reloads the static
 * agenda groups and starts a network fetch whose reply goes to ResponseCallback. applySearchFilter
 * narrows one group's items to those matching searchQuery. viewDestroyed lets replies that arrive
 * late tell whether the views still exist.
 */
package app.screens

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.CollectionsUtil
import app.click.ClickDispatcher
import app.databinding.ConstraintCalendarBinding
import app.events.AgendaRefreshNotifier as EventBus
import app.handlers.ActionHandler
import app.handlers.ContentPagerAdapter
import app.handlers.ResponseCallback
import app.model.AgendaFilter
import app.model.AgendaGroup
import app.model.AgendaItem
import entity.Speaker
import app.network.callbacks.UserService
import styling.ViewStyler
import app.ui.text.FieldWatcher as DebouncedWatcher
import app.ui2.BaseFragment
import app.serial.AppUtils
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager
import pl.elnobex.mkonferencja.manager.ImageLoader
import pl.elnobex.mkonferencja.manager.AppConfig as Settings
import java.util.ArrayList
import app.screens.MenuHandler as CheckInActivity
import app.screens.loadAgendaBlock as LoadDataTask
import okhttp3.Call

class AgendaFragment : BaseFragment<ConstraintCalendarBinding?>() {


    /**
     * Null until onViewCreated creates it, and replaced each time the view is created again.
     */
    var pagerAdapter: ContentPagerAdapter? = null
    @JvmField
    var hasError: Boolean = false
    @JvmField
    var tabPosition: Int = 0
    @JvmField
    var agendaFilter: AgendaFilter? = null
    var showAll: Boolean = true
    /**
     * When empty, applySearchFilter keeps every item of a group unfiltered.
     */
    var searchQuery: String = ""
    @JvmField
    var isLoading: Boolean = false
    var isFiltered: Boolean = false
    @JvmField
    var isSearchVisible: Boolean = false
    @JvmField
    var isRefreshed: Boolean = false
    @JvmField
    var searchItem: MenuItem? = null
    @JvmField
    var filterItem: MenuItem? = null
    @JvmField
    var calendarItem: MenuItem? = null
    @JvmField
    var agendaGroups: ArrayList<AgendaFilter> = ArrayList<AgendaFilter>()
    @JvmField
    var sessions: ArrayList<AgendaGroup> = ArrayList<AgendaGroup>()
    /**
     * Set by newInstance: whether only the user's favourite sessions are listed (hasError, the
     * flag the agenda loaders read), and the agenda module's parent id.
     */
    var favMode: Boolean
        get() = hasError
        set(value) {
            hasError = value
        }
    var parentId: Int = 0
    /** The agenda request of the last loadAgenda, while it runs. */
    var currentRequest: Call? = null


    /**
     * Starts LoadDataTask with this fragment in lifecycleScope, so the job is cancelled when the
     * fragment's lifecycle is destroyed; the Job is returned to the caller.
     */
    override fun loadData(): Job {
        return lifecycleScope.launch(block = LoadDataTask(this, null))
    }

    /**
     * The binding is stored in contentView before the root is returned, because every later step
     * reaches its views through contentView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = ConstraintCalendarBinding.inflate(inflater, container, false)
        contentView = binding
        return binding.getRoot()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Child fragments are popped only after the base class has finished its own destroy work.
        popChildFragments()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, so each one starts a new
        // agenda fetch.
        this.loadAgenda()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In favourites-only mode the empty view says so. Otherwise it shows titleText
        // rendered from HTML, or a centered default string when htmlToSpannable returns null.
        if (this.hasError) {
            val textView = contentView?.emptyLayout?.first as TextView?
            textView?.setText(2131951909)
        } else {
            val textView = contentView?.emptyLayout?.first as TextView?
            if (textView != null) {
                val string: SpannableString? = AppUtils.htmlToSpannable(null, this.titleText)
                textView.setText(
                    string ?: AppUtils.centeredHtml(
                        this.getString(2131951903)
                    )
                )
            }
        }

        var swipeRefreshLayout: SwipeRefreshLayout? = null
        var binding: ConstraintCalendarBinding? = contentView

        if (binding != null) {
            swipeRefreshLayout = binding.swipeRefresh
            if (swipeRefreshLayout != null) {
                // The fallback color is used when settings is null or has no colorAccent; the same
                // rule applies to colorDrawerBg below.
                val settings: Settings? = MKApp.instance!!.settings
                swipeRefreshLayout.setColorSchemeColors(
                    settings?.colorAccent ?: ContextCompat.getColor(MKApp.instance!!, R.color.colorAccent)
                )
            }
        }

        // Pull-to-refresh stays disabled until loadAgenda turns the spinner on and enables it.
        contentView?.swipeRefresh?.setEnabled(false)

        val tabLayout = contentView?.tabLayout
        if (tabLayout != null) {
            val settings2: Settings? = MKApp.instance!!.settings
            tabLayout.setBackgroundColor(
                settings2?.colorDrawerBg ?: ContextCompat.getColor(MKApp.instance!!, R.color.colorDrawerBg)
            )
        }

        val frameContainer = contentView?.frameContainer
        if (frameContainer != null) {
            val settings3: Settings? = MKApp.instance!!.settings
            frameContainer.setBackgroundColor(
                settings3?.colorDrawerBg ?: ContextCompat.getColor(MKApp.instance!!, R.color.colorDrawerBg)
            )
        }

        // The fragment is passed as both constructor arguments; the pager starts hidden.
        this.pagerAdapter = ContentPagerAdapter(this, this)

        contentView?.pager?.setAdapter(this.pagerAdapter)
        contentView?.pager?.setVisibility(View.GONE)

        // TabLayoutMediator.attach requires the pager to have an adapter already, so this must
        // come after setAdapter; the !! throws if the binding is missing.
        TabLayoutMediator(
            contentView!!.tabLayout,
            contentView!!.pager,
            AgendaListener(this)
        ).attach()

        // Observing with the view's lifecycle owner removes the observer when the view is
        // destroyed, so refresh events never reach a discarded view.
        EventBus.events().observe(getViewLifecycleOwner(), Observer(ActionHandler(11, this)))

        val headerLayout = contentView?.headerLayout
        if (headerLayout != null) {
            CollectionsUtil.translateY(headerLayout, -4000f)
        }

        val firstButton = contentView?.firstButton
        if (firstButton != null) {
            val settings4: Settings? = MKApp.instance!!.settings
            ViewStyler.applyColor(
                firstButton,
                settings4?.colorAccent ?: ContextCompat.getColor(MKApp.instance!!, R.color.colorAccent)
            )
        }

        val secondButton = contentView?.secondButton
        if (secondButton != null) {
            val settings5: Settings? = MKApp.instance!!.settings
            ViewStyler.applyColor(
                secondButton,
                settings5?.colorAccent ?: ContextCompat.getColor(MKApp.instance!!, R.color.colorAccent)
            )
        }

        val calendarView = contentView?.calendarView
        if (calendarView != null) {
            val settings6: Settings? = MKApp.instance!!.settings
            calendarView.setHeaderColor(
                settings6?.colorDrawerBg ?: ContextCompat.getColor(MKApp.instance!!, R.color.colorDrawerBg)
            )
        }

        // The button is hidden after it has been colored, so it keeps that color if it is shown
        // again.
        contentView?.firstButton?.setVisibility(View.GONE)

        // Both buttons share ToolbarMenuHandler and are told apart by the codes 0 and 1.
        contentView?.firstButton?.setOnClickListener(ToolbarMenuHandler(this, 0))
        contentView?.secondButton?.setOnClickListener(
            ToolbarMenuHandler(
                this,
                1
            )
        )

        // The calendar's day clicks get their own AgendaListener instance, separate from the one
        // that labels tabs.
        contentView?.calendarView?.setOnDayClickListener(
            AgendaListener(
                this
            )
        )
        contentView?.searchInput?.addTextChangedListener(DebouncedWatcher(5, this))


        // The agenda is shown from the device's store before the menu is added; the menu provider
        // is tied to the view lifecycle, so its items are removed when the view is destroyed.
        this.refreshData()

        (requireActivity() as MenuHost).addMenuProvider(
            CheckInActivity(
                this,
                1
            ),
            getViewLifecycleOwner(),
            Lifecycle.State.CREATED
        )

        val imageView = contentView?.imageView
        if (imageView != null) {
            // Called even when appAdBanner is null.
            ImageLoader.instance.load(imageView, this.userManager?.appAdBanner, -1)
        }
        val adBannerLink = this.userManager?.appAdBannerLink
        // The banner becomes clickable only when a link exists; ClickDispatcher receives the link
        // with code 20.
        if (adBannerLink != null) {
            contentView?.imageView?.setOnClickListener(
                ClickDispatcher(
                    this,
                    20,
                    adBannerLink
                )
            )
        }
    }

    /**
     * Returns without doing anything when the fragment is detached from its activity or has no
     * userManager. Otherwise it marks loading, reloads the static groups, shows the spinner and
     * keeps the new request's Call in currentRequest.
     */
    fun loadAgenda() {
        if (this.getActivity() == null) return
        if (this.userManager == null) return

        this.isLoading = true
        val settingsManager = this.settingsManager

        this.agendaGroups = ConferenceSyncManager.getStaticAgendaGroups()
        contentView?.swipeRefresh?.setRefreshing(true)
        contentView?.swipeRefresh?.setEnabled(true)
        // The reply is handled by ResponseCallback with code 9, which leaves the views alone once
        // viewDestroyed is set.
        this.currentRequest = settingsManager.fetchAgendaUpdate(
            UserService.getGroupsArray(),
            ResponseCallback(9, this)
        )
    }

    companion object {
        /**
         * The agenda screen of an agenda module: favourites only, the module's parent id, the
         * agenda group to show (null for all), and the module's label and description.
         */
        @JvmStatic
        fun newInstance(
            favMode: Boolean,
            parentId: Int,
            filter: AgendaFilter?,
            label: String?,
            description: String?
        ): AgendaFragment {
            // The fields are set on the new instance directly. For example, newInstance(true, 12,
            // null, label, desc) lists only favourites from every group of module 12.
            val fragment = AgendaFragment()
            fragment.favMode = favMode
            fragment.parentId = parentId
            fragment.agendaFilter = filter
            fragment.label = label
            fragment.description = description
            return fragment
        }

        /**
         * Writes the matching items into agendaGroup.items. For each item the checks run in this
         * order: title, subtitle, description, then each speaker's name, company, position and
         * title, all ignoring case, and the first hit keeps the item. For example, the query "ai"
         * keeps an item titled "Main hall", because "Main" contains "ai".
         */
        @JvmStatic
        fun applySearchFilter(
            fragment: AgendaFragment,
            agendaGroup: AgendaGroup,
            items: ArrayList<Any?>
        ) {

            if (AppUtils.isNotNullOrEmpty(fragment.searchQuery)) {
                val filteredItems = ArrayList<Any?>()

                for (item in items) {
                    // Every element is cast to AgendaItem; an element of any other type throws
                    // ClassCastException.
                    val agendaItem = item as AgendaItem

                    var found = false
                    val title = agendaItem.title
                    if (title != null) {
                        found = title.contains(fragment.searchQuery, true)
                    }

                    if (!found && agendaItem.subtitle != null) {
                        found =
                            agendaItem.subtitle.contains(
                                fragment.searchQuery,
                                true
                            )
                    }

                    if (!found && agendaItem.description != null) {
                        found =
                            agendaItem.description.contains(
                                fragment.searchQuery,
                                true
                            )
                    }

                    // Speakers are searched only when the item's own text had no match, and the
                    // loop stops at the first speaker field that matches.
                    if (!found && !agendaItem.speakersObjects.isEmpty()) {
                        val speakerIterator = agendaItem.speakersObjects.iterator()

                        while (speakerIterator.hasNext()) {
                            val speaker = speakerIterator.next() as Speaker

                            if (speaker.name != null && speaker.name!!.contains(
                                    fragment.searchQuery,
                                    true
                                )
                            ) {
                                found = true
                                break
                            }

                            if (speaker.company != null && speaker.company!!.contains(
                                    fragment.searchQuery,
                                    true
                                )
                            ) {
                                found = true
                                break
                            }

                            // Position is matched through its toString text, with no null check as
                            // for the other fields.
                            if (speaker.position.toString().contains(
                                    fragment.searchQuery,
                                    true
                                )
                            ) {
                                found = true
                                break
                            }

                            if (speaker.title != null && speaker.title!!.contains(
                                    fragment.searchQuery,
                                    true
                                )
                            ) {
                                found = true
                                break
                            }
                        }
                    }

                    if (found) {
                        filteredItems.add(item)
                    }
                }

                // A new list is assigned, so the items list passed in is not changed.
                agendaGroup.items = filteredItems
            } else {
                // With no query the passed list itself becomes the group's items, with no copy
                // made.
                agendaGroup.items = items
            }
        }

    }


    /**
     * Shows the agenda again from the device's store, as refreshData: a favourite changed on a
     * speaker's profile is stored there only, and the server's answer would not bring it.
     */
    fun reloadData() {
        refreshData()
    }

    /**
     * True from the moment the fragment's view is destroyed until a new view is restored; a reply
     * that arrives in between leaves the views alone (ResponseCallback).
     */
    @JvmField
    var viewDestroyed = false

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Cleared here because this callback follows onViewCreated, so a new view exists again
        // from this point.
        viewDestroyed = false
    }

    override fun onDestroyView() {
        // Set before super so the flag is already true while the view is being torn down.
        viewDestroyed = true
        super.onDestroyView()
    }

    /** The refresh menu item: loads the agenda again, as loadAgenda. */
    fun fetchAgenda() {
        loadAgenda()
    }
}
