package app.databinding;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The refresh container of a list screen, for code that only starts or stops its spinner. The
 * gallery and floor plan bindings extend it.
 */
public class HeaderRefreshBinding {
    public final SwipeRefreshLayout refreshLayout;

    public HeaderRefreshBinding(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
}
