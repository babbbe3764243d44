package app.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of the rating dialog: the rating bar and the comment input with its layout.
 */
public final class RatingDialogBinding {
    public final LinearLayout root;
    public final TextInputEditText commentInput;
    public final AppCompatRatingBar ratingBar;
    public final TextInputLayout commentLayout;

    public RatingDialogBinding(LinearLayout root, TextInputEditText commentInput,
            AppCompatRatingBar ratingBar, TextInputLayout commentLayout) {
        this.root = root;
        this.commentInput = commentInput;
        this.ratingBar = ratingBar;
        this.commentLayout = commentLayout;
    }
}
