package app.views;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain setup of a vertical list.
 */
public final class ListStyler {

    private ListStyler() {
    }

    /**
     * A list without a layout manager gets a vertical one.
     */
    public static void apply(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
    }
}
