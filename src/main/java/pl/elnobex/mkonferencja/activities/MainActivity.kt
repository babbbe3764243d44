/*
 * Hosts the event's modules as fragments in one activity. onCreate checks the session, then opens
 * either a notification route or the event's start module. It also wires up the navigation drawer
 * and four local broadcast receivers, which onDestroy removes again. openModule is the single path
 * from a ModuleItem to a screen: it checks session, login and public profile, maps the module type
 * to a configured fragment, titles the action bar, logs a stats event and hands the fragment to
 * showFragment. currentModuleId holds the type of the module on screen and is rolled back whenever
 * a check refuses, while onResume re-runs session and access-code checks, refreshes stale data and
 * may divert to profile, password or login prompts.
 */
package pl.elnobex.mkonferencja.activities

import pl.elnobex.mkonferencja.R
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import callbacks.ProfileDialogCallback
import app.databinding.RelativeWebViewBinding
import dialogs.LoginRequiredDialog
import app.ui3.ValueEntryDialog
import features.LotteryFragment
import app.invitation2.MeetingsFragment as QuizFragment
import compat.IntentExtras
import app.handlers.ActionHandler
import main.ActivityAction
import main.BackgroundSyncTask
import app.handlers.IntentLauncher
import app.handlers.MainActivityReceiver
import app.handlers.MainNotificationRouter
import app.handlers.MainStartupCheck
import app.handlers.NoOpCallback
import main.OpenAgendaItemTask
import app.model.AgendaFilter
import model.ModuleItem
import app.screens.AboutFragment
import app.screens.ActivitiesFragment
import app.screens.ArticleListFragment
import app.screens.BarcodeFragment
import app.screens.ChatListFragment
import app.screens.ClickListener
import modules.ConferenceFragment
import app.screens.ContactListFragment
import app.screens.CredentialsFragment
import app.screens.DrawerSyncRunnable
import app.screens.DrawerToggleListener
import app.screens.EventListFragment
import app.screens.EventsFragment
import app.screens.ExhibitorDetailsFragment
import app.screens.FileFragment
import app.screens.GalleryListFragment
import modules.HotelListFragment
import modules.ItemDetailsFragment
import app.screens.MaterialFragment
import app.screens.NotificationHelperCompanion
import modules.MessagesFragment
import modules.NetworkingFragment
import modules.NotesFragment
import app.screens.ParticipantsFragment
import app.screens.SearchableListFragment as PartnerFilterState
import app.screens.PhotoBoothFragment
import app.screens.ProductListFragment
import app.screens.ProductsFragment
import app.screens.RegistrationFormFragment
import app.screens.RssFeedFragment
import app.screens.ScannerFragment
import app.screens.ScheduleFragment
import app.screens.SearchFragment
import app.screens.SpeakersFragment
import app.screens.StaticPageFragment
import app.screens.SurveyListFragment
import app.screens.TabbedListFragment
import app.screens.PhotoFragment as TicketFragment
import modules.VotingFragment
import app.screens.WallFragment
import theme.ThemeColors
import ui.UiHelper
import app.network.callbacks.UserService
import app.serial.AppUtils
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.appbar.MaterialToolbar
import java.util.ArrayList
import kotlinx.coroutines.launch
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.fragments.NavigationDrawerFragment
import pl.elnobex.mkonferencja.manager.AppConfig
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager
import pl.elnobex.mkonferencja.manager.DataManager
import pl.elnobex.mkonferencja.manager.EncryptedPrefs
import pl.elnobex.mkonferencja.manager.PushMessagingService

class MainActivity : BaseActivity(), ClickListener {

    /**
     * Fragment last built by openModule or by the settings item; onResume reads it to refresh a
     * chat list that is visible.
     */
    @JvmField var currentFragment: Fragment? = null
    /**
     * Holds the type of the module on screen, not an index. openModule stores target.type here,
     * and findModule later looks modules up by this same value.
     */
    @JvmField var currentModuleId  = 0
    /**
     * Checked and cleared in onResume, which then reopens the start module and moves the drawer
     * selection to it.
     */
    @JvmField var pendingReload    = false
    /**
     * Drawer fragment found in onCreate; most uses go through safe calls, so without it the drawer
     * steps are skipped.
     */
    @JvmField var navigationDrawerFragment: NavigationDrawerFragment? = null
    /**
     * Kept from onCreateOptionsMenu so the privacy settings item can be hidden when the event
     * lacks module type 101.
     */
    @JvmField var privacyMenuItem: MenuItem?       = null
    /**
     * Assigned in onCreate, since registerForActivityResult must be called before the activity
     * reaches the started state.
     */
    @JvmField var permissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * The four receivers differ only in the code given to MainActivityReceiver. onCreate binds
     * each one to one local broadcast action, and onDestroy unregisters all four.
     */
    @JvmField val accessDeniedReceiver = MainActivityReceiver(this, 3)
    @JvmField val loginReceiver = MainActivityReceiver(this, 2)
    @JvmField val profileStatusReceiver = MainActivityReceiver(this, 1)
    @JvmField val agendaGroupsReceiver = MainActivityReceiver(this, 0)


