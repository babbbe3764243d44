package pl.elnobex.mkonferencja.fragments

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ColorItemAdapter
import app.databinding.ConstraintFabBinding
import app.handlers.ActionHandler
import app.network.callbacks.UserService
import app.screens.ClickListener
import app.screens.DrawerSyncRunnable
import app.screens.DrawerToggleListener
import app.screens.NavigationClickListener
import app.screens.NavigationUpdateReceiver
import app.screens.buttonLabelUpdate
import app.screens.drawerStyleUpdate
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.coroutines.launch
import model.ModuleItem
import panel.PanelBinding
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.LoginActivity
import pl.elnobex.mkonferencja.activities.UserActivity
import pl.elnobex.mkonferencja.manager.AppConfig
import pl.elnobex.mkonferencja.manager.DefaultLoadCallbacks
import pl.elnobex.mkonferencja.manager.ImageLoader

/**
 * The navigation drawer of the main screen: the signed-in user's header (avatar, name, subtitle;
 * tapping it opens the profile, or the login when nobody is signed in), the user's points when the
 * event counts them, the event's modules (tapping one closes the drawer and opens the module in
 * the main screen) and the button that opens the event switcher when several events are stored.
 * The parts are refreshed when the config, the login or the points change (local broadcasts).
 */
class NavigationDrawerFragment : Fragment() {

    @JvmField var contentView: ConstraintFabBinding? = null
    @JvmField var binding: ConstraintFabBinding? = null
    @JvmField var listener: ClickListener? = null
    @JvmField var itemAdapter: ColorItemAdapter? = null
    @JvmField var containerView: View? = null
    @JvmField var drawerLayout: DrawerLayout? = null
    @JvmField var drawerToggle: DrawerToggleListener? = null
    @JvmField val handler: Handler = Handler(Looper.getMainLooper())
    @JvmField var selectedItem: ModuleItem? = null

    private val menuReceiver = NavigationUpdateReceiver(this, 1)
    private val userReceiver = NavigationUpdateReceiver(this, 2)
    private val pointsReceiver = NavigationUpdateReceiver(this, 3)

    /** The screen that opens the modules picked here (the main activity). */
    val callbacks: ClickListener?
        get() = listener

    val fragmentContainerView: View?
        get() = containerView

    val headerBinding: ConstraintFabBinding?
        get() = contentView

    /** Settings of the open event, or null before an event is open. */
    val userManager: AppConfig?
        get() = MKApp.instance?.settings

    val settings: AppConfig?
        get() = userManager

