package app.databinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import common.EmptyViewBinding;

/**
 * Holds the views of the chat rooms list: the list in its refresh container, the empty-state text
 * and the button that starts a new chat.
 */
public final class ChatListBinding {
    public final RelativeLayout root;
    public final EmptyViewBinding emptyView, emptyState;
    public final FloatingActionButton fab;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    /** The empty-state block is reachable as emptyView and as emptyState. */
    public ChatListBinding(RelativeLayout root, EmptyViewBinding emptyView,
            FloatingActionButton fab, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.emptyView = emptyView;
        this.emptyState = emptyView;
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
