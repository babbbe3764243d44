package app.admin.ui

import app.screens.GalleryLoadData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.model.Item

/**
 * Reads the gallery albums (the Photo rows kept with photoAlbum -2), by position, into the holder.
 */
class AlbumLoadCoroutine(private val holder: Ref.ObjectRef<List<Item>>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val db = MKApp.instance!!.sessionStore.readableDatabase
        holder.element = GalleryLoadData.readItems(db, "photoAlbum = ?", arrayOf("-2"))
    }
}
