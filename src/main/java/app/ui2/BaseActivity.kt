/*
 * Shared base for the app's screens. It routes the context through ActivityRouter, applies the
 * conference colours, and on every resume checks on a background thread whether the loaded
 * conference settings demand a newer app version. onCreate registers the connection broadcast
 * receiver and subscribes connectionCallback to the event bus; onDestroy undoes both and removes
 * all fragments. A single message dialog is tracked in currentDialog. An optional blinking
 * connection overlay is added to the window in updateOverlay and removed in onPause. Subclasses
 * supply their loading work through startDataLoad, which reloadData restarts.
 */
package app.ui2

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.agenda.AgendaQuestionsBinding
import app.binding.BindingSource
import app.model.ConferenceGroup
import app.helpers.EventBus
import ui.UiHelper
import app.inject.InstanceProvider
import app.receivers.BroadcastHandler
import app.routing.ActivityRouter
import app.serial.AppUtils
import app.ui3.ActionButtonFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.BannerActivity
import pl.elnobex.mkonferencja.activities.SplashActivity
import pl.elnobex.mkonferencja.activities.WebActivity
import pl.elnobex.mkonferencja.manager.AppConfig

@Suppress("DEPRECATION")
abstract class BaseActivity : AppCompatActivity() {
    /**
     * The load started by the last reloadData call; it is cancelled before a new one begins.
     */
    var dataJob: Job? = null
    /**
     * The connection overlay, added directly to the window manager; it is non-null only after
     * updateOverlay has added it.
     */
    var overlayView: View? = null
    /**
     * Bus taken from the shared UiHelper in onCreate; connectionCallback is subscribed to it there
     * and removed in onDestroy.
     */
    @JvmField
    var eventBus: EventBus? = null
    /**
     * At most one message dialog is kept; showMessageDialog dismisses the old one before setting a
     * new one.
     */
    var currentDialog: InfoDialog? = null

    /**
     * Registered for the "EVENT_CONNECTION" local broadcast in onCreate and unregistered in
     * onDestroy.
     */
    val connectionReceiver = BroadcastHandler(7, this)

    val connectionCallback = UpdateListener(this)