    /**
     * Every finish, including the ones in onResume, plays the closing animation pair instead of
     * the default transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
    }

    /**
     * Back is handled in a fixed order: open drawer, fragment back stack, a static page's web
     * history, then the start module. Only when none of these applies does the default behaviour
     * run.
     */
    override fun onBackPressed() {
        if (
            navigationDrawerFragment?.drawerLayout?.isDrawerOpen(GravityCompat.START)
                == true) {
            navigationDrawerFragment?.drawerLayout?.closeDrawers()
            return
        }

        if (supportFragmentManager.backStackEntryCount >= 1) {
            supportFragmentManager.popBackStack()
            return
        }

        // The last fragment in the manager's list is taken as the one on screen.
        val current = supportFragmentManager.fragments.lastOrNull()

        if (current is StaticPageFragment) {
            // A null binding, where the page view was never created, skips the web history step.
            val binding = current.binding as RelativeWebViewBinding?
            if (binding?.webView?.canGoBack() == true) {
                binding.webView?.goBack()
                return
            }
        }

        Handler(Looper.getMainLooper())
        applicationContext
        MKApp.instance!!

        // startModule takes the login state, so logged-in and logged-out users can have different
        // start modules.
        val startModule = eventConfig()?.startModule(UserService.isLoggedIn())

        // Example: on module type 5 with start type 3, back opens type 3 with both flags set
        // instead of leaving. Once currentModuleId equals the start type, this step is skipped. A
        // logged-in user whose start module is type 11, which openModule maps to the registration
        // form, is never sent back to it.
        if (startModule != null &&
            currentModuleId != startModule.type &&
            !(UserService.isLoggedIn() && startModule.type == 11)
        ) {
            openModule(startModule, true, true)
            return
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content view and toolbar are set before the session check, so the toolbar is colored and
        // installed even when that check fails.
        setContentView(2131558444)

        val toolbar = findViewById<MaterialToolbar>(2131363099)

        // Uses the event's primary color, or a fixed color resource when no event configuration is
        // loaded.
        val bgColor = MKApp.instance!!.eventConfig()?.primaryColor
            ?: ContextCompat.getColor(MKApp.instance!!, 2131100481)

        toolbar.setBackgroundColor(bgColor)
        setSupportActionBar(toolbar)

        // Without a session, checkSession has already started the splash screen. All remaining
        // setup, including the receivers, is skipped, and activityRunning stays false.
        if (!checkSession()) {
            return
        }

        // Stays true until onDestroy; other code reads it through the companion field.
        activityRunning     = true

        navigationDrawerFragment = supportFragmentManager.findFragmentById(2131362630) as NavigationDrawerFragment?

        lifecycleScope.launch(block = MainStartupCheck(this, null))

        // The permission result is ignored. The request made at the end of onCreate only gives the
        // user the system prompt.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {  }

        when {
            // When launched with an action extra, MainNotificationRouter chooses the screen, and
            // the start module is not opened here.
            intent.extras?.containsKey("action") == true -> {
                lifecycleScope.launch(block = MainNotificationRouter(this, null))
            }

            else -> {
                Handler(Looper.getMainLooper())
                applicationContext
                MKApp.instance!!

                // Falls back from the start module to the first configured module; with neither,
                // nothing is opened.
                val module = eventConfig()
                    ?.startModule(UserService.isLoggedIn())

                if (module != null) {
                    openModule(module, false, false)
                } else {
                    val modules = eventConfig()?.modules

                    if (modules != null) {
                        modules.getOrNull(0)
                            ?.let {
                                openModule(it, false, false)
                            }
                    }
                }
            }
        }

        // These four registrations pair with the four unregistrations in onDestroy; each action
        // reaches exactly one receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            loginReceiver,
            IntentFilter("mmlogin-event-login")
        )

        LocalBroadcastManager.getInstance(this).registerReceiver(
            accessDeniedReceiver,
            IntentFilter("ACTION_ACCESS_DENIED")
        )

        LocalBroadcastManager.getInstance(this).registerReceiver(
            profileStatusReceiver,
            IntentFilter("ACTION_PROFILE_STATUS_CHANGED")
        )

        LocalBroadcastManager.getInstance(this).registerReceiver(
            agendaGroupsReceiver,
            IntentFilter("ACTION_AGENDA_GROUPS_CHANGED")
        )

        navigationDrawerFragment?.let { drawer ->
            val drawerLayout: DrawerLayout? = findViewById(2131362134)

            // The container is looked up by the same id as the drawer fragment.
            // onOptionsItemSelected passes this view to isDrawerOpen.
            drawer.containerView = drawer.activity?.findViewById(2131362630)
            drawer.drawerLayout = drawerLayout

            // The toggle must exist before the runnable is posted and before it is added as a
            // listener below.
            drawer.drawerToggle = DrawerToggleListener(
                drawerLayout,
                drawer,
                drawer.activity
            )

            // Posted to the main thread's queue, so the runnable runs after onCreate has returned
            // rather than during it.
            drawerLayout?.post(
                DrawerSyncRunnable(
                    drawer,
                    0
                )
            )

            if (drawerLayout != null) {
                // drawerToggle was assigned a few lines above, so this non-null assertion holds.
                val toggle = drawer.drawerToggle!!
                // Registers the toggle as a drawer listener
                drawerLayout.addDrawerListener(toggle)



            }
        }

        // Shows the home button; onOptionsItemSelected turns android.R.id.home into a drawer
        // toggle.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.elevation = 0f

        // POST_NOTIFICATIONS is a runtime permission from API level 33 on; earlier versions grant
        // notifications without asking.
        if (Build.VERSION.SDK_INT >= 33) {
            permissionLauncher?.launch(
                "android.permission.POST_NOTIFICATIONS",
                null
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater

        inflater.inflate(2131689479, menu)

        privacyMenuItem     = menu.findItem(2131362619)

        menu.findItem(2131362616)
        menu.findItem(2131362620)

        val config = eventConfig()
        // The privacy settings item stays visible only when a configuration exists and has module
        // type 101.
        if (config == null || !config.hasModule(101)) {
            privacyMenuItem?.setVisible(false)
        }
        return true
    }

    /**
     * Undoes onCreate: removes the four receivers and clears activityRunning.
     */
    override fun onDestroy() {
        super.onDestroy()

        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(accessDeniedReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(profileStatusReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(agendaGroupsReceiver)

        activityRunning     = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The home button toggles the drawer. It closes the drawer when it is open and otherwise
        // opens it from the start edge; without a drawer layout the click is consumed and nothing
        // happens.
        if (id == android.R.id.home) {
            if ( navigationDrawerFragment?.drawerLayout == null) {
                return true
            }

            if (navigationDrawerFragment?.drawerLayout != null &&
                navigationDrawerFragment!!.drawerLayout!!.isDrawerOpen(navigationDrawerFragment!!.containerView!!)
            ) {
                navigationDrawerFragment?.drawerLayout?.closeDrawers()
                return true
            }

            navigationDrawerFragment?.drawerLayout?.openDrawer(GravityCompat.START)

            return true
        }

        return when (id) {
            // Privacy settings and privacy policy open the same activity; the IntentLauncher entry
            // filled into the intent decides which page it shows.
            2131362619 -> {
                val intent = Intent(this, PrivacyPolicyActivity::class.java)
                IntentLauncher.privacySettings.fillIntent(intent)

                startActivity(intent, null)
                overridePendingTransition(R.anim.open_enter, R.anim.open_exit)

                true
            }

            2131362616 -> {
                val intent = Intent(this, PrivacyPolicyActivity::class.java)
                IntentLauncher.privacyPolicy.fillIntent(intent)
                startActivity(intent, null)

                overridePendingTransition(R.anim.open_enter, R.anim.open_exit)

                true
            }

            // Builds a mailto link from the contact address and a subject template. The template
            // holds the app name, a version literal and this installation's id; Uri.encode escapes
            // spaces and slashes so the subject stays one query value.
            2131362620 -> {
                try {
                    val contactEmail = this.getString(2131952487)

                    val subjectLine = getString(2131951902,
                        getString(2131951752) + " 2024.2.1 / " + DataManager.appSettings().installationId
                    )

                    val contactUri = "mailto:" + contactEmail + "?subject=" + Uri.encode(subjectLine)

                    val intent = Intent("android.intent.action.SENDTO")
                    intent.data = Uri.parse(contactUri)

                    startActivity(intent)
                    overridePendingTransition(R.anim.open_enter, R.anim.open_exit)

                } catch (e: java.lang.Exception) {
                    // startActivity throws ActivityNotFoundException when no app handles SENDTO.
                    // The catch turns that into a toast, and the item still counts as handled.
                    Toast.makeText(this, getString(2131952284), Toast.LENGTH_SHORT).show()
                }

                true
            }

            R.id.menu_settings -> {
                // The settings are no module of the event's: back leads to the start module.
                currentModuleId = 0
                // The settings screen is shown without the back-stack or reuse flags, and no
                // drawer item is selected for it.
                currentFragment = NotificationHelperCompanion()
                supportActionBar?.title = item.title
                showFragment(currentFragment, false, false)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs on every return to the screen, so each step here must tolerate repetition. An early
     * return or finish skips all later steps until the next resume.
     */
    override fun onResume() {
        super.onResume()

        if (!checkSession()) {
            return
        }

        val activeConference = MKApp.instance!!.conferenceManager().activeConference()
        if (activeConference != null) {
            // Preferences are namespaced by conference id, so a code confirmed for one event does
            // not unlock another.
            val tag = "config_" + (MKApp.instance!!.serverConfig().conferenceId as String?)

            val encryptedPrefs = EncryptedPrefs(tag, false)

            // If the event needs an access code that is not yet confirmed, it is dropped as the
            // active conference and the user is sent to the event switcher. finish ends this
            // activity before any later step runs.
            if (activeConference.requiresAccessCode && !encryptedPrefs.getBoolean("accessCodeConfirmed", false)) {
                MKApp.instance!!.conferenceManager().clearActiveConference()

                startActivity(Intent(this, EventSwitcherActivity::class.java))
                overridePendingTransition(R.anim.close_enter, R.anim.anim_hold)

                finish()
                return
            }
        }

        // A guid passed in the intent opens one agenda item once, through OpenAgendaItemTask.
        val agendaGuid = intent.getStringExtra("AGENDA_GUID")

        intent?.data?.toString()

        if (AppUtils.hasText(agendaGuid)) {
            // The extra is overwritten before the task launches, so a later onResume on the same
            // intent does not see the guid again.
            intent.putExtra("AGENDA_GUID", "")

            val guid = agendaGuid ?: ""
            lifecycleScope.launch(block = OpenAgendaItemTask(guid, null, this))
        }

        navigationDrawerFragment?.refresh()

        (currentFragment as? ChatListFragment)?.takeIf { it.isVisible }?.refreshRooms()

        eventConfig()?.let { config ->
            val lastRefresh = config.getLongValue("refreshConfig")

            // Refreshes the configuration when the last refresh is more than 1,800,000 ms (30
            // minutes) old and a token exists. Example: refreshed at 10:00 and resumed at 10:31
            // gives 31 minutes, so a refresh starts.
            if (System.currentTimeMillis() - lastRefresh > 1_800_000L &&
                MKApp.instance!!.serverConfig().token != null
            ) {
                config.refresh(NoOpCallback(1))
            }
        }

        // Having both module types 113 and 8 triggers a one-time snackbar. The flag is set before
        // the snackbar is shown, so later resumes skip it for as long as the flag stays set.
        if (eventConfig()?.
            hasModule(113) == true &&
            eventConfig()?.
            hasModule(8) == true &&
            eventConfig()?.getFlag("MODULE_NOTIFICATION_TAG") != true
        ) {
            eventConfig()?.setFlag("MODULE_NOTIFICATION_TAG", true)
            val title = getString(2131951728)
            val message = getString(2131952461)
            val snackColor = MKApp.instance!!.
                    eventConfig()?.accentColor
                ?: ContextCompat.getColor(MKApp.instance!!, 2131099684)

            UiHelper.showSnackbar(
                this,
                title,
                message,
                3500,
                snackColor,
                ActionHandler(this, 3),
                9
            )
        }

        // Background sync, user refresh and conference sync against the app database are started
        // on every resume.
        lifecycleScope.launch(block = BackgroundSyncTask(2, null))

        UserService(this).refresh(null, false)

        ConferenceSyncManager.sync(
            this,
            MKApp.instance!!.database()
        )

        // When the event requires user data and a logged-in user has an empty name, the profile
        // screen opens. The return skips the reload, profile and password steps until the next
        // resume.
        if (eventConfig()?.
            requireUserData == true &&
            UserService.isLoggedIn() &&
            TextUtils.isEmpty(UserService.currentUser().name)) {
            val intent = Intent(this, UserActivity::class.java)
            IntentLauncher.userProfile.fillIntent(intent)
            startActivity(intent, null)
            overridePendingTransition(R.anim.open_enter, R.anim.open_exit)

            return
        }

        // Reopens the start module as if by back navigation, with both reuse and back-stack flags
        // set.
        if (pendingReload) {
            pendingReload = false
            val selectedModule = eventConfig()?.startModule(
                UserService.isLoggedIn()
            )

            openModule(selectedModule, true, true)
            // Keeps the drawer selection on the start module; openModule selects its target too,
            // but only when it gets past its checks.
            navigationDrawerFragment?.selectItem(selectedModule)
        }

        // The profile dialog is shown without a module, so no module opening waits on the answer.
        // The askForPublicProfile flag suppresses the dialog.
        if (UserService.isLoggedIn() && eventConfig()?.requirePublicProfile == true && !UserService.hasPublicProfile()) {
            if (eventConfig()?.getFlag("askForPublicProfile") != true) {
                showPublicProfileDialog(null)
            }
        }

        // The tag lookup keeps repeated resumes from stacking a second password dialog on top of
        // the first.
        if (UserService.isLoggedIn() && UserService.currentUser().forcePasswordChange && supportFragmentManager.findFragmentByTag("DialogForcePass") == null) {
            val dialog = ValueEntryDialog()
            dialog.onConfirm = ActionHandler(this, 1)
            dialog.onCancel = ActivityAction(3, this)
            dialog.j(false)
            dialog.show(supportFragmentManager, "DialogForcePass")
        }
    }

    /**
     * Looks a module up by its type in the event configuration; returns null when no configuration
     * is loaded.
     */
    fun findModule(moduleType: Int): ModuleItem? {
        return eventConfig()?.findModule(moduleType)
    }

    /**
     * Returns false after starting the splash screen when the conference id or the token is empty,
     * and callers must stop their work on false. NEW_TASK together with CLEAR_TASK replaces the
     * whole task, so this activity does not stay behind the splash.
     */
    fun checkSession(): Boolean {
        if (
            AppUtils.isEmptyText(
                MKApp.instance!!.serverConfig().conferenceId as String?
            ) ||
            AppUtils.isEmptyText(
                MKApp.instance!!.serverConfig().token
            )
        ) {
            val intent = Intent(
                applicationContext,
                SplashActivity::class.java
            )

            IntentLauncher.splash.fillIntent(intent)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )

            startActivity(intent, null)
            overridePendingTransition(
                R.anim.open_enter,
                R.anim.open_exit
            )

            return false
        }

        return true
    }

    /**
     * reuseFragment and byBackStack are passed through unchanged to showFragment; openModule
     * itself only reads module.
     */
    fun openModule(
        module: ModuleItem?,
        reuseFragment: Boolean,
        byBackStack: Boolean
    ) {
        if (!checkSession()) return

        val start = System.currentTimeMillis()

        UiHelper.hideKeyboard(this)

        val target: ModuleItem
        // A null module means the start module, then the first module. With neither, this returns
        // before any state changes.
        if (module == null) {
            Handler(Looper.getMainLooper())
            applicationContext
            MKApp.instance!!

            target = eventConfig()?.startModule(
                UserService.isLoggedIn()
            ) ?: eventConfig()?.modules?.getOrNull(0) ?: return
        } else {
            target = module
        }

        // Opening any module clears the app's pushed notifications first.
        PushMessagingService.clearNotifications(this, false)

        // The previous type is saved so that either check below can roll currentModuleId and the
        // drawer selection back to it.
        val previousModuleId = currentModuleId
        val moduleType = target.type
        currentModuleId = moduleType

        Handler(Looper.getMainLooper())
        applicationContext
        MKApp.instance!!

        // A logged-out user can open only modules that do not require login; otherwise the else
        // branch asks for login.
        if (UserService.isLoggedIn() || !target.requiresLogin) {

            // A logged-in user without a public profile, in an event that requires one, is stopped
            // here for modules that AppConfig marks as needing it. The state is restored and the
            // profile dialog is given the target.
            if (UserService.isLoggedIn() &&
                eventConfig()?.requirePublicProfile == true &&
                !UserService.hasPublicProfile() &&
                eventConfig() != null &&
                AppConfig.requiresPublicProfile(target)
            ) {
                currentModuleId = previousModuleId

                navigationDrawerFragment?.selectItem(findModule(previousModuleId))
                showPublicProfileDialog(target)
                return
            }

            // Reset here, so a type with no branch below, or type 30 without item ids, leaves it
            // null, and showFragment then receives that null.
            currentFragment = null

            val parentId = target.parentId
            val parameter = target.parameter
            val itemIds = target.itemIds
            var itemId = -1

            when (moduleType) {
                1 -> {
                    currentFragment = BarcodeFragment()
                }

                2 -> {
                    val fragment = RssFeedFragment()
                    fragment.itemIds = itemIds
                    if (itemIds == null) {
                        fragment.itemIds = ArrayList()
                    }
                    fragment.parameter = parameter
                    fragment.displayMode = target.displayMode
                    fragment.label = target.label
                    fragment.description = target.description
                    currentFragment = fragment
                }

                3 -> {

                    // Keeps the event's group objects whose ids match the user's groups. Example:
                    // user groups 2 and 5 with event groups 1, 2 and 5 give two matches. The
                    // event's group list is asserted non-null.
                    val agendaGroups = DataManager.agendaGroups()
                    val userGroups = UserService.userAgendaGroups()
                    val intersection = ArrayList<AgendaFilter>()

                    for (a in userGroups as ArrayList<AgendaFilter>) {
                        for (g in
                        agendaGroups!! as ArrayList<AgendaFilter>) {
                            if (a.id == g.id) {
                                intersection.add(g)
                            }
                        }
                    }

                    val fragment: BaseFragment<*>
                    // With no user groups or at most one match, the plain schedule opens without a
                    // group; two or more matches open a list of the matched groups.
                    if (!UserService.hasAgendaGroups()) {
                        val favMode = eventConfig()?.getFlag("fav") == true

                        if (!UserService.hasAgendaGroups()) {
                            fragment = ScheduleFragment.newInstance(
                                favMode,
                                target.parentId,
                                null,
                                target.label,
                                target.description
                            )
                        } else {
                            val group = if (intersection.size == 0) null else intersection[0]
                            fragment = ScheduleFragment.newInstance(
                                favMode,
                                target.parentId,
                                group,
                                target.label,
                                target.description
                            )
                        }
                    } else if (intersection.size <= 1) {
                        val favMode = eventConfig()?.getFlag("fav") == true

                        fragment = ScheduleFragment.newInstance(
                            favMode,
                            target.parentId,
                            null,
                            target.label,
                            target.description
                        )
                    } else {
                        // The group list gets the parentId and the container id it uses when a
                        // group is picked.
                        val groupsFragment = ContactListFragment()
                        fragment = groupsFragment
                        groupsFragment.groups = intersection
                        groupsFragment.parentId = parentId
                        groupsFragment.containerId = 2131362084
                        fragment.label = target.label
                        fragment.description = target.description
                    }
                    currentFragment = fragment
                }

                4 -> {
                    val fragment: BaseFragment<*> = ProductsFragment()
                    fragment.label = target.label
                    fragment.description = target.description
                    currentFragment = fragment
                }

                5 -> {
                    currentFragment = AboutFragment()
                }

                6 -> {
                    // Type 6 writes parentId into static fields of ParticipantsFragment and
                    // SearchFragment, so every instance of those classes shares the value.
                    ParticipantsFragment.currentParentId = parentId
                    SearchFragment.counter = parentId
                    val fragment = SearchFragment()
                    // Types 2, 6 and 7 replace a null itemIds list with an empty one; type 12
                    // passes itemIds through as it is.
                    fragment.itemIds = itemIds
                    if (itemIds == null) {
                        fragment.itemIds = ArrayList()
                    }
                    fragment.parameter = parameter
                    fragment.label = target.label
                    fragment.description = target.description
                    currentFragment = fragment
                }

                7 -> {
                    val fragment = PartnerFilterState()
                    fragment.itemIds = itemIds
                    if (itemIds == null) {
                        fragment.itemIds = ArrayList()
                    }
                    fragment.parameter = parameter
                    fragment.parentId = parentId
                    fragment.label = target.label
                    fragment.description = target.description
                    currentFragment = fragment
                }

                8 -> {
                    val fragment: BaseFragment<*> = ExhibitorDetailsFragment()
                    fragment.label = target.label
                    fragment.description = target.description
                    currentFragment = fragment
                }

                9 -> {
                    val fragment: BaseFragment<*> = ArticleListFragment()
                    fragment.label = target.label
                    fragment.description = target.description
                    currentFragment = fragment
                }

                10 -> {
                    currentFragment =
                        GalleryListFragment.newInstance(
                            label = target.label,
                            description = target.description
                        )
                }

                11 -> {

                    // The registration form receives the active conference and the theme's primary
                    // and button colors, and no module to continue with.
                    val savedConference = MKApp.instance!!.
                            conferenceManager().activeConference()
                    val colors = ThemeColors.primaryColor()
                    ThemeColors.backgroundColor()
                    val buttonColors = ThemeColors.buttonColor()

                    currentFragment =
                        RegistrationFormFragment().apply {
                            this.pendingModule = null
                            this.conference = savedConference
                            this.primaryColor = colors
                            this.accentColor = buttonColors
                        }
                }

                12 -> {
                    val fragment = SurveyListFragment()
                    fragment.itemIds = itemIds
                    fragment.parameter = parameter
                    fragment.label = target.label
                    fragment.description = target.description
                    currentFragment = fragment
                }

                13 -> {
                    val fragment = MessagesFragment()
                    fragment.initialTab = 0
                    fragment.archived = false
                    fragment.label = target.label
                    fragment.description = target.description
                    currentFragment = fragment
                }

                14 -> {
                    val fragment: BaseFragment<*> = ChatListFragment()
                    fragment.label = target.label
                    fragment.description = target.description
                    currentFragment = fragment
                }

                15 -> {
                    val fragment = FileFragment()
                    fragment.folder = null
                    fragment.label = target.label
                    fragment.description = target.description
                    currentFragment = fragment
                }

                16 -> {
                    currentFragment = CredentialsFragment()
                }

                17 -> {
                    currentFragment = PhotoBoothFragment()
                }

                18 -> {
                    // Type 18 shows the item whose id is the module's first id, or -1 when there
                    // are none; itemId then also drives the stats call.
                    if (itemIds != null && itemIds.size > 0) {
                        itemId = itemIds[0].toInt()
                    }
                    currentFragment =
                        ItemDetailsFragment.newInstance(
                            2131362084,
                            target.title,
                            itemId,
                            target.parentId,
                            -1,
                            false
                        )
                }

                19 -> {
                    val fragment: BaseFragment<*> = WallFragment()
                    fragment.label = target.label
                    fragment.description = target.description
                    currentFragment = fragment
                }

                20 -> {
                    currentFragment = ScheduleFragment()
                }

                21 -> {
                    val fragment = ActivitiesFragment()
                    fragment.selectedId = -1
                    fragment.showHeader = true
                    fragment.label = target.label
                    fragment.description = target.description
                    currentFragment = fragment
                }

                22 -> {
                    val fragment = ProductListFragment()
                    fragment.selectedId = -1
                    fragment.showHeader = true
                    fragment.label = target.label
                    fragment.description = target.description
                    currentFragment = fragment
                }

                23 -> {
                    val fragment: BaseFragment<*> = QuizFragment()
                    fragment.label = target.label
                    fragment.description = target.description
                    currentFragment = fragment
                }

                24 -> {
                    currentFragment = VotingFragment()
                }

                25 -> {
                    currentFragment = NotesFragment()
                }

                26 -> {
                    val fragment: BaseFragment<*> = EventListFragment()
                    fragment.label = target.label
                    fragment.description = target.description
                    currentFragment = fragment
                }

                27 -> {
                    val fragment = StaticPageFragment()
                    fragment.pageSource = parameter
                    // The module's first id is the page it shows.
                    if (!itemIds.isNullOrEmpty()) fragment.pageId = itemIds[0]
                    currentFragment = fragment
                }

                28 -> {
                    val fragment: BaseFragment<*> = HotelListFragment()
                    fragment.label = target.label
                    fragment.description = target.description
                    currentFragment = fragment
                }

                29 -> {
                    currentFragment = ScannerFragment()
                }

                30 -> {
                    // Type 30 builds its details fragment only when the module has ids. It passes
                    // true where type 18 passes false.
                    if (itemIds != null && itemIds.size > 0) {
                        itemId = itemIds[0].toInt()
                        currentFragment =
                            ItemDetailsFragment.newInstance(
                                2131362084,
                                target.title,
                                itemIds[0].toInt(),
                                target.parentId,
                                -1,
                                true
                            )
                    }
                }

                31 -> {
                    val fragment = RssFeedFragment()
                    fragment.singleFeed = true
                    fragment.feedParameter = parameter
                    fragment.label = target.label
                    fragment.description = target.description
                    currentFragment = fragment
                }

                32 -> {
                    val fragment: BaseFragment<*> = EventsFragment()
                    fragment.label = target.label
                    fragment.description = target.description
                    currentFragment = fragment
                }

                33 -> {
                    currentFragment = TicketFragment()
                }

                34 -> {
                    val fragment: BaseFragment<*> = LotteryFragment()
                    fragment.label = target.label
                    fragment.description = target.description
                    currentFragment = fragment
                }

                35 -> {
                    val fragment: BaseFragment<*> = ConferenceFragment()
                    fragment.label = target.label
                    fragment.description = target.description
                    currentFragment = fragment
                }

                36 -> {
                    currentFragment = NetworkingFragment()
                }

                37 -> {
                    val fragment: BaseFragment<*> = SpeakersFragment()
                    fragment.label = target.label
                    fragment.description = target.description
                    currentFragment = fragment
                }

                38 -> {
                    currentFragment = TabbedListFragment()
                }
            }

            // A server URL containing "dev." adds a suffix to the title, for example "Agenda"
            // becomes "Agenda DEV".
            val serverUrl = MKApp.instance!!.serverConfig().serverUrl
            val isDev = serverUrl.contains("dev.")

            if (supportActionBar != null) {
                supportActionBar?.setTitle(target.title + (if (isDev) " DEV" else ""))
            }

            // Material screens are not logged here. Every other screen logs one event; only types
            // 18 and 30 set itemId, so they log with the item id and all other types log 0.
            if (currentFragment !is MaterialFragment) {
                if (itemId >= 0) {
                    MKApp.instance!!.statsLogger().logEvent(
                        moduleType,
                        3,
                        2,
                        itemId
                    )
                } else {
                    MKApp.instance!!.statsLogger().logEvent(
                        moduleType,
                        3,
                        1,
                        0
                    )
                }
            }

            // The drawer is selected before the fragment is shown, so the highlight matches the
            // new screen.
            navigationDrawerFragment?.selectItem(target)
            showFragment(currentFragment, byBackStack, reuseFragment)

            // Logs how long opening took, from the session check up to handing the fragment over.
            val duration = System.currentTimeMillis() - start
            AppUtils.log(
                "OPEN MODULE TIME " +
                        (currentFragment?.javaClass?.simpleName) + " " + duration + "ms"
            )

        } else {
            // Login is required: the previous module type and drawer item are restored, and the
            // dialog's login action goes back to this activity through ActionHandler.
            currentModuleId = previousModuleId
            val previousItem = findModule(previousModuleId)

            navigationDrawerFragment?.selectItem(previousItem)

            LoginRequiredDialog()
                .apply {
                    onLogin = ActionHandler(this@MainActivity,  0)
                }.show(supportFragmentManager, "DialogLoginRequired")
        }
    }

    /**
     * Does nothing while a profile dialog is already showing. module is passed to the confirm
     * callback and may be null, as it is from onResume.
     */
    fun showPublicProfileDialog(module: ModuleItem?) {
        if (supportFragmentManager.findFragmentByTag("DialogProfile") != null) {
            return
        }

        // Uses the event's own public profile message when it is non-empty; otherwise a built-in
        // string.
        val message = if (!TextUtils.isEmpty(eventConfig()?.publicProfileMessage)) {
            eventConfig()?.publicProfileMessage
        } else {
            getString(2131951855)
        }

        UiHelper.showDialog(
            this,
            null,
            message,
            getString(2131952283),
            getString(2131952545),
            ProfileDialogCallback(this, 16, module),
            ActionHandler(this, 2),
            "DialogProfile",
            657
        )
    }

    /**
     * Opens the survey module and then the survey, as the companion's openSurveyActivity.
     */
    fun openSurveyActivity(surveyId: Int, moduleId: Int) {
        Companion.openSurveyActivity(this, surveyId, moduleId)
    }

    /**
     * These wrappers delegate to findModule and openModule without change; each pair behaves the
     * same.
     */
    fun findDrawerItem(moduleType: Int): ModuleItem? = findModule(moduleType)

    fun openDrawerItem(module: ModuleItem?, reuseFragment: Boolean, byBackStack: Boolean) {
        openModule(module, reuseFragment, byBackStack)
    }

    fun findMenuItem(moduleType: Int): ModuleItem? = findModule(moduleType)

    fun openMenuItem(module: ModuleItem?, reuseFragment: Boolean, byBackStack: Boolean) {
        openModule(module, reuseFragment, byBackStack)
    }

    /**
     * activityRunning lives in the companion so it can be read without a MainActivity reference.
     */
    companion object {
        @JvmField
        var activityRunning     = false

        @JvmStatic
        fun logPushOpened(activity: MainActivity, moduleType: Int, itemId: String?) {
            // Logs a push open for the module type. Example: itemId "42" logs 42, while null or
            // "abc" logs 0.
            val statsLogger = MKApp.instance!!.statsLogger()
            val value = itemId?.toIntOrNull() ?: 0

            statsLogger.logEvent(
                moduleType,
                6,
                5,
                value
            )
        }

        @JvmStatic
        fun openSurveyActivity(activity: MainActivity, surveyId: Int, moduleId: Int) {
            // Starts from the first type 12 module, then takes the last type 12 module whose ids
            // contain moduleId and whose parameter equals the literal compared.
            var newItem = activity.findModule(12)
            val list = activity.eventConfig()?.modules

            if (list != null) {
                for (item in list) {
                    if (item.type == 12 &&
                        item.itemIds.contains(moduleId) && "==" == item.parameter) {
                        newItem = item
                    }
                }
            }

            // The survey module is opened first, so it is the screen under SurveyActivity when
            // that activity is left.
            activity.openModule(newItem, false, false)

            val extras = IntentExtras(surveyId, 2)
            val intent = Intent(activity, SurveyActivity::class.java)
            extras.fillIntent(intent)

            activity.startActivity(intent, null)
            activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
        }
    }

    /**
     * Opens the module the user was asked to confirm (a public profile was set first), as
     * openMenuItem.
     */
    fun openAfterConfirm(module: ModuleItem?, reuseFragment: Boolean, byBackStack: Boolean) {
        openMenuItem(module, reuseFragment, byBackStack)
    }
}
