/*
 * Holds only the RecyclerView; the FrameLayout root passed to the constructor is not kept.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameRecyclerBinding {
    public final RecyclerView recyclerView;

    public FrameRecyclerBinding(FrameLayout rootLayout, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
