package fragments

/**
 * Saves the favourite state of an agenda item chosen in the session list, under the name the list's click handler
 * uses: the same work as NotificationCleanupCoroutine (the store write on the IO dispatcher, the un-starred item
 * dropped from a favourites-only list, the reminders planned again when they cover the favourites only).
 */
typealias AgendaFavoriteCoroutine = app.screens.NotificationCleanupCoroutine
