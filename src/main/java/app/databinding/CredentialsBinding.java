package app.databinding;

import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import pl.elnobex.mkonferencja.R;

/**
 * Holds the views of the credentials form: the e-mail and second input, the submit button and the
 * info line under the form.
 */
public final class CredentialsBinding {
    public final ScrollView root;
    public final MaterialButton button, submitButton;
    public final TextInputEditText firstInput, emailField;
    public final TextInputEditText secondInput;
    public final TextView infoText;

    /**
     * The button is also reachable as submitButton and the e-mail input as emailField. The info
     * line is not passed in; it is looked up in the root.
     */
    public CredentialsBinding(ScrollView root, MaterialButton button, TextInputEditText firstInput,
            TextInputEditText secondInput) {
        this.root = root;
        this.button = button;
        this.submitButton = button;
        this.firstInput = firstInput;
        this.emailField = firstInput;
        this.secondInput = secondInput;
        this.infoText = root.findViewById(R.id.textCredentialsInfo);
    }
}
