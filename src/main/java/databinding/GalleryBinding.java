/*
 * Inflates the gallery list layout and binds its views, checking that each required child exists
 * before building the binding. The refresh container is handed to HeaderRefreshBinding through the
 * constructor, so the superclass and the swipeRefresh field refer to one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import common.EmptyViewBinding;
import app.databinding.HeaderRefreshBinding;
import pl.elnobex.mkonferencja.R;

/**
 * Holds the views of the gallery list: the albums in their refresh container, the empty-state text
 * and the add button. It is also a HeaderRefreshBinding.
 */
public final class GalleryBinding extends HeaderRefreshBinding {
    public final RelativeLayout root;
    public final EmptyViewBinding emptyView;
    public final FloatingActionButton fab;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    public GalleryBinding(RelativeLayout root, EmptyViewBinding emptyView, FloatingActionButton fab,
            SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView) {
        // Runs before any field is set, as the superclass constructor must, and passes the same
        // SwipeRefreshLayout that the swipeRefresh field then stores.
        super(swipeRefresh);
        this.root = root;
        this.emptyView = emptyView;
        this.fab = fab;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with parent so layout params are generated but never attaches; the caller adds the
     * returned root where it is needed.
     */
    public static GalleryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.fragment_gallery_list, parent, false));
    }

    /** Looks up each child; the first missing one throws, naming its id. */
    public static GalleryBinding bind(View rootView) {
        int id;
        missingId: {
            // The empty-state view is found under id content and is bound through
            // EmptyViewBinding.bind before the next lookup starts, so its children are bound as
            // soon as it is found.
            id = R.id.content;
            View emptyViewView = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewView == null) {
                break missingId;
            }
            EmptyViewBinding emptyView = EmptyViewBinding.bind(emptyViewView);
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // rootView is cast to RelativeLayout; a layout with another root class throws
            // ClassCastException here rather than the missing-view error.
            return new GalleryBinding((RelativeLayout) rootView, emptyView, fab, swipeRefresh,
                    recyclerView);
        }
        // id still holds the last id tried, for example R.id.fab when the add button is absent, so
        // the message names that view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
