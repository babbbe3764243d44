/*
 * Inflates a FrameLayout-rooted list layout and binds it in one step, failing fast when a required
 * child is absent. The content view is wrapped in an EmptyViewBinding, and the getters expose the
 * stored fields under the names the screens read.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.EmptyViewBinding;
import pl.elnobex.mkonferencja.R;
import androidx.viewbinding.ViewBindings;

public final class FrameListRefreshFragmentBinding {
    public final EmptyViewBinding content;

    public final ListView list;

    public final FrameLayout rootLayout;

    public final SwipeRefreshLayout refreshLayout;

    public FrameListRefreshFragmentBinding(FrameLayout rootLayout, EmptyViewBinding content,
            ListView list, SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    public static FrameListRefreshFragmentBinding inflate(
            LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The layout is named by a literal resource id, and the view is not attached to viewGroup,
        // so the caller adds the returned root itself.
        View view = layoutInflater.inflate(2131558528, viewGroup, false);
        // i tracks the id being looked up, so the exception below names the first of content, list
        // and refresh_layout that is missing.
        int i = R.id.content;
        View contentView = ViewBindings.findChildViewById(view, R.id.content);
        if (contentView != null) {
            // content must be a TextView; any other view class makes this cast throw
            // ClassCastException.
            TextView textView = (TextView) contentView;
            // The same TextView fills both view arguments of EmptyViewBinding.
            EmptyViewBinding emptyViewBinding = new EmptyViewBinding(textView, textView, 28);
            i = R.id.list;
            ListView listView = (ListView) ViewBindings.findChildViewById(view, R.id.list);
            if (listView != null) {
                i = R.id.refresh_layout;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.refresh_layout);
                if (swipeRefreshLayout != null) {
                    // The inflated root must be a FrameLayout for this cast to succeed.
                    FrameLayout frameLayout = (FrameLayout) view;
                    return new FrameListRefreshFragmentBinding(frameLayout, emptyViewBinding, listView, swipeRefreshLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /** The root view, a FrameLayout. */
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /** The empty-state binding, read as emptyView by the screens. */
    public EmptyViewBinding getEmptyView() {
        return content;
    }

    /** The list, read as listView by the screens. */
    public ListView getListView() {
        return list;
    }

    /** The refresh layout, read as swipeRefresh by the screens. */
    public SwipeRefreshLayout getSwipeRefresh() {
        return refreshLayout;
    }
}
