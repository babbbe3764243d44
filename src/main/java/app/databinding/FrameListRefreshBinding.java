package app.databinding;

import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.EmptyViewBinding;

/**
 * Holds a frame-rooted list screen: the list, its empty-state view, refresh container and root
 * layout.
 */
public final class FrameListRefreshBinding {
    public final EmptyViewBinding content;

    public final ListView list;

    public final FrameLayout rootLayout;

    public final SwipeRefreshLayout refreshLayout;

    public FrameListRefreshBinding(FrameLayout rootLayout, EmptyViewBinding content, ListView list,
            SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

}
