/*
 * Holds the views of two different layouts in one shape: one constructor takes a ScrollView form,
 * the other a ConstraintLayout message screen, and both fill the same slots. The slots are typed
 * as View or ViewGroup so either set fits, which means the class behind a slot depends on which
 * constructor built the holder. Both constructors end by aliasing progressBar to imageView and
 * messageInput to fab.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ScrollViewFormBinding {
    public final MaterialButton actionButton;
    public final View fab;
    public final View backButton;
    public final View rootScroll;

    public final View imageView;
    public final ViewGroup radioGroup;

    public final View titleText;

    public final View subtitleText;
    public final View footerView;

    /** The imageView and fab slots under the names the wall message screen reads them by. */
    public final View progressBar;
    public final View messageInput;

    /**
     * ScrollView constructor: rootLayout is not stored, and progressBar ends up holding an
     * ImageView and messageInput a FloatingActionButton.
     */
    public ScrollViewFormBinding(ScrollView rootLayout, ScrollView rootScroll,
            MaterialButton actionButton, FloatingActionButton fab, AppCompatImageButton backButton,
            ImageView imageView, RadioGroup radioGroup, TextView titleText,
            TextView subtitleText, TextView footerView) {
        this.rootScroll = rootScroll;
        this.actionButton = actionButton;
        this.fab = fab;
        this.backButton = backButton;
        this.imageView = imageView;
        this.radioGroup = radioGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerView = footerView;
        this.progressBar = imageView;
        this.messageInput = fab;
    }

    /**
     * Message-screen constructor: fab receives a TextInputEditText, imageView a ProgressBar,
     * radioGroup a RecyclerView, subtitleText a SwipeRefreshLayout and rootScroll an
     * ExtendedFloatingActionButton; rootLayout is not stored.
     */
    public ScrollViewFormBinding(ConstraintLayout rootLayout,
            ExtendedFloatingActionButton rootScroll, TextInputEditText fab,
            MaterialButton actionButton, ConstraintLayout backButton, ProgressBar imageView,
            RecyclerView radioGroup, ConstraintLayout titleText, SwipeRefreshLayout subtitleText,
            TextInputLayout footerView) {
        this.rootScroll = rootScroll;
        this.fab = fab;
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.imageView = imageView;
        this.radioGroup = radioGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerView = footerView;
        // Here progressBar is a real ProgressBar, so a cast to ProgressBar succeeds only for
        // holders built by this constructor.
        this.progressBar = imageView;
        this.messageInput = fab;
    }

}
