/*
 * Holds the views of a screen with a floating action button, a header, a list and two panels, plus
 * drawer-facing aliases. It has no inflate or bind, so whoever inflates the layout looks up the
 * views and passes them to the constructor.
 */
package app.databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

import panel.PanelBinding;

public final class ConstraintFabBinding {
    public final FloatingActionButton fab;
    public final ImageButton backButton;
    public final ShapeableImageView avatarImage;
    public final ImageView imageView;
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final RelativeLayout headerLayout;
    public final TextView titleText, subtitleText, dateText;
    /**
     * Panel holders passed in by the caller and stored as given.
     */
    public final PanelBinding primaryPanel, secondaryPanel;
    /**
     * The only root reference; the constructor stores its rootLayout argument here.
     */
    public final ConstraintLayout rootLayout;
    /** The drawer's names for the user header, its name line and its company line. */
    public final RelativeLayout profileHeader;
    public final TextView profileName, profileDetails;

    /**
     * profileHeader, profileName and profileDetails are the same objects as headerLayout,
     * titleText and dateText, so changing one changes what the other name shows; subtitleText has
     * no alias.
     */
    public ConstraintFabBinding(ConstraintLayout rootLayout, FloatingActionButton fab,
            ImageButton backButton, ImageView imageView, ShapeableImageView avatarImage,
            LinearLayout container, RecyclerView recyclerView, RelativeLayout headerLayout,
            TextView titleText, TextView subtitleText, TextView dateText,
            PanelBinding primaryPanel, PanelBinding secondaryPanel) {
        this.fab = fab;
        this.backButton = backButton;
        this.imageView = imageView;
        this.avatarImage = avatarImage;
        this.container = container;
        this.recyclerView = recyclerView;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryPanel = primaryPanel;
        this.secondaryPanel = secondaryPanel;
        this.rootLayout = rootLayout;
        this.dateText = dateText;
        this.profileHeader = headerLayout;
        this.profileName = titleText;
        this.profileDetails = dateText;
    }

}
