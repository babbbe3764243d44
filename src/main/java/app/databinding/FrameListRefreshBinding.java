/*
 * Holds a FrameLayout-rooted list screen's views, a ListView, a SwipeRefreshLayout and an
 * empty-state holder, each reachable under two names.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.EmptyViewBinding;

public final class FrameListRefreshBinding {
    public final EmptyViewBinding content;

    public final ListView list;

    public final FrameLayout rootLayout;

    public final SwipeRefreshLayout refreshLayout;

    /** The root, the empty-state block and the refresh container under the names some screens use. */
    public final FrameLayout root;
    public final EmptyViewBinding emptyView;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Each view is stored twice from one argument: root equals rootLayout, emptyView equals
     * content and swipeRefresh equals refreshLayout, so either name may be used interchangeably.
     */
    public FrameListRefreshBinding(FrameLayout rootLayout, EmptyViewBinding content, ListView list,
            SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.root = rootLayout;
        this.emptyView = content;
        this.swipeRefresh = refreshLayout;
    }

}
