package gallery

import pl.elnobex.mkonferencja.admin.AdminGalleryActivity
import pl.elnobex.mkonferencja.manager.ContentApi

/**
 * Creates the upload manager of the admin gallery screen the first time it is needed (kind 0).
 */
class AlbumsInitializer(private val activity: AdminGalleryActivity, private val kind: Int) : () -> ContentApi {
    override fun invoke(): ContentApi = ContentApi(activity)
}
