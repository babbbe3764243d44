/*
 * Plays the default notification ringtone for a chat. It returns early when a loaded config has
 * chat disabled for this group, when the caller asked for no sound, or when the chat screen is not
 * resumed. The ringtone is loaded by RingtoneLoader into a Ref on the IO dispatcher. Playback then
 * runs back on the calling context.
 */
package app.screens

import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.manager.AppConfig
import app.screens.ChatFragment as MessagesFragment

class NotificationSoundCoroutine(private val fragment: MessagesFragment, private val shouldPlayNotification: Boolean) {

    suspend operator fun invoke() {
        if (fragment.appConfig != null && !AppConfig.isChatEnabled(MKApp.instance!!.credentials.value,
                fragment.chatGroupId)) {
            return
        }
        if (!shouldPlayNotification) return
        if (!MessagesFragment.resumed) return
        val r: Ref.ObjectRef<Ringtone>
        val notification: Uri
        try {
            notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            r = Ref.ObjectRef()
            withContext(Dispatchers.IO) {
                RingtoneLoader(r, fragment, notification)()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed lookup or load ends here without playing anything.
            return
        }
        try {
            // Playback errors are only logged, never rethrown.
            r.element.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
