/*
 * Shows the points badge in the drawer when a points module is enabled and the user is logged in.
 * It tints the container with the selected-item color and loads the count on the IO dispatcher
 * into a shared int reference. Then it writes that count as the subtitle and tints the text and
 * icon. Otherwise the container is hidden and nothing is loaded.
 */
package app.screens

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.fragments.NavigationDrawerFragment
import app.network.callbacks.UserService

internal suspend fun NavigationDrawerFragment.drawerStyleUpdate() {
    val result = UserService(this@drawerStyleUpdate.getActivity())
    // Ref.IntRef starts at 0, so if the loader never sets it the subtitle reads "0".
    val message = Ref.IntRef()

    // Points are only shown when one of the modules 106 or 115 is enabled and the user is logged in
    val shouldApply = userManager?.isModuleEnabled(106) == true ||
        userManager?.isModuleEnabled(115) == true

    if (shouldApply && UserService.isLoggedIn()) {
        // SRC_ATOP keeps the background's shape but replaces its color; Color.BLACK is used when
        // userManager is null.
        contentView?.container?.background?.colorFilter = PorterDuffColorFilter(
            userManager?.colorDrawerItemSelected ?: Color.BLACK,
            PorterDuff.Mode.SRC_ATOP
        )
        contentView?.container?.visibility = View.VISIBLE

        withContext(Dispatchers.IO) {
            userPointsLoader(
                this@drawerStyleUpdate,
                result,
                message,
            )
        }
    } else {
        contentView?.container?.visibility = View.GONE
        // Returning here also skips the subtitle text and tinting below.
        return
    }

    val textObj = contentView?.subtitleText
    textObj?.text = message.element.toString()

    contentView?.subtitleText?.setTextColor(userManager?.colorDrawerTextSelected ?: Color.BLACK)
    contentView?.imageView?.setColorFilter(userManager?.colorDrawerTextSelected ?: Color.BLACK)
}
