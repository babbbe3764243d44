/*
 * Holds the views of a news form with buttons, a checkbox, text fields, an image and a picker, and
 * exposes the send button and picked image under the news form's names.
 */
package app.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import pl.elnobex.mkonferencja.view.SpinnerEditText;

public final class RelativeFormBinding {
    /**
     * firstButton and thirdButton are plain Buttons, while secondButton is a MaterialButton, and
     * it is the one aliased as buttonNewsSend.
     */
    public final Button firstButton, thirdButton;
    public final MaterialButton secondButton;
    public final CheckBox checkBox;
    public final TextInputEditText firstInput, secondInput;
    public final EditText firstEdit, secondEdit;
    public final ImageView imageView;
    public final SpinnerEditText spinnerInput;
    /** The send button and the picked image under the names the news form uses. */
    public final MaterialButton buttonNewsSend;
    public final ImageView newsImage;

    /**
     * The root argument is dropped; every other view is stored once, and buttonNewsSend and
     * newsImage receive the same objects as secondButton and imageView.
     */
    public RelativeFormBinding(RelativeLayout root, Button firstButton, MaterialButton secondButton,
            Button thirdButton, CheckBox checkBox, TextInputEditText firstInput,
            TextInputEditText secondInput, EditText firstEdit, EditText secondEdit,
            ImageView imageView, SpinnerEditText spinnerInput) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.checkBox = checkBox;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.imageView = imageView;
        this.spinnerInput = spinnerInput;
        this.buttonNewsSend = secondButton;
        this.newsImage = imageView;
    }
}
