/*
 * Holds a RelativeLayout root, an empty-state holder and a RecyclerView, each stored as given by
 * the constructor.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import common.EmptyViewBinding;

public final class RelativeRecyclerBinding {
    public final EmptyViewBinding content;

    public final RecyclerView recyclerView;

    public final RelativeLayout rootLayout;

    /**
     * There is no refresh layout here, and content is the only empty-state reference.
     */
    public RelativeRecyclerBinding(RelativeLayout rootLayout,
            EmptyViewBinding content, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.recyclerView = recyclerView;
    }

}
