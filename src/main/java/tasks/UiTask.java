/*
 * Shows the pull-to-refresh spinner of a fragment's screen: run() searches the fragment's view
 * tree for the first SwipeRefreshLayout and sets it refreshing.
 */
package tasks;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Posted to a list screen's pull-to-refresh layout when a load starts (kind 14 the gallery): the
 * screen's spinner is shown.
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object owner;

    public UiTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // owner must be a Fragment or the cast throws. A fragment with no view yet gives null, the
        // search returns null and nothing is shown.
        SwipeRefreshLayout refreshLayout = findRefreshLayout(((Fragment) this.owner).getView());
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    /**
     * Depth-first, children in index order, so the outermost and earliest layout wins and a null
     * view returns null.
     */
    private static SwipeRefreshLayout findRefreshLayout(View view) {
        if (view instanceof SwipeRefreshLayout) {
            return (SwipeRefreshLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeRefreshLayout found = findRefreshLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
