package app.screens

/**
 * Builds the gallery list screen of a gallery module (type 10) with the module's label and
 * description; reached as GalleryListFragment.newInstance(label = ..., description = ...).
 */
class GalleryListFragmentFactory {

    operator fun invoke(label: String?, description: String?): GalleryListFragment {
        val fragment = GalleryListFragment()
        fragment.setLabel(label)
        fragment.setDescription(description)
        return fragment
    }
}
