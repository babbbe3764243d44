package app.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the photo booth: the card with the taken photo, the share and retake
 * buttons, and the button that takes a photo.
 */
public final class PhotoBoothBinding {
    public final ConstraintLayout root;
    public final MaterialButton firstButton, shareButton;
    public final MaterialButton secondButton, retakeButton;
    public final MaterialCardView card, placeholderView;
    public final FloatingActionButton fab;
    public final ImageView imageView, photoView;

    /**
     * The first button shares and the second retakes; the card is the photo's placeholder and
     * the image view shows the photo. Each is also reachable under that second name.
     */
    public PhotoBoothBinding(ConstraintLayout root, MaterialButton firstButton,
            MaterialButton secondButton, MaterialCardView card, FloatingActionButton fab,
            ImageView imageView) {
        this.root = root;
        this.firstButton = firstButton;
        this.shareButton = firstButton;
        this.secondButton = secondButton;
        this.retakeButton = secondButton;
        this.card = card;
        this.placeholderView = card;
        this.fab = fab;
        this.imageView = imageView;
        this.photoView = imageView;
    }

    /**
     * The views shown once a photo is ready, under the names the panel step reads them by: the
     * photo's card, the share button and the retake button.
     */
    public MaterialCardView getLoading() {
        return card;
    }

    public MaterialButton getContent() {
        return firstButton;
    }

    public MaterialButton getError() {
        return secondButton;
    }
}
