package fragments;

import android.view.View;

import app.adapters.ActionListener;
import app.screens.AlbumClickListener;
import app.screens.GalleryListFragment;

/**
 * Click listener of the gallery list (fragment); kind 0 is a photo row (the row's ClickDispatcher
 * kind 15 opens the item from the fragment's list), kind 1 the add button (opens the photo upload
 * for the current album). Direct clicks are handled as AlbumClickListener handles them.
 */
public class GalleryClickHandler implements View.OnClickListener, ActionListener {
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
