package app.admin.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import pl.elnobex.mkonferencja.MKApp

/**
 * Reads the stored notification tags (by name) into the holder; the push form offers them as the
 * groups a push can be sent to.
 */
class PushLoadCoroutine(private val holder: Ref.ObjectRef<Collection<*>?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.element = MKApp.instance!!.sessionStore.notificationTags
    }
}
