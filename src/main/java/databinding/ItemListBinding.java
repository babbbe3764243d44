package databinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.EmptyViewBinding;

/**
 * Holds the views of the personal agenda list: the list in its refresh container and the
 * empty-state text.
 */
public final class ItemListBinding {
    public final RelativeLayout root;
    public final EmptyViewBinding emptyView;
    public final RecyclerView list;
    public final SwipeRefreshLayout refreshLayout;

    public ItemListBinding(RelativeLayout root, EmptyViewBinding emptyView, RecyclerView list,
            SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.emptyView = emptyView;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }
}
