/*
 * Turns a broadcast into a refresh of one NavigationDrawerFragment, and the action code fixed at
 * construction picks which refresh runs. Code 1 resets the menu and then rebuilds the header, menu
 * and footer. Code 2 shows the user header or collapses it, depending on login and menu item 11.
 * Code 0 refreshes only the menu. Any other code launches refreshDrawer in the fragment's
 * lifecycle scope.
 */
package app.screens

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.databinding.ConstraintFabBinding
import model.CurrentUser
import app.network.callbacks.UserService
import app.serial.AppUtils
import kotlinx.coroutines.launch
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.fragments.NavigationDrawerFragment
import pl.elnobex.mkonferencja.manager.ImageLoader

class NavigationUpdateReceiver internal constructor(
  private val fragment: NavigationDrawerFragment,
  private val action: Int,
) : BroadcastReceiver() {

  /**
   * Neither context nor intent is read, so every broadcast this receiver gets runs the same
   * branch.
   */
  override fun onReceive(context: Context?, intent: Intent?) {
    when (action) {
      1 -> {
        fragment.resetMenu()
        fragment.refreshHeader()
        fragment.refreshMenu()
        fragment.refreshFooter()
      }
      2 -> {
        // The double-bang throws if the fragment is no longer attached to an activity when the
        // broadcast arrives.
        val activity: Context = fragment.activity!!
        val handler: Handler = Handler(Looper.getMainLooper())
        val appContext: Context = activity.applicationContext
        // Throws when the application instance is not set, before any view is touched.
        MKApp.instance!!
        val appConfig = fragment.appConfig
        // The user header is shown only when the config has menu item 11 and a user is logged in.
        // This branch then hides item 11 and the else branch shows it again, so the header and
        // item 11 never appear together.
        if (appConfig?.findMenuItem(11) != null && UserService.isLoggedIn()) {
          val header = fragment.headerBinding as ConstraintFabBinding?
          header?.headerLayout?.alpha = 1f
          val headerLayout = header?.headerLayout
          if (headerLayout != null) {
            // Restores the header to its content height after the else branch has shrunk it to 1
            // pixel.
            val params = headerLayout.layoutParams as ViewGroup.LayoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            headerLayout.layoutParams = params
          }
          fragment.appConfig?.findMenuItem(11)?.visible = false
          val user: CurrentUser = UserService.getUser()
          // A blank avatar URL tints the image with the config's avatar background, or black
          // without a config. Otherwise the tint is cleared so the loaded picture keeps its
          // colours. A null result from isBlankOrNullText counts as not blank here.
          if (AppUtils.isBlankOrNullText(user.avatarUrl) == true)
            (fragment.headerBinding as ConstraintFabBinding?)?.avatarImage?.setColorFilter(fragment.appConfig?.colorAvatarBg ?: Color.BLACK)
          else (fragment.headerBinding as ConstraintFabBinding?)?.avatarImage?.clearColorFilter()
          ImageLoader.loadWithOptions(
            (fragment.headerBinding as ConstraintFabBinding?)?.avatarImage,
            user.avatarUrl,
            R.drawable.default_user,
            false,
            0,
            60,
          )
          // The title is "first last" unless the first name is blank. In that case it is the user
          // id, so a blank first name with id 42 gives "42".
          val titleText = (fragment.headerBinding as ConstraintFabBinding?)?.titleText
          if (titleText != null) titleText.text =
            if (AppUtils.isBlankOrNullText(user.firstName) != true)
              "${user.firstName} ${user.lastName}"
            else user.id.toString()
          val dateText = (fragment.headerBinding as ConstraintFabBinding?)?.dateText
          if (dateText != null) dateText.text = user.subtitle
          // The subtitle line is hidden when blank, so it takes no space in the header.
          val subtitleView = (fragment.headerBinding as ConstraintFabBinding?)?.dateText
          if (subtitleView != null)
            subtitleView.visibility =
              if (AppUtils.isBlankOrNullText(user.subtitle) == true) View.GONE else View.VISIBLE
        } else {
          val header = fragment.headerBinding as ConstraintFabBinding?
          header?.headerLayout?.alpha = 0f
          val headerLayout = header?.headerLayout
          if (headerLayout != null) {
            val params = headerLayout.layoutParams as ViewGroup.LayoutParams
            // Height 1 rather than 0 collapses the header, and the alpha of 0 set above hides the
            // pixel that is left.
            params.height = 1
            headerLayout.layoutParams = params
          }
          fragment.appConfig?.findMenuItem(11)?.visible = true
        }
        // Both branches end here, so header and footer are redrawn after item 11's visibility has
        // changed.
        fragment.refreshHeader()
        fragment.refreshFooter()
      }
      0 -> fragment.refreshMenu()
      else -> try {
        // Exceptions thrown while launching are caught and dropped, and the launched block is
        // cancelled with the fragment's lifecycle.
        fragment.lifecycleScope.launch { refreshDrawer(fragment) }
      } catch (exception: Exception) {}
    }
  }
}
