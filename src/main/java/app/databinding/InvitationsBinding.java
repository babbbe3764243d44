package app.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import common.EmptyViewBinding;

/**
 * Holds the views of the invitations and matching lists: the list in its refresh container, the
 * empty-state block and text, and the floating button.
 */
public final class InvitationsBinding {
    public final FrameLayout rootView;
    public final EmptyViewBinding emptyBinding;
    public final FloatingActionButton fab;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout, swipeRefresh;
    public final TextView emptyText;

    /** The refresh container is reachable as refreshLayout and as swipeRefresh. */
    public InvitationsBinding(FrameLayout rootView, EmptyViewBinding emptyBinding,
            FloatingActionButton fab, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
            TextView emptyText) {
        this.rootView = rootView;
        this.emptyBinding = emptyBinding;
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.swipeRefresh = refreshLayout;
        this.emptyText = emptyText;
    }
}
