package fragments;

import android.view.View;

import app.screens.AlbumClickListener;
import app.screens.GalleryListFragment;

/**
 * Click listener of the gallery list (fragment); kind 0 is a photo row (opened by the row's
 * ClickDispatcher, or saved from the view's tags), kind 1 the add button (opens the photo upload
 * for the current album). The clicks are handled as AlbumClickListener handles them.
 */
public final class GalleryClickHandler implements View.OnClickListener {
    public final Object fragment;
    public final int kind;

    public GalleryClickHandler(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        new AlbumClickListener((GalleryListFragment) this.fragment, this.kind).onClick(view);
    }
}
