/*
 * Holds the views of a list screen with a selector: an empty-state holder, a ListView, an
 * AppCompatSpinner and a SwipeRefreshLayout.
 */
package app.databinding;

import android.widget.ListView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.EmptyViewBinding;

public final class ConstraintSpinnerListBinding {
    public final EmptyViewBinding content;

    public final ListView list;

    public final AppCompatSpinner spinner;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * rootLayout is accepted but not stored, so no root is reachable from this holder.
     */
    public ConstraintSpinnerListBinding(ConstraintLayout rootLayout, EmptyViewBinding content,
            ListView list, AppCompatSpinner spinner, SwipeRefreshLayout refreshLayout) {
        this.content = content;
        this.list = list;
        this.spinner = spinner;
        this.refreshLayout = refreshLayout;
    }

}
