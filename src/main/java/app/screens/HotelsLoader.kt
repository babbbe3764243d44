package app.screens

import app.models.Hotel
import pl.elnobex.mkonferencja.MKApp

/**
 * Reads the event's hotels from the event database into owner.items. Runs off the main thread
 * (HotelListUpdater calls it on the IO dispatcher); nothing here refreshes the view.
 */
@Suppress("UNCHECKED_CAST")
fun loadHotelsInBackground(owner: HotelListFragment) {
    owner.items = MKApp.instance!!.sessionStore.hotels as ArrayList<Hotel>
}
