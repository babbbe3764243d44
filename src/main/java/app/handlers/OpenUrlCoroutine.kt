/*
 * Finds a locally stored agenda item by the text after the url's last slash. If that lookup fails,
 * it refreshes data from the server once and tries again. A match opens AgendaDetailActivity;
 * otherwise the url opens in WebActivity. The server wait uses a CompletableDeferred that the
 * request callback completes.
 */
package app.handlers

import pl.elnobex.mkonferencja.R
import android.content.Intent
import app.network.callbacks.UserService
import app.intents.VideoIntentConfigurer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity
import pl.elnobex.mkonferencja.activities.MainActivity
import pl.elnobex.mkonferencja.activities.WebActivity

// Opens the agenda item matching the last path segment of the url, or the url itself in a web view.
suspend fun OpenUrlCoroutine(url: String, activity: MainActivity) {
    val candidateResult = Ref.ObjectRef<Any?>()
    // For "a/b/c" the slug is "c"; a url with no slash is used whole.
    val slug = url.substringAfterLast("/")
    val store = MKApp.instance!!.sessionStore
    candidateResult.element = store.findBySlug(slug)
    if (candidateResult.element == null) {
        // Not stored locally yet: refresh from the server and wait for the request to finish.
        val requestRef = Ref.ObjectRef<Any?>()
        val deferred = CompletableDeferred<Unit>()
        // The completion handler is registered before the request starts, so it is in place
        // however quickly UserCallback completes the deferred.
        deferred.invokeOnCompletion(ResultCallbackLoader(deferred, requestRef, 0))
        requestRef.element = MKApp.instance!!.dataManager.requestUrl(
            UserService.getGroupsArray(),
            UserCallback(deferred, 0)
        )
        // The coroutine suspends here until UserCallback completes the deferred.
        deferred.await()
    }
    // The lookup repeats even when the first one matched, so a found item is read twice.
    candidateResult.element = store.findBySlug(slug)
    if (candidateResult.element == null) {
        val configurer = VideoIntentConfigurer(url, 4)
        val intent = Intent(activity, WebActivity::class.java)
        configurer.invoke(intent)
        activity.startActivity(intent, null)
        activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
    } else {
        val extrasSetter = IntentExtrasSetter(1, candidateResult)
        val intent = Intent(activity, AgendaDetailActivity::class.java)
        extrasSetter.invoke(intent)
        activity.startActivity(intent, null)
        activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
    }
}
