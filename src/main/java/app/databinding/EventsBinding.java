package app.databinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.EmptyViewBinding;

/**
 * Holds the views of the events list: the list in its refresh container and the empty-state text.
 */
public final class EventsBinding {
    public final RelativeLayout rootLayout;
    public final EmptyViewBinding content;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    public EventsBinding(RelativeLayout rootLayout, EmptyViewBinding content,
            RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
