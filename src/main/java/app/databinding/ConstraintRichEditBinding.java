/*
 * Holds the views of a rich-text message screen: an editor, two buttons, an image, a progress bar,
 * a refreshable list with an empty-state holder and an extended floating action button. The
 * constructor stores them and adds two chat names, list and inputContainer, that point at the
 * recycler view and the input row container.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import common.EmptyViewBinding;
import pl.elnobex.mkonferencja.view.RichEditText;

public final class ConstraintRichEditBinding {
    public final RichEditText editText;
    public final EmptyViewBinding content;
    public final MaterialButton primaryButton, secondaryButton;
    public final LinearLayout container;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final ExtendedFloatingActionButton extendedFab;
    public final SwipeRefreshLayout refreshLayout;
    /** The message list and the input row under the names the chat uses. */
    public final View list;
    public final LinearLayout inputContainer;

    /**
     * The rootLayout argument is not stored, so the holder exposes no root view.
     */
    public ConstraintRichEditBinding(ConstraintLayout rootLayout,
            ExtendedFloatingActionButton extendedFab, RichEditText editText, EmptyViewBinding content,
            MaterialButton primaryButton, MaterialButton secondaryButton, ImageView imageView,
            LinearLayout container, ProgressBar progressBar, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout) {
        this.editText = editText;
        this.content = content;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.imageView = imageView;
        this.container = container;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.extendedFab = extendedFab;
        this.refreshLayout = refreshLayout;
        // list holds the same RecyclerView as recyclerView but typed as View, so code that needs
        // the adapter or layout manager has to use recyclerView or cast.
        this.list = recyclerView;
        this.inputContainer = container;
    }

}
