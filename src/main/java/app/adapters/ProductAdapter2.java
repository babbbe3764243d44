package app.adapters;

import adapters.GalleryRecyclerViewAdapter;

import app.screens.SearchQueryListener;

import android.view.View;

import fragments.GalleryClickHandler;

import java.util.List;

/**
 * The floor plans of ProductsFragment: one row per plan with its picture, title, share and save
 * buttons (the buttons' clicks go to itemAction, which opens or saves the photo named by their
 * tags). A tap on a row opens the plans in the full-screen viewer; the row's ClickDispatcher
 * (kind 15) reads the fragment and kind of the listener.
 */
public final class ProductAdapter2 extends GalleryRecyclerViewAdapter {

    public ProductAdapter2(List items, SearchQueryListener listener, View.OnClickListener itemAction, boolean gridMode) {
        super(items, itemAction, new GalleryClickHandler(listener.fragment, listener.type), gridMode);
    }
}
