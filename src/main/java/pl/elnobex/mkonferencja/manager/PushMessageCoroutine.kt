/*
 * Handles one incoming RemoteMessage in a fixed order. It runs AppStopCoroutine on IO when MKApp
 * has no stored credentials, then routes any data payload to handleGroupMessage, then shows any
 * notification body. A payload with a slug first has its conference loaded on IO into a shared
 * Ref, while one without passes null. The data payload and the notification are handled
 * independently, so one message can yield both.
 */
package pl.elnobex.mkonferencja.manager

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.google.firebase.messaging.RemoteMessage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.admin.ui.withContext
import app.model.Conference as ConferenceModel
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import app.json.JsonUtils

/**
 * Routes the data payload of an incoming push message and shows its
 * notification body, if it has one.
 */
class PushMessageCoroutine(
    private val message: RemoteMessage,
    val service: PushMessagingService,
) {
    suspend operator fun invoke() {
        if (MKApp.instance!!.credentials.first == null) {
            withContext(Dispatchers.IO, AppStopCoroutine())
        }
        if (!message.data.isEmpty()) {
            JsonUtils.validateString("Message data payload: ${message.data}")
            val bundle = message.data as ArrayMap<String, String>
            // An absent slug and an empty slug both count as none.
            if (TextUtils.isEmpty(bundle["slug"] as String?)) {
                PushMessagingService.handleGroupMessage(service, null, bundle)
            } else {
                val group = Ref.ObjectRef<ConferenceModel?>()
                // group.element starts null and holds whatever the loader left in it once
                // withContext returns.
                withContext(Dispatchers.IO, LoadGroupBySlugCoroutine(group, bundle["slug"] as String?))
                PushMessagingService.handleGroupMessage(service, group.element, bundle)
            }
        }
        if (message.notification != null) {
            JsonUtils.validateString("Message Notification Body: ${message.notification?.body}")
            val notificationTitle: String = service.getString(R.string.app_name)
            // The title is always the app name, whatever the message carries.
            service.showNotification(notificationTitle, message.notification?.body, "", "", "-1")
        }
    }
}
