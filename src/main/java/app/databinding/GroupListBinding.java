package app.databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.EmptyViewBinding;

/**
 * Holds the views of a group's event list: the list in its refresh container and the empty-state
 * text.
 */
public final class GroupListBinding {
    public final FrameLayout root;
    public final EmptyViewBinding empty, emptyState;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    /** The empty-state block is reachable as empty and as emptyState. */
    public GroupListBinding(FrameLayout root, EmptyViewBinding empty, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.empty = empty;
        this.emptyState = empty;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
