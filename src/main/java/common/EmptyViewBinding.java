package common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds a small block of two views: its root and one inner view. Most screens use it for their
 * empty-state text, where the root and the text are the same TextView (kind 28). The gallery
 * detail screen keeps its pager in it (kind 25), the banner screen its image (kind 24), and an
 * included frame its root alone (kind 23). The inner view is reachable under the names its users
 * give it, typed as it is; a name whose type does not fit the inner view is null.
 */
public final class EmptyViewBinding {
    public final View root;
    public final View view;
    public final int kind;
    public final TextView text, textView, emptyText, emptyMessage, emptyView, message,
            messageView, label, title;
    public final ViewPager2 pager;
    public final ImageView image;

    public EmptyViewBinding(View root, View view, int kind) {
        this.root = root;
        this.view = view;
        this.kind = kind;
        TextView textView = view instanceof TextView ? (TextView) view : null;
        this.text = textView;
        this.textView = textView;
        this.emptyText = textView;
        this.emptyMessage = textView;
        this.emptyView = textView;
        this.message = textView;
        this.messageView = textView;
        this.label = textView;
        this.title = textView;
        this.pager = view instanceof ViewPager2 ? (ViewPager2) view : null;
        this.image = view instanceof ImageView ? (ImageView) view : null;
    }

    /** Wraps an empty-state TextView; the view is both the root and the text. */
    public static EmptyViewBinding bind(View view) {
        return new EmptyViewBinding(view, (TextView) view, 28);
    }

    public View getRoot() {
        return root;
    }

    /** The first of the two views (the root), as the agenda screen reads it. */
    public View getFirst() {
        return root;
    }
}
