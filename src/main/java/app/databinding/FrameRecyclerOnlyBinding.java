/*
 * Holds a FrameLayout root and its RecyclerView, both stored once by the constructor with no
 * inflation or lookup here.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameRecyclerOnlyBinding {
    public final FrameLayout rootLayout;
    public final RecyclerView recyclerView;

    public FrameRecyclerOnlyBinding(FrameLayout root, RecyclerView recyclerView) {
        this.rootLayout = root;
        this.recyclerView = recyclerView;
    }
}
