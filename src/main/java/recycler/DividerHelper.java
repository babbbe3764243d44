package recycler;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Line dividers between the rows of a list.
 */
public final class DividerHelper {

    private DividerHelper() {
    }

    /**
     * Adds a divider under each row and returns it, so that it can be removed again.
     */
    public static RecyclerView.ItemDecoration addDivider(RecyclerView recyclerView) {
        DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(decoration);
        return decoration;
    }
}
