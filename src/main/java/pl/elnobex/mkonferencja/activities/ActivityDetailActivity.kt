/*
 * Shows the details of one Attendance, received in the launching intent under the "activity" key.
 * onCreate binds every view by id lookup, loads the photo and tints the icons and buttons with the
 * accent colour. It then attaches click listeners, all instances of ActivityDetailClickListener,
 * each told apart by an int code. confirmAddActivity either asks the user to log in or shows a
 * confirmation whose OK action is a ListCallback carrying the activity. openGallery starts
 * GalleryDetailActivity with a slide-up transition, and finish plays the exit animation. The
 * companion starts reminder scheduling on GlobalScope.
 */
package pl.elnobex.mkonferencja.activities

import app.ui2.BaseActivity
import app.ui.ListCallback
import androidx.core.graphics.ColorUtils
import kotlinx.coroutines.launch
import app.databinding.ActivityDetailBinding
import ui.ConfirmDialogs as UiHelper
import app.model.Attendance
import data.Registration
import app.handlers.ActivityCancelAction
import app.handlers.ActivityDetailClickListener
import app.handlers.ActivityDetailUpdater
import includes.IncludeBinding
import app.callbacks.LambdaDispatcher
import app.network.callbacks.UserService
import styling.ViewStyler
import theme.ThemeColors
import app.util.CollectionsUtil
import androidx.viewbinding.ViewBindings as ViewFinder
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.manager.ActivityRepository
import pl.elnobex.mkonferencja.manager.ImageOptionsLoader as ImageLoader
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ActivityDetailActivity : BaseActivity() {

  lateinit var binding: ActivityDetailBinding
  /**
   * Built on first access by invoking ActivityCancelAction(this, 1) and casting the result to
   * UserService; if the result is another type, that first access throws ClassCastException.
   */
  val sessionLazy: Lazy<UserService> = lazy { ActivityCancelAction(this, 1).invoke() as UserService }
  lateinit var repository: ActivityRepository
  @JvmField
  var activityId: Int = -1
  @JvmField
  var activity: Attendance? = null
  @JvmField
  var user: Registration? = null

  /**
   * The transition is applied after super.finish, so it covers every exit path, including the home
   * button and the early finish when no activity is passed.
   */
  override fun finish() {
    super.finish()
    overridePendingTransition(R.anim.slide_in_left, R.anim.anim_slide_down)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The view is inflated without a parent and then cast to ScrollView, so a layout with a
    // different root type fails here with ClassCastException.
    val rootView = layoutInflater.inflate(2131558428, null, false)
    val scrollView = rootView as ScrollView
    // Id of the view being looked up, reported if it is missing
    var id = 2131361980
    // The labelled run block returns null at the first view that is missing. Because id always
    // holds the last id assigned, the thrown message names exactly the view that failed. For
    // example, if the third lookup fails, id holds the value set just before it.
    binding =
        run missingId@{
          val buttonRegisterActivity =
              ViewFinder.findChildViewById(rootView, id) as Button? ?: return@missingId null
          id = 2131362125
          val includedView = ViewFinder.findChildViewById<FrameLayout>(rootView, id) ?: return@missingId null
          val includedBinding = IncludeBinding(23, includedView as FrameLayout)
          id = 2131362258
          val fabAddActivity =
              ViewFinder.findChildViewById(rootView, id) as FloatingActionButton?
                  ?: return@missingId null
          id = 2131362300
          val frameLayout =
              ViewFinder.findChildViewById(rootView, id) as FrameLayout? ?: return@missingId null
          id = 2131362346
          val buttonBack =
              ViewFinder.findChildViewById(rootView, id) as AppCompatImageButton?
                  ?: return@missingId null
          id = 2131362380
          val imageView =
              ViewFinder.findChildViewById(rootView, id) as ImageView? ?: return@missingId null
          id = 2131362495
          val linearLayout1 =
              ViewFinder.findChildViewById(rootView, id) as LinearLayout? ?: return@missingId null
          id = 2131362496
          val linearLayout2 =
              ViewFinder.findChildViewById(rootView, id) as LinearLayout? ?: return@missingId null
          id = 2131362914
          val textView1 =
              ViewFinder.findChildViewById(rootView, id) as TextView? ?: return@missingId null
          id = 2131362915
          val textView2 =
              ViewFinder.findChildViewById(rootView, id) as TextView? ?: return@missingId null
          id = 2131362916
          val textView3 =
              ViewFinder.findChildViewById(rootView, id) as TextView? ?: return@missingId null
          id = 2131362917
          val textView4 =
              ViewFinder.findChildViewById(rootView, id) as TextView? ?: return@missingId null
          id = 2131362918
          val textView5 =
              ViewFinder.findChildViewById(rootView, id) as TextView? ?: return@missingId null
          id = 2131363000
          val textView6 =
              ViewFinder.findChildViewById(rootView, id) as TextView? ?: return@missingId null
          id = 2131363001
          val textView7 =
              ViewFinder.findChildViewById(rootView, id) as TextView? ?: return@missingId null
          id = 2131363046
          val textView8 =
              ViewFinder.findChildViewById(rootView, id) as TextView? ?: return@missingId null
          id = 2131363146
          val linearLayout3 =
              ViewFinder.findChildViewById(rootView, id) as LinearLayout? ?: return@missingId null
          // The same ScrollView fills both of the first two constructor arguments.
          ActivityDetailBinding(
              scrollView,
              scrollView,
              buttonRegisterActivity,
              includedBinding,
              fabAddActivity,
              frameLayout,
              buttonBack,
              imageView,
              linearLayout1,
              linearLayout2,
              textView1,
              textView2,
              textView3,
              textView4,
              textView5,
              textView6,
              textView7,
              textView8,
              linearLayout3)
        }
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(id))
    setContentView(binding.root)

    val user = UserService.loadUser()
    // The elvis operator keeps -1 as the value when UserService.loadUser returns null.
    activityId = user?.id ?: -1
    // The application object must be an MKApp; any other application class makes this cast throw.
    repository = (application as MKApp).messageStore

    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeButtonEnabled(true)
    title = getString(R.string.title_activity_details)

    // From API 33 the typed overload is used; older releases use the untyped call, where the safe
    // cast turns a value of the wrong type into null.
    activity =
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
          intent.getSerializableExtra("activity", Attendance::class.java)
        } else {
          intent.getSerializableExtra("activity") as? Attendance
        }

    // finish only schedules closing, so onCreate keeps running; that is why the later steps reach
    // activity through null-safe calls.
    if (activity == null) {
      finish()
    }

    // The image is loaded only for a non-null, non-empty photo; otherwise the image view keeps
    // whatever the layout gave it.
    if (!activity?.photo.isNullOrEmpty()) {
      ImageLoader.loadWithOptions(
          imageView = binding.imageView,
          imageUrl = activity?.photo,
          placeholderResId = R.drawable.placeholder_activity)
    }

    // All four listeners share one class, and the int selects the action: 0 for the image, 1 for
    // the register button, 2 for the FAB and 3 for the back button.
    binding.imageView.setOnClickListener(ActivityDetailClickListener(this, 0))

    // Make links in the description clickable
    binding.description.movementMethod = LinkMovementMethod.getInstance()
    binding.description.isClickable = true

    // Put the icon left of the place and time labels
    binding.placeLabel.setCompoundDrawablesWithIntrinsicBounds(
        R.drawable.ic_location, // left icon
        0, // top (none)
        0, // right (none)
        0 // bottom (none)
        )
    binding.timeLabel.setCompoundDrawablesWithIntrinsicBounds(
        R.drawable.ic_location, // left icon
        0, // top (none)
        0, // right (none)
        0 // bottom (none)
        )
    // Set accent color tint for drawables
    val leftDrawablePlace = binding.placeLabel.compoundDrawables[0] // index 0 = left drawable
    // compoundDrawables[0] is non-null only because a left drawable was set just above. SRC_ATOP
    // paints the accent colour over the icon while keeping the icon's alpha.
    leftDrawablePlace.colorFilter =
        PorterDuffColorFilter(ThemeColors.accentColor(), PorterDuff.Mode.SRC_ATOP)
    val leftDrawableTime = binding.timeLabel.compoundDrawables[0] // index 0 = left drawable
    leftDrawableTime.colorFilter =
        PorterDuffColorFilter(ThemeColors.accentColor(), PorterDuff.Mode.SRC_ATOP)

    ViewStyler.tintButton(binding.buttonRegisterActivity, ThemeColors.accentColor())
    binding.buttonRegisterActivity.setOnClickListener(ActivityDetailClickListener(this, 1))

    CollectionsUtil.setFabDefaults(binding.fabAddActivity)
    ViewStyler.tintFab(binding.fabAddActivity, ThemeColors.accentColor())
    binding.fabAddActivity.setOnClickListener(ActivityDetailClickListener(this, 2))

    // Translucent background and white icon for the back button
    binding.buttonBack.apply {
      // Use translucent surfaceColor for background
      val opacity = 153 // 60% opacity
      // 153 of 255 is about 60%; setAlphaComponent replaces only the alpha and keeps the RGB of
      // the surface colour.
      val bgColor = ColorUtils.setAlphaComponent(ThemeColors.surfaceColor(), opacity)
      // A state set containing only 0 matches every view state, so bgColor is used as the tint in
      // all states.
      backgroundTintList = ColorStateList(arrayOf(intArrayOf(0)), intArrayOf(bgColor))
      setColorFilter(Color.WHITE)
    }
    binding.buttonBack.setOnClickListener(ActivityDetailClickListener(this, 3))

    // This runs only when an activity was received; the coroutine it starts is tied to the scope
    // that ViewStyler returns.
    activity?.let { launchAddActivity(it) }
  }

  /**
   * The home (up) item closes the screen just as the back button does; every other item is left to
   * the superclass.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        finish()
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * A logged-out user gets the login prompt and no dialog. Otherwise, registered == true picks the
   * message for registered users, while false or a null user picks the generic one. The title
   * string doubles as the OK button label.
   */
  fun confirmAddActivity(activity: Attendance) {
    val mainHandler = Handler(Looper.getMainLooper())

    if (!UserService.isLoggedIn())
        showLoginRequired()
    else {
      val message =
          if (user?.registered == true) R.string.message_add_activity_registred_required
          else R.string.message_add_activity_required
      val title = getString(R.string.title_add_activity)
      UiHelper.showConfirm(
          context = this,
          message = getString(message),
          okTitle = title,
          cancelTitle = getString(R.string.label_cancel),
          okAction = ListCallback(this, 15, activity))
    }
  }

  /**
   * The call returns the launched Job; the coroutine body constructs an ActivityDetailUpdater for
   * the given activity.
   */
  fun launchAddActivity(activity: Attendance) =
      ViewStyler.scopeOf(this).launch {
          ActivityDetailUpdater(activity) }

  /**
   * LambdaDispatcher fills the intent before startActivity. GalleryDetailActivity reads the
   * "photo", "items" and "position" extras from it. The slide-up entry paired with anim_stay here
   * mirrors the gallery's own finish animation.
   */
  fun openGallery() {
    val configure = LambdaDispatcher(29, this)
    val intent = Intent(this, GalleryDetailActivity::class.java)
    configure.call(intent)
    startActivity(intent, null)
    overridePendingTransition(R.anim.anim_slide_up, R.anim.anim_stay)
  }

  companion object
  {
    /**
     * Schedules the reminders of the user's activities in the background, after the reminder
     * time was switched on.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun notifyActivities(context: android.content.Context?) {
      // GlobalScope is not tied to any activity's lifecycle, so the work continues after the
      // caller is gone. launch returns at once, and context is passed on unchanged even when it is
      // null.
      kotlinx.coroutines.GlobalScope.launch(
        block = app.handlers.ScheduleActivityAlarmsCoroutine(context, null)
          as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
      )
    }
  }
}
