package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the about screen: the contact button, the app logo and brand images, the app
 * name, the version line and the about text.
 */
public final class AboutBinding {
    public final LinearLayout root;
    public final MaterialButton actionButton;
    public final ImageView logoImage, brandImage;
    public final TextView titleText, versionText, subtitleText;

    /**
     * The two ImageViews and the three TextViews are matched by position: logo before brand image,
     * then app name, version and about text.
     */
    public AboutBinding(LinearLayout root, MaterialButton actionButton, ImageView logoImage,
            ImageView brandImage, TextView titleText, TextView versionText,
            TextView subtitleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.logoImage = logoImage;
        this.brandImage = brandImage;
        this.titleText = titleText;
        this.versionText = versionText;
        this.subtitleText = subtitleText;
    }
}
