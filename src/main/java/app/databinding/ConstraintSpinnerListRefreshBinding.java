/*
 * Holds a ListView, an AppCompatSpinner, a SwipeRefreshLayout and an empty-state holder for a
 * refreshable list screen with a selector, set once through the constructor.
 */
package app.databinding;

import android.widget.ListView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.EmptyViewBinding;

public final class ConstraintSpinnerListRefreshBinding {
    public final EmptyViewBinding content;

    public final ListView list;

    public final AppCompatSpinner spinner;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Only the four child views are kept; the rootLayout argument is dropped.
     */
    public ConstraintSpinnerListRefreshBinding(ConstraintLayout rootLayout,
            EmptyViewBinding content, ListView list, AppCompatSpinner spinner,
            SwipeRefreshLayout refreshLayout) {
        this.content = content;
        this.list = list;
        this.spinner = spinner;
        this.refreshLayout = refreshLayout;
    }

}
