/*
 * Holds a FrameLayout-rooted refreshable recycler screen's views, with the root reachable as both
 * rootLayout and root.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.EmptyViewBinding;

public final class FrameRecyclerRefreshRootBinding {
    public final FrameLayout rootLayout;

    /** The root layout under the name the screens read it by. */
    public final FrameLayout root;

    public final EmptyViewBinding content;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * root and rootLayout come from the same argument and so always name the same FrameLayout.
     */
    public FrameRecyclerRefreshRootBinding(FrameLayout rootLayout, EmptyViewBinding content,
            RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.root = rootLayout;
        this.content = content;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
