package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import pl.elnobex.mkonferencja.view.SpinnerEditText;

/**
 * Holds a card-based form: a spinner input, two text inputs, two buttons, an image and a label.
 * The root is not exposed.
 */
public final class ConstraintCardFormBinding {
    public final SpinnerEditText spinnerInput;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final MaterialButton firstButton, secondButton;
    public final ImageView imageView;
    public final MaterialCardView card;
    public final TextView label;

    /**
     * firstButton/secondButton and firstInput/secondInput share types and are matched by position,
     * so a swapped pair compiles unnoticed.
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
    }

}
