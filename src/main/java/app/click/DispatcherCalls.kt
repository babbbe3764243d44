package app.click

import androidx.appcompat.widget.AppCompatImageButton
import app.adapters.EventViewHolder2
import app.chat.ChatRoom
import app.databinding.ActivityProfileBinding
import app.handlers.HotelDetailsRedirectCoroutine
import app.network.callbacks.UserService
import model.CurrentUser
import pl.elnobex.mkonferencja.activities.ProfileActivity
import pl.elnobex.mkonferencja.activities.UserActivity
import pl.elnobex.mkonferencja.manager.Marker

/**
 * The stored user, as UserService.loadUser.
 */
fun UserService.loadUser(): CurrentUser? = UserService.loadUser()

/**
 * Whether a user is signed in, as UserService.isLoggedIn.
 */
fun UserService.isLoggedIn(): Boolean = UserService.isLoggedIn()

/**
 * Hands the tapped chat room to the rooms adapter's click function.
 */
@Suppress("UNCHECKED_CAST")
operator fun Function1<*, *>.invoke(room: ChatRoom): Any? = (this as Function1<ChatRoom, Any?>).invoke(room)

/**
 * Opens the details of the user's hotel (id), as HotelDetailsRedirectCoroutine.
 */
suspend fun UserActivity.openLink(id: String) = HotelDetailsRedirectCoroutine(this, id)

/**
 * The row's visible-from time (seconds), as visibleFrom.
 */
val EventViewHolder2.viewType: Int
    get() = visibleFrom

/**
 * The row's registration-closes time (seconds), as registrationEnd.
 */
val EventViewHolder2.textColor: Int
    get() = registrationEnd

/**
 * The row's call button, as callButton.
 */
val EventViewHolder2.actionButton: AppCompatImageButton?
    get() = callButton

/**
 * The row's listener, as favoriteListener.
 */
val EventViewHolder2.settings: Marker
    get() = favoriteListener

/**
 * The profile screen's views, as profileBinding.
 */
val ProfileActivity.binding: ActivityProfileBinding
    get() = profileBinding
