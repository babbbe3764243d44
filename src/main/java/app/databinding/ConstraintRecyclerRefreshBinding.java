/*
 * Holds a refreshable recycler screen's views: a ConstraintLayout root, an empty-state holder, a
 * RecyclerView and a SwipeRefreshLayout, all set once through the constructor.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.EmptyViewBinding;

public final class ConstraintRecyclerRefreshBinding {
    public final ConstraintLayout rootLayout;

    /** The root layout under the name the screens read it by. */
    public final ConstraintLayout root;

    public final EmptyViewBinding content;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * root duplicates rootLayout from the single rootLayout argument, so the two names can never
     * point at different views.
     */
    public ConstraintRecyclerRefreshBinding(ConstraintLayout rootLayout,
            EmptyViewBinding content, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.root = rootLayout;
        this.content = content;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
