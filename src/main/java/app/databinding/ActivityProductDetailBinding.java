package app.databinding;

import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the product detail screen (activity_product_detail): the product image and
 * back button, the title, description, option list and footer texts, the action button and the
 * floating button.
 */
public final class ActivityProductDetailBinding {
    public final ScrollView root;
    public final ScrollView rootScroll;
    public final MaterialButton actionButton;
    public final FloatingActionButton fab;
    public final AppCompatImageButton backButton;
    public final ImageView imageView;
    public final RadioGroup radioGroup;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerView;

    /** The root scroll view is also reachable as rootScroll. */
    public ActivityProductDetailBinding(ScrollView root, ScrollView rootScroll,
            MaterialButton actionButton, FloatingActionButton fab, AppCompatImageButton backButton,
            ImageView imageView, RadioGroup radioGroup, TextView titleText, TextView subtitleText,
            TextView footerView) {
        this.root = root;
        this.rootScroll = rootScroll;
        this.actionButton = actionButton;
        this.fab = fab;
        this.backButton = backButton;
        this.imageView = imageView;
        this.radioGroup = radioGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerView = footerView;
    }

    public ScrollView getRoot() {
        return root;
    }
}