    val appConfig: AppConfig?
        get() = userManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? ClickListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false)
        val views = ConstraintFabBinding(
            view as ConstraintLayout,
            view.findViewById<FloatingActionButton>(R.id.fab),
            view.findViewById<ImageButton>(R.id.drawerBackButton),
            view.findViewById<ImageView>(R.id.imageView),
            view.findViewById<ShapeableImageView>(R.id.avatarImage),
            view.findViewById<LinearLayout>(R.id.container),
            view.findViewById<RecyclerView>(R.id.recyclerView),
            view.findViewById<RelativeLayout>(R.id.headerLayout),
            view.findViewById<TextView>(R.id.titleText),
            view.findViewById<TextView>(R.id.subtitleText),
            view.findViewById<TextView>(R.id.dateText),
            PanelBinding.bind(view.findViewById(R.id.drawerPrimaryPanel)),
            PanelBinding.bind(view.findViewById(R.id.drawerSecondaryPanel)),
        )
        contentView = views
        binding = views
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = contentView ?: return
        val adapter = ColorItemAdapter(ActionHandler(22, this))
        itemAdapter = adapter
        views.recyclerView.layoutManager = LinearLayoutManager(activity)
        views.recyclerView.adapter = adapter
        views.headerLayout.setOnClickListener(NavigationClickListener(this, 1))
        views.avatarImage.setOnClickListener(NavigationClickListener(this, 2))
        views.primaryPanel.conferenceButton.setOnClickListener(NavigationClickListener(this, 0))
        views.secondaryPanel.conferenceButton.setOnClickListener(NavigationClickListener(this, 0))
        views.backButton.setOnClickListener { closeDrawer() }
        // The button scrolls a long module list to its end; it hides once the end is in view.
        views.fab.setOnClickListener(NavigationClickListener(this, 3))
        views.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.canScrollVertically(1)) views.fab.show() else handler.post(DrawerSyncRunnable(this@NavigationDrawerFragment, 1))
            }
        })
        val broadcasts = LocalBroadcastManager.getInstance(requireContext())
        broadcasts.registerReceiver(menuReceiver, IntentFilter("ACTION_REFRESH_MENU"))
        broadcasts.registerReceiver(userReceiver, IntentFilter("mmlogin-event-login"))
        broadcasts.registerReceiver(userReceiver, IntentFilter("event-user-new-data"))
        broadcasts.registerReceiver(pointsReceiver, IntentFilter("ACTION_REFRESH_POINTS"))
        refresh()
    }

    override fun onResume() {
        super.onResume()
        refreshFooter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val broadcasts = LocalBroadcastManager.getInstance(requireContext())
        broadcasts.unregisterReceiver(menuReceiver)
        broadcasts.unregisterReceiver(userReceiver)
        broadcasts.unregisterReceiver(pointsReceiver)
        contentView = null
        binding = null
        itemAdapter = null
    }

    /** Header, modules and footer again, for example after the event changed. */
    fun refresh() {
        refreshHeader()
        refreshMenu()
        refreshFooter()
    }

    fun updateMenu() {
        refreshMenu()
        refreshFooter()
    }

    /** Empties the module list; refreshMenu fills it again from the settings. */
    fun resetMenu() {
        val adapter = itemAdapter ?: return
        adapter.items.clear()
        adapter.notifyDataSetChanged()
    }

    /** Fills the module list from the open event's menu and marks the selected module. */
    fun refreshMenu() {
        val adapter = itemAdapter ?: return
        val views = contentView ?: return
        val config = userManager
        adapter.items.clear()
        val menu = config?.menuItems
        if (menu != null) {
            for (entry in menu) {
                adapter.items.add(entry as ModuleItem)
            }
        }
        val selected = selectedItem
        for (item in adapter.items) {
            item.selected = selected != null && item.id == selected.id
        }
        if (config != null) {
            views.rootLayout.setBackgroundColor(config.colorDrawerBg)
        }
        adapter.notifyDataSetChanged()
    }

    /** The signed-in user's avatar, name and subtitle; the header is collapsed when nobody is. */
    fun refreshHeader() {
        val views = contentView ?: return
        val config = userManager
        if (UserService.isLoggedIn()) {
            val user = UserService.loadUser()
            views.headerLayout.visibility = View.VISIBLE
            views.titleText.text = if (user != null && !user.firstName.isNullOrBlank()) "${user.firstName} ${user.lastName ?: ""}".trim() else user?.nick
            val subtitle = user?.company
            views.dateText.text = subtitle
            views.dateText.visibility = if (subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
            val avatar = user?.photo
            if (avatar.isNullOrBlank()) {
                views.avatarImage.setImageResource(R.drawable.default_user)
                if (config != null) views.avatarImage.setColorFilter(config.colorAvatarBg)
            } else {
                views.avatarImage.clearColorFilter()
                ImageLoader.loadImage(views.avatarImage, avatar, R.drawable.default_user, false, true, true, DefaultLoadCallbacks.THUMBNAIL, 0)
            }
        } else {
            views.headerLayout.visibility = View.GONE
        }
        if (config != null) {
            views.titleText.setTextColor(config.colorDrawerText)
            views.dateText.setTextColor(config.colorDrawerText)
        }
    }

    /** Points panel and event-switcher button. */
    fun refreshFooter() {
        if (contentView == null) return
        lastOpened = System.currentTimeMillis()
        lifecycleScope.launch { drawerStyleUpdate() }
        lifecycleScope.launch { buttonLabelUpdate() }
        lastUpdateTime = System.currentTimeMillis()
    }

    /** Marks the module that is open in the main screen. */
    fun selectItem(item: ModuleItem?) {
        selectedItem = item
        val adapter = itemAdapter ?: return
        for (entry in adapter.items) {
            entry.selected = item != null && entry.id == item.id
        }
        adapter.notifyDataSetChanged()
    }

    /** The header was tapped: the profile of the signed-in user, or the login. */
    fun onActionClick() {
        val host = activity ?: return
        closeDrawer()
        val target = if (UserService.isLoggedIn()) UserActivity::class.java else LoginActivity::class.java
        startActivity(Intent(host, target))
        host.overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_fade_out)
    }

    fun closeDrawer() {
        val container = containerView ?: return
        drawerLayout?.closeDrawer(container)
    }

    companion object {
        /** When the drawer's points were last refreshed; 0 makes the next refresh load them. */
        @JvmField var lastUpdateTime: Long = 0L
        /** When the drawer was last refreshed on opening; 0 forces a refresh. */
        @JvmField var lastOpened: Long = 0L
    }
}
