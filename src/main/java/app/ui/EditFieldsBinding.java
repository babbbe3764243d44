package app.ui;

import android.widget.ScrollView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of the four-field edit dialog: its scrolling root and the four text inputs, in
 * the order the dialog fills and reads them.
 */
public final class EditFieldsBinding {
    public final ScrollView root;
    public final TextInputEditText firstInput, secondInput, thirdInput, fourthInput;

    public EditFieldsBinding(ScrollView root, TextInputEditText firstInput,
            TextInputEditText secondInput, TextInputEditText thirdInput,
            TextInputEditText fourthInput) {
        this.root = root;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
    }
}
