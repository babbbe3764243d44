/*
 * Loads albums into a Ref holder on the IO dispatcher, then fills the album spinner with them plus
 * a trailing placeholder. It picks the current album by matching albumId, shows a per-user photo
 * limit label only for non-admins when a limit is set, and preselects that album in the spinner.
 */
package app.admin.ui

import android.view.View
import app.network.callbacks.UserService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity
import pl.elnobex.mkonferencja.model.Item

internal suspend fun AdminGalleryActivity.albumSpinnerCoroutine() {
    val holder = Ref.ObjectRef<List<Item>>()
    withContext(Dispatchers.IO, AlbumLoadCoroutine(holder))

    // With no albums the whole card is hidden and this.album keeps whatever value it had before.
    if (holder.element.isEmpty()) {
        binding.card.visibility = View.GONE
    } else {
        // Placeholder entry appended after the loaded albums
        val album = Item()
        album.itemId = -1
        album.title = getString(R.string.select_album)
        val albums = holder.element + listOf(album)
        val albumSpinner = binding.spinnerAlbums
        albumSpinner.setItems(albums)

        // Null when no entry matches albumId; the placeholder is chosen only when albumId is -1.
        this.album = albums.firstOrNull { it.itemId == albumId }
        val value = this.album
        if (!UserService.isAdmin() && value != null && value.limitPerUser > 0) {
            binding.label.visibility = View.VISIBLE
            val textView = binding.label
            textView.text = getString(R.string.photos_per_user, this.album?.limitPerUser ?: 0)
        } else {
            binding.label.visibility = View.GONE
        }
        val selected = this.album
        if (selected != null) {
            val albumSpinner2 = binding.spinnerAlbums
            val index = albumSpinner2.items.indexOf(selected)
            if (index > -1) {
                albumSpinner2.selectedIndex = index
                albumSpinner2.setText(albumSpinner2.items[index].toString())
            }
        }
    }
}
