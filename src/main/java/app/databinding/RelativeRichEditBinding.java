/*
 * Holds the views of a wall screen with a rich-text editor, two buttons, an image preview, a
 * progress bar and a refreshable list with an empty state, under a RelativeLayout root. The
 * constructor stores each view and repeats three of them under the wall's names.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import common.EmptyViewBinding;
import pl.elnobex.mkonferencja.view.RichEditText;

/**
 * Unlike the constraint-rooted rich-edit holder, this one keeps its root in rootLayout.
 */
public final class RelativeRichEditBinding {
    public final RichEditText editText;
    public final EmptyViewBinding content;
    public final MaterialButton primaryButton, secondaryButton;
    public final LinearLayout container;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootLayout;
    public final SwipeRefreshLayout refreshLayout;
    /** The empty-state block, image preview and refresh container under the names the wall uses. */
    public final EmptyViewBinding emptyView;
    public final ImageView imagePreview;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * All arguments are kept, including rootLayout.
     */
    public RelativeRichEditBinding(RelativeLayout rootLayout, RichEditText editText,
            EmptyViewBinding content, MaterialButton primaryButton, MaterialButton secondaryButton,
            ImageView imageView, LinearLayout container, ProgressBar progressBar,
            RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        this.editText = editText;
        this.content = content;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.imageView = imageView;
        this.container = container;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        // emptyView, imagePreview and swipeRefresh are the same objects as content, imageView and
        // refreshLayout, so work through either name affects one view.
        this.emptyView = content;
        this.imagePreview = imageView;
        this.swipeRefresh = refreshLayout;
    }
}
