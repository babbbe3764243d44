/*
 * Holds a ConstraintLayout root and its RecyclerView, both stored as given by the constructor with
 * no lookup or inflation of its own.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintRecyclerBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;

    public ConstraintRecyclerBinding(ConstraintLayout root, RecyclerView recyclerView) {
        this.rootLayout = root;
        this.recyclerView = recyclerView;
    }
}
