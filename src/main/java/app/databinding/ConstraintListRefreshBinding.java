/*
 * Holds a ListView, a SwipeRefreshLayout and an empty-state holder under a ConstraintLayout root,
 * filled only through the constructor.
 */
package app.databinding;

import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.EmptyViewBinding;

public final class ConstraintListRefreshBinding {
    public final EmptyViewBinding content;

    public final ConstraintLayout rootLayout;

    /** The root layout under the name the screens read it by. */
    public final ConstraintLayout root;

    public final ListView list;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * rootLayout and root are set from the same argument, so both names always refer to one view.
     */
    public ConstraintListRefreshBinding(ConstraintLayout rootLayout,
            EmptyViewBinding content,
            ListView list,
            SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.root = rootLayout;
        this.content = content;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

}
