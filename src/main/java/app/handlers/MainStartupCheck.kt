/*
 * On startup, looks in the local database for a logged-in cloud account tied to the current
 * conference. If there is none, it asks ConferenceSyncManager to fetch the conference with its
 * addresses and ignores the callback result. MainStartupCheck wraps this check as a suspend lambda
 * that a coroutine can launch.
 */
package app.handlers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.activities.MainActivity
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager

internal suspend fun checkMainStartup(activity: MainActivity) {
    var shouldFetch = false
    withContext(Dispatchers.IO) {
        val db = MKApp.instance!!.sessionStore.writableDatabase
        // Only rows with current=1 are selected. The id comes from the first row, or is -1 when no
        // conference is current.
        val conference = db.query("Conference", arrayOf<String>(), "current=?",
            arrayOf<String>("1"),
            null, null, null, null,
        ).use {
            if (it.moveToFirst()) {
                ConferenceBuilder().buildEntity(it).id
            } else {
                -1L
            }
        }
        // A limit of "1" suffices because only the existence of a row matters. shouldFetch becomes
        // true when no logged-in account exists for that conference id.
        db.query("CloudAccount", arrayOf<String>(), "loggedIn=? AND conferenceId=?", arrayOf<String>("1",
            conference.toString()),
            null, null, null, "1",
        ).use {
            shouldFetch = !it.moveToFirst()
        }
    }
    // The fetch starts back on the caller's dispatcher, after the IO block has closed both
    // cursors.
    if (shouldFetch) {
        ConferenceSyncManager(activity).fetchConferenceWithAddresses(
            ConferenceSyncManager.ResponseCallback<Any?> { _, _ -> },
        )
    }
}

/**
 * The coroutine body that MainActivity launches when it is created: runs [checkMainStartup].
 */
class MainStartupCheck(private val activity: MainActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the call simply delegates to checkMainStartup.
     */
    override suspend fun invoke(scope: CoroutineScope) = checkMainStartup(activity)
}
