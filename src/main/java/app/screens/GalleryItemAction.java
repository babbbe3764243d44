package app.screens;

import android.view.View;

/**
 * The share and save buttons of a gallery row: the photo named by the button's tag is
 * downloaded, then saved when the button carries the "save" tag and shared otherwise
 * (AlbumClickListener kind 0).
 */
public final class GalleryItemAction implements View.OnClickListener {
    public final GalleryListFragment fragment;
    public final int kind;

    public GalleryItemAction(GalleryListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        new AlbumClickListener(this.fragment, this.kind).onClick(view);
    }
}
