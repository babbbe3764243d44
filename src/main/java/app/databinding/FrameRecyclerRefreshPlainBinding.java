/*
 * Holds a FrameLayout root, an empty-state holder, a RecyclerView and a SwipeRefreshLayout, each
 * stored once under a single name.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.EmptyViewBinding;

public final class FrameRecyclerRefreshPlainBinding {
    public final FrameLayout rootLayout;
    public final EmptyViewBinding content;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Every argument is kept as given, including the root, which is stored as rootLayout.
     */
    public FrameRecyclerRefreshPlainBinding(FrameLayout frameLayout, EmptyViewBinding content,
            RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        this.rootLayout = frameLayout;
        this.content = content;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
