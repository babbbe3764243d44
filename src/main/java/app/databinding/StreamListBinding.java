package app.databinding;

import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.EmptyViewBinding;

/**
 * Holds the views of the global ranking tab: the ranking list in its refresh container and the
 * empty-state text.
 */
public final class StreamListBinding {
    public final ConstraintLayout root;
    public final EmptyViewBinding empty, emptyState;
    public final ListView list;
    public final SwipeRefreshLayout refreshLayout;

    /** The empty-state block is reachable as empty and as emptyState. */
    public StreamListBinding(ConstraintLayout root, EmptyViewBinding empty, ListView list,
            SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.empty = empty;
        this.emptyState = empty;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }
}
