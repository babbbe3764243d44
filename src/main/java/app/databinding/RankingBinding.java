package app.databinding;

import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.EmptyViewBinding;

/**
 * Holds the views of the daily ranking tab: the ranking list in its refresh container and the
 * empty-state text.
 */
public final class RankingBinding {
    public final ConstraintLayout root;
    public final EmptyViewBinding emptyBinding, content;
    public final ListView listView;
    public final SwipeRefreshLayout refreshLayout, refreshContainer;

    /** The empty-state block is also content, and the refresh container also refreshContainer. */
    public RankingBinding(ConstraintLayout root, EmptyViewBinding emptyBinding, ListView listView,
            SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.emptyBinding = emptyBinding;
        this.content = emptyBinding;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.refreshContainer = refreshLayout;
    }
}
