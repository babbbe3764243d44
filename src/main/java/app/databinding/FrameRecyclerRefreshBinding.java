/*
 * Holds a refreshable recycler screen's empty-state holder, RecyclerView and SwipeRefreshLayout,
 * with getListContainer giving the refresh layout under another name.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.EmptyViewBinding;

public final class FrameRecyclerRefreshBinding {
    public final EmptyViewBinding content;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * The frameLayout argument is not stored, so this holder gives no access to its root.
     */
    public FrameRecyclerRefreshBinding(FrameLayout frameLayout, EmptyViewBinding content,
            RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        this.content = content;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }


    /** The list with its refresh container, hidden while a single entry's details show instead. */
    public SwipeRefreshLayout getListContainer() {
        return refreshLayout;
    }
}
