package app.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the event list screen: three action buttons, the list in its refresh
 * container, and the text shown when the list is empty.
 */
public final class EventListBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialButton button, secondButton, thirdButton;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView subtitle, emptyView;

    /** The subtitle, which tells that there are no events, is also reachable as emptyView. */
    public EventListBinding(ConstraintLayout rootLayout, MaterialButton button,
            MaterialButton secondButton, MaterialButton thirdButton, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout, TextView subtitle) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.subtitle = subtitle;
        this.emptyView = subtitle;
    }
}
