package app.screens;

/**
 * The gallery list's listener as GalleryListFragment names it: kind 0 for the photo rows, kind 1
 * for the add button.
 */
public final class GalleryClickHandler extends fragments.GalleryClickHandler {

    public GalleryClickHandler(GalleryListFragment fragment, int kind) {
        super(fragment, kind);
    }
}
