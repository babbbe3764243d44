package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import common.EmptyViewBinding;

/**
 * Holds the views of the news feed screen: the category spinner and the row around it, the feed
 * list in its refresh container, the empty-state text and the floating button.
 */
public final class RefreshBinding {
    public final RelativeLayout root;
    public final EmptyViewBinding emptyState;
    public final FloatingActionButton fab;
    public final RecyclerView recyclerView;
    public final Spinner spinner;
    public final LinearLayout hint;
    public final SwipeRefreshLayout refreshLayout;

    public RefreshBinding(RelativeLayout root, EmptyViewBinding emptyState,
            FloatingActionButton fab, RecyclerView recyclerView, Spinner spinner,
            LinearLayout hint, SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.emptyState = emptyState;
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.spinner = spinner;
        this.hint = hint;
        this.refreshLayout = refreshLayout;
    }
}
