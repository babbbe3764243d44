package pl.elnobex.mkonferencja.manager

import android.app.Activity
import app.model.Contact

/**
 * Finds what the screens need to open a participant's profile.
 */
object ActivityIntentFactory {

    /**
     * The stored contact of the user with this id (the profile screen is opened with it), or null
     * when the conference does not know the user.
     */
    @JvmStatic
    fun findUser(activity: Activity?, id: Int): Contact? {
        if (activity == null) return null
        return AppComponents.findContact(activity, id)
    }
}
