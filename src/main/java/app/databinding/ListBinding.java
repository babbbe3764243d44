package app.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the speakers list: the list in its refresh container, the button and
 * floating button, the frame around the list, and the text shown when the list is empty.
 */
public final class ListBinding {
    public final ConstraintLayout root;
    public final MaterialButton button;
    public final FloatingActionButton fab;
    public final FrameLayout layout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView titleView, emptyView;

    /** The title text, which tells that the list is empty, is also reachable as emptyView. */
    public ListBinding(ConstraintLayout root, MaterialButton button, FloatingActionButton fab,
            FrameLayout layout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
            TextView titleView) {
        this.root = root;
        this.button = button;
        this.fab = fab;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
        this.emptyView = titleView;
    }
}