    /**
     * ActivityRouter.attach runs on the incoming context before the base class stores it; a null
     * context skips that step.
     */
    public final override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            ActivityRouter.attach(newBase)
        }
        super.attachBaseContext(newBase)
    }

    /**
     * Throws if MKApp.instance is not set; the settings themselves may still be null.
     */
    val settings2: AppConfig?
        get() = MKApp.instance!!.settings

    /**
     * The default load suspends in idleCoroutine inside lifecycleScope, so it is cancelled when
     * the activity is destroyed; subclasses override this to do real work.
     */
    open fun startDataLoad(): Job {
        return lifecycleScope.launch { idleCoroutine() }
    }

    /**
     * Falls back to "UTC" when there are no settings or no timezone.
     */
    val timeZoneId: String
        get() = settings2?.timezone ?: "UTC"

    /**
     * Exceptions from dismissing are swallowed; the field is cleared only after dismiss returns
     * normally.
     */
    fun dismissDialog() {
        try {
            if (currentDialog != null) {
                currentDialog!!.dismiss()
            }
            currentDialog = null
        } catch (e: Exception) {
        }
    }

    /**
     * Measures only how long startDataLoad takes to return, not the launched work itself. Above 2
     * ms a timing line goes to AppUtils.validateString; 3,500,000 ns gives "3ms 3500000ns" by
     * integer division.
     */
    fun reloadData() {
        val nanoTime = System.nanoTime()
        if (dataJob != null) {
            dataJob!!.cancel()
        }
        dataJob = startDataLoad()
        val elapsed = System.nanoTime() - nanoTime
        if (elapsed > 2000000) {
            AppUtils.validateString("GET DATA " + javaClass.simpleName + " " + (elapsed / 1000000).toString() + "ms " + elapsed.toString() + "ns")
        }
    }

    fun showFragment(fragment: Fragment?, slide: Boolean, fade: Boolean) {
        if (fragment == null) {
            return
        }
        val supportFragmentManager = supportFragmentManager
        try {
            val beginTransaction = supportFragmentManager.beginTransaction()
            // Fade wins when both flags are set; with neither, the replace runs without custom
            // animations. The pop animations are 0, meaning none.
            if (fade) {
                beginTransaction.setCustomAnimations(
                    R.anim.fade_in,
                    R.anim.fade_out,
                    0,
                    0
                )
            } else if (slide) {
                beginTransaction.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_right,
                    0,
                    0
                )
            }
            // Replaces whatever is in R.id.root, tagged with the fragment's simple class name;
            // nothing is added to the back stack.
            beginTransaction.replace(R.id.root, fragment, fragment.javaClass.simpleName)
            beginTransaction.commit()
        } catch (e: java.lang.Exception) {
            // On failure the whole back stack is popped, one entry per loop pass.
            e.printStackTrace()
            val backStackEntryCount = supportFragmentManager.backStackEntryCount
            for (i in 0 until backStackEntryCount) {
                supportFragmentManager.popBackStackImmediate()
            }
        }
    }

    fun showLoginRequired() {
        // Shown under the tag "DialogLoginRequired"; its action is a CameraDialog built with this
        // activity and 0.
        val actionButtonFragment = ActionButtonFragment()
        actionButtonFragment.action = CameraDialog(this, 0)
        actionButtonFragment.show(this.supportFragmentManager, "DialogLoginRequired")
    }

    public final override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only a non-OK result for request code 100011 re-runs the version check that onResume
        // performs.
        if (requestCode == 100011 && resultCode != RESULT_OK) {
            lifecycleScope.launch {
                // Exact class comparison: the splash and banner screens skip the check, but
                // subclasses of them would not.
                if (this@BaseActivity.javaClass == SplashActivity::class.java || this@BaseActivity.javaClass == BannerActivity::class.java)
                    return@launch
                val resultRef = Ref.ObjectRef<Any?>()
                // loadSettings fills resultRef on the IO dispatcher, and its element is then read
                // as a ConferenceGroup.
                withContext(Dispatchers.IO) { loadSettings(resultRef) }
                val outdated = Ref.BooleanRef()
                // A required version that is null or empty leaves outdated false.
                val updateNeeded = !TextUtils.isEmpty((resultRef.element as ConferenceGroup?)?.androidVersionRequired)
                if (updateNeeded) {
                    // The current version is the fixed string "2024.2.1", parsed to [2024, 2, 1].
                    val currentParts = parseVersionParts(this@BaseActivity,"2024.2.1")
                    val requiredParts = parseVersionParts(this@BaseActivity,(resultRef.element as ConferenceGroup).androidVersionRequired)
                    // Compare the app version with the required one part by part
                    if (requiredParts.isNotEmpty() && currentParts.size == requiredParts.size) {
                        // Parts are compared only when both versions have the same nonzero count.
                        // For example, "2025.1" against three parts is skipped and outdated stays
                        // false.
                        val length = currentParts.size - 1
                        if (0 <= length) {
                            var i = 0
                            while (true) {
                                // Walks left to right. The first lower part marks the app
                                // outdated, the first higher part stops the walk as up to date,
                                // and all-equal parts end at the last index. Against required
                                // [2024, 3, 0], index 0 ties and index 1 has 2 < 3, so outdated
                                // becomes true.
                                val curr = currentParts[i]
                                val min = requiredParts[i]
                                if (curr >= min) {
                                    if (curr <= min) {
                                        if (i == length) {
                                            break
                                        }
                                        i++
                                    } else {
                                        break
                                    }
                                } else {
                                    outdated.element = true
                                    break
                                }
                            }
                        }
                    }
                }
                // checkUpdate receives the flag on the main thread, even when it is false.
                withContext(Dispatchers.Main) { checkUpdate(this@BaseActivity, outdated) }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The router sees the activity before super.onCreate restores its saved state.
        ActivityRouter.attach(this)
        super.onCreate(savedInstanceState)
        val settings = settings2
        // Without settings, the default theme colours stay.
        if (settings != null) {
            window.statusBarColor = settings.colorPrimaryDark
            if (supportActionBar != null) {
                supportActionBar!!.setBackgroundDrawable(ColorDrawable(settings.colorPrimary))
            }
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(connectionReceiver, IntentFilter("EVENT_CONNECTION"))
        // Creates the shared UiHelper once under its class lock, so two activities created at the
        // same time do not build two instances.
        val uiHelper = synchronized(UiHelper::class.java) {
            if (UiHelper.instance == null) {
                UiHelper.instance = AgendaQuestionsBinding(BindingSource(
                    (applicationContext ?: this), 9, 0))
            }
            UiHelper.instance!!
        }
        // The provider must be an InstanceProvider or the cast throws; a null bus leaves
        // connectionCallback unsubscribed.
        val bus = (uiHelper.provider as InstanceProvider).get() as EventBus?
        this.eventBus = bus
        if (bus != null) {
            bus.addListener(connectionCallback)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        if (eventBus != null) {
            // Removal holds the lock on the bus object itself.
            synchronized(eventBus!!) { this.eventBus!!.listeners.remove(connectionCallback) }
        }
        // Every fragment is removed in one transaction. commitAllowingStateLoss is needed because
        // onDestroy can run after the state has been saved, when a plain commit would throw.
        val supportFragmentManager = supportFragmentManager
        val beginTransaction = supportFragmentManager.beginTransaction()
        val fragments = supportFragmentManager.fragments
        val size = fragments.size
        for (i in 0 until size) {
            beginTransaction.remove(fragments[i])
        }
        beginTransaction.commitAllowingStateLoss()
        dismissDialog()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionReceiver)
    }

    public override fun onPause() {
        super.onPause()
        // resumed is shared across all activities, so whichever one paused or resumed last sets
        // it.
        resumed = false
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The overlay is removed only while attached; detaching it cancels its animation through
        // the listener set in updateOverlay.
        if (overlayView != null && overlayView!!.isAttachedToWindow) {
            windowManager.removeView(overlayView)
            overlayView = null
        }
    }

    public override fun onResume() {
        super.onResume()
        // Set before updateOverlay and the version check below run.
        resumed = true
        updateOverlay()
        // Same version check as in onActivityResult, run on every resume.
        lifecycleScope.launch {
            if (this@BaseActivity.javaClass == SplashActivity::class.java || this@BaseActivity.javaClass == BannerActivity::class.java)
                return@launch
            val resultRef = Ref.ObjectRef<Any?>()
            withContext(Dispatchers.IO) { loadSettings(resultRef) }
            val outdated = Ref.BooleanRef()
            val updateNeeded = !TextUtils.isEmpty((resultRef.element as ConferenceGroup?)?.androidVersionRequired)
            if (updateNeeded) {
                val currentParts = parseVersionParts(this@BaseActivity,"2024.2.1")
                val requiredParts = parseVersionParts(this@BaseActivity,(resultRef.element as ConferenceGroup).androidVersionRequired)
                // Compare the app version with the required one part by part
                if (requiredParts.isNotEmpty() && currentParts.size == requiredParts.size) {
                    val length = currentParts.size - 1
                    if (0 <= length) {
                        var i = 0
                        while (true) {
                            val curr = currentParts[i]
                            val min = requiredParts[i]
                            if (curr >= min) {
                                if (curr <= min) {
                                    if (i == length) {
                                        break
                                    }
                                    i++
                                } else {
                                    break
                                }
                            } else {
                                outdated.element = true
                                break
                            }
                        }
                    }
                }
            }
            withContext(Dispatchers.Main) { checkUpdate(this@BaseActivity, outdated) }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // finish closes this screen before the base navigate-up handling runs.
        finish()
        return super.onSupportNavigateUp()
    }

    fun openZoomMeeting(confNo: String, pwd: String, uname: String?) {
        // uname is added as a query parameter only when it is given.
        val intent = Intent(
            "android.intent.action.VIEW",
            if (uname != null) {
                Uri.parse("zoomus://zoom.us/join?confno=$confNo&pwd=$pwd&uname=$uname")
            } else {
                Uri.parse("zoomus://zoom.us/join?confno=$confNo&pwd=$pwd")
            })
        // If nothing can handle the zoomus link, a confirm dialog with the open-zoom, install and
        // cancel texts is shown instead, using a CameraDialog built with this activity and 1.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            UiHelper.showConfirmDialog(
                this,
                null,
                getString(R.string.open_zoom),
                getString(R.string.install),
                getString(R.string.cancel),
                CameraDialog(this, 1),
                null,
                null,
                977
            )
        }
    }

    fun updateOverlay() {
        // overlayVisible is shared across activities, so each one brings its own overlay in line
        // with it on resume.
        if (!overlayVisible) {
            if (overlayView != null) {
                windowManager.removeView(overlayView)
            }
            overlayView = null
        } else if (overlayView == null) {
            val app = MKApp.instance
            // scheduleConnectionJob is started each time the overlay is created.
            app!!.scheduleConnectionJob()
            overlayView = LayoutInflater.from(this).inflate(R.layout.toast_conection, null)
            val layoutParams = WindowManager.LayoutParams(-2, -2, 0, 0, 2, 24, -3)
            layoutParams.gravity = 8388659
            windowManager.addView(overlayView, layoutParams)
            // Alpha fades from 1 to 0 over 1000 ms, then back, repeating without end.
            val objectAnimator = ObjectAnimator.ofFloat(overlayView, View.ALPHA, 1.0f, 0.0f)
            objectAnimator.duration = 1000
            objectAnimator.repeatCount = ValueAnimator.INFINITE
            objectAnimator.repeatMode = ValueAnimator.REVERSE
            overlayView!!.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                // On detach the listener removes itself and stops the animator, so it does not
                // keep running for a view no longer shown.
                override fun onViewDetachedFromWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    objectAnimator.cancel()
                }
            })
            objectAnimator.start()
        }
    }

    fun showMessage(resId: Int) {
        showMessageDialog(getString(resId))
    }

    fun showMessage(message: String) {
        showMessageDialog(message)
    }

    fun showMessageDialog(message: String) {
        // Any earlier dialog closes first, so only one is on screen.
        dismissDialog()
        // Showing after the state is saved can throw; such failures are swallowed and no dialog
        // appears.
        try {
            currentDialog = InfoDialog()
            currentDialog!!.message = message
            // Not cancelable: it stays until dismissDialog runs or a new message replaces it.
            currentDialog!!.setCancelable(false)
            if (currentDialog != null) {
                currentDialog!!.show(this.supportFragmentManager, "Dialog")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The settings of the current conference, as settings2.
     */
    val settings: AppConfig?
        get() = settings2

    /**
     * Same value as settings2, for callers that use a method.
     */
    fun getConfig(): AppConfig? = settings2

    /** The settings of the current conference, under the name the meeting screens use. */
    val appSettings: AppConfig?
        get() = settings2

    /**
     * Further names for settings2; each reads the same app-wide settings.
     */
    fun getAppConfig(): AppConfig? = settings2

    fun eventConfig(): AppConfig? = settings2

    /**
     * The waiting dialog: the message dialog that stays until hideProgress.
     */
    fun showProgress(message: String) {
        showMessageDialog(message)
    }

    /**
     * Goes through showMessage, so the resource text ends up in the same non-cancelable dialog.
     */
    fun showProgress(resId: Int) {
        showMessage(resId)
    }

    /**
     * Closes whichever dialog is current, not only one opened by showProgress.
     */
    fun hideProgress() {
        dismissDialog()
    }

    companion object {
        /**
         * Static and shared by all BaseActivity instances; JvmField exposes it to Java as a plain
         * field.
         */
        @JvmField
        var resumed: Boolean = false
        var overlayVisible: Boolean = false

        /**
         * Splits on '.' and parses each part. Parsing stops at the first part that is not a
         * number, and later parts stay 0, so "2024.2b.1" gives [2024, 0, 0].
         */
        fun parseVersionParts(activity: BaseActivity, version: String): IntArray {
            val split = version.split(".")
            val intArray = IntArray(split.size)
            try {
                for (i in split.indices) {
                    intArray[i] = split[i].toInt()
                }
            } catch (e: java.lang.Exception) {
            }
            return intArray
        }
    }

    /**
     * The view with this id in the content, typed as the caller asks; null, as from the platform
     * lookup, when the layout has no such view.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    /**
     * Opens a stream's page in WebActivity under the stream's title. For a logged-in session the
     * session token goes with the address as the "token" query parameter; with a null token the
     * address is opened as it is.
     */
    fun openStream(url: String, title: String, token: String?) {
        val address = if (token != null) {
            // appendQueryParameter encodes the token and keeps the address's existing parameters.
            Uri.parse(url).buildUpon().appendQueryParameter("token", token).build().toString()
        } else {
            url
        }
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra("url", address)
        intent.putExtra("title", title)
        startActivity(intent)
        // The transition is applied right after WebActivity is started.
        overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
    }

    /**
     * The waiting dialog with a message from the resources, as showProgress.
     */
    fun showLoading(resId: Int) {
        showProgress(resId)
    }

    /**
     * Plays a stream in place: its page opens with the session token, as openStream.
     */
    fun playStream(url: String, title: String, token: String?) {
        openStream(url, title, token)
    }

    /**
     * The app's Play update manager, as eventBus.
     */
    val appUpdateManager: EventBus?
        get() = eventBus
}
