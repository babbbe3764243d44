package app.screens

/**
 * Reads the event's hotels from the event database into owner.items, through the hotel list's
 * loading step (ChatListLoadCoroutine). Runs off the main thread (HotelListUpdater calls it on the
 * IO dispatcher); nothing here refreshes the view.
 */
fun loadHotelsInBackground(owner: HotelListFragment) {
    ChatListLoadCoroutine(owner, null).invokeSuspend(Unit)
}
