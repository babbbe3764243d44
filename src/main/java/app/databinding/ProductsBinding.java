/*
 * Builds the view holder for the floor plans list. inflate creates the layout's view tree and
 * passes it to bind. bind finds the three required children by id and either builds the holder or
 * throws for the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import common.EmptyViewBinding;
import pl.elnobex.mkonferencja.R;

/**
 * Holds the views of the floor plans list: the list in its refresh container and the empty-state
 * text. It is also a HeaderRefreshBinding.
 */
public final class ProductsBinding extends HeaderRefreshBinding {
    public final FrameLayout root;
    public final EmptyViewBinding emptyView, emptyState;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    public ProductsBinding(FrameLayout root, EmptyViewBinding emptyView,
            SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView) {
        // The superclass field refreshLayout gets the same view as swipeRefresh, so code holding a
        // HeaderRefreshBinding can stop this screen's spinner.
        super(swipeRefresh);
        this.root = root;
        this.emptyView = emptyView;
        this.emptyState = emptyView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ProductsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, parent only supplies layout parameters, and the caller must add
        // the returned root to a container itself.
        return bind(inflater.inflate(R.layout.fragment_products, parent, false));
    }

    /** Looks up each child; the first missing one throws, naming its id. */
    public static ProductsBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the missing
        // view's id, so a single throw site can report it.
        missingId: {
            id = R.id.content;
            View emptyViewView = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewView == null) {
                break missingId;
            }
            EmptyViewBinding emptyView = EmptyViewBinding.bind(emptyViewView);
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
            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new ProductsBinding((FrameLayout) rootView, emptyView, swipeRefresh,
                    recyclerView);
        }
        // For example, if only the list is missing, id is R.id.recyclerView and the message names
        // that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
