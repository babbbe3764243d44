/*
 * Applies a favorite toggle on an agenda item. It adds or removes the item in the session store on
 * the IO dispatcher, and on removal it also drops the item from the list when showAltEmptyText is
 * set. Then it reschedules agenda alarms if the stored notify_type is notify_type_fav.
 */
package app.screens

import app.model.AgendaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.manager.EncryptedPrefs

class NotificationCleanupCoroutine(
    private val favorite: Boolean,
    private val listFragment: ItemListFragment,
    private val item: AgendaItem
) {

    suspend operator fun invoke() {
        val store = MKApp.instance!!.sessionStore
        // Failures of the store tasks or the list update are swallowed, so the alarm step below
        // still runs.
        try {
            if (favorite) {
                withContext(Dispatchers.IO) {
                    AddFavoriteTask(store, item)()
                }
            } else {
                withContext(Dispatchers.IO) {
                    RemoveFavoriteTask(store, item)()
                }
                try {
                    if (listFragment.showAltEmptyText) {
                        // Matches by id rather than by reference; if none matches, d is null.
                        val d = listFragment.items?.find { it -> (it as AgendaItem).id == item.id }
                        listFragment.items?.remove(d)
                        listFragment.showItems(listFragment.items)
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }

        val context = listFragment.activity
        if (context != null) {
            // Settings are kept per credentials value, in a prefs file named config_ plus that
            // value.
            val prefsName = "config_" + MKApp.instance!!.credentials.value
            val type = EncryptedPrefs(prefsName, false).getString("notify_type", "notify_type_none")
            if ("notify_type_fav" == type) {
                // Falls back to UTC when the screen has no config or the config has no timezone.
                val timezone = listFragment.appConfig?.timezone ?: "UTC"
                AgendaAlarmScheduler.scheduleAlarms(1, context, timezone)
            }
        }
    }

}
