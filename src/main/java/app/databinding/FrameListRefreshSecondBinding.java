/*
 * Holds a FrameLayout root, a ListView, a SwipeRefreshLayout and an empty-state holder for a
 * search list, with one getter for the empty state.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.EmptyViewBinding;

public final class FrameListRefreshSecondBinding {
    public final EmptyViewBinding content;

    public final ListView list;

    public final FrameLayout rootLayout;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * All four arguments are stored as given; getEmptyView returns content itself.
     */
    public FrameListRefreshSecondBinding(FrameLayout rootLayout, EmptyViewBinding content,
            ListView list, SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    /** The empty-state holder, under the name the search list reads it by. */
    public EmptyViewBinding getEmptyView() {
        return content;
    }
}
