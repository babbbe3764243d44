/*
 * Holds the views of the gallery upload form and builds the holder by inflating that form's layout
 * or by binding an existing root. bind walks eight required children in a fixed order inside a
 * labelled block. The first null lookup breaks out with id still naming that view, and the code
 * after the block throws with its resource name. The constructor stores each view once under a
 * generic name and again under the upload screen's names, so buttonGallerySend and sendButton are
 * one button.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.view.SpinnerEditText;

public final class ConstraintCardFormBinding {
    public final SpinnerEditText spinnerInput;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final MaterialButton firstButton, secondButton;
    public final ImageView imageView;
    public final MaterialCardView card;
    public final TextView label;

    /**
     * The root and the gallery upload screen's names for the send buttons and the picked photo.
     */
    public final ConstraintLayout root;
    public final MaterialButton buttonGallerySend, buttonGallerySendAll, sendButton;
    public final ImageView photoImage;
    /** The album picker, under the name the album loader uses. */
    public final SpinnerEditText spinnerAlbums;

    /**
     * Aliases share references, not copies: firstButton, buttonGallerySend and sendButton are the
     * same button, secondButton is buttonGallerySendAll, imageView is photoImage and spinnerInput
     * is spinnerAlbums.
     */
    public ConstraintCardFormBinding(ConstraintLayout rootLayout, MaterialButton firstButton,
            MaterialButton secondButton, MaterialCardView card, TextInputEditText firstInput,
            TextInputEditText secondInput, ImageView imageView, SpinnerEditText spinnerInput,
            TextView label) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.card = card;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.imageView = imageView;
        this.spinnerInput = spinnerInput;
        this.label = label;
        this.root = rootLayout;
        this.buttonGallerySend = firstButton;
        this.buttonGallerySendAll = secondButton;
        this.sendButton = firstButton;
        this.photoImage = imageView;
        this.spinnerAlbums = spinnerInput;
    }

    /** Inflates the gallery upload form and binds its views. */
    public static ConstraintCardFormBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and without attaching, so the root's layout parameters from
        // the XML are not applied and the returned root has no parent until the caller places it.
        return bind(inflater.inflate(R.layout.activity_admin_gallery, null, false));
    }

    /** Looks up each child; the first missing one throws, naming its id. */
    public static ConstraintCardFormBinding bind(View rootView) {
        int id;
        // The label lets each failed lookup skip straight to the throw; a complete set returns
        // from inside the block, so the code after it runs only on a missing view.
        missingId: {
            id = R.id.buttonGallerySend;
            MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = R.id.buttonGallerySendAll;
            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            id = R.id.cardGalleryPhoto;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.editGalleryTitle;
            TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }
            id = R.id.editGalleryDescription;
            TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }
            id = R.id.imageGalleryPhoto;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.spinnerAlbum;
            SpinnerEditText spinnerInput = ViewBindings.findChildViewById(rootView, id);
            if (spinnerInput == null) {
                break missingId;
            }
            id = R.id.textGalleryCounter;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            // rootView must be a ConstraintLayout, or this cast throws ClassCastException after
            // all eight lookups have succeeded.
            return new ConstraintCardFormBinding((ConstraintLayout) rootView, firstButton,
                    secondButton, card, firstInput, secondInput, imageView, spinnerInput, label);
        }
        // Example: with both send buttons and the card present but no title field, id is
        // R.id.editGalleryTitle here and its resource name ends the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
