/*
 * Shows a non-cancelable dialog with one text input, configured through public fields that are
 * usually set by TextDialogFactory. The title comes from title. When message is non-null it
 * becomes the label of a negative button handled by DialogButtonListener kind 7, not body text.
 * The positive button, labelled positiveLabel, gets DialogClickListener kind 3 along with the
 * input view.
 */
package app.ui3;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;

import app.handlers.DialogClickListener;
import app.ui2.DialogButtonListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InputDialogFragment extends DialogFragment {
    /**
     * Defaults to FIELD_DEFAULT; TextDialogFactory.create replaces it with FACTORY_DEFAULT.
     */
    public Function0 validator = DefaultValidators.FIELD_DEFAULT;
    public Function1 confirmCallback;
    public String title;
    public String message;
    public String positiveLabel;
    public static final TextDialogFactory Companion = new TextDialogFactory();

    public InputDialogFragment() {
        // Default confirm callback until a caller, such as TextDialogFactory, stores another one.
        this.confirmCallback = ApiClient2.DEFAULT_INPUT_CALLBACK;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = this.getActivity();
        // Throws NullPointerException when the fragment has no activity.
        Intrinsics.checkNotNull(activity);

        // Inițializarea builder-ului
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);

        builder.setCancelable(false);
        builder.setTitle(this.title);

        // With a null message the dialog has no negative button, and since it is not cancelable,
        // only the positive button closes it.
        if (this.message != null) {
            builder.setNegativeButton((CharSequence) this.message, new DialogButtonListener(this, 7));
        }

        // Inflare layout personalizat
        View customView = View.inflate(this.getActivity(), 2131558509, null);

        // Găsirea EditText
        View editTextView = customView.findViewById(2131362149);
        // Throws NullPointerException if the layout lacks the input id.
        Intrinsics.checkNotNullExpressionValue(editTextView, "findViewById(...)");
        TextInputEditText textInput = (TextInputEditText) editTextView;

        builder.setView(customView);
        // The input view is handed to the listener together with the fragment.
        builder.setPositiveButton(this.positiveLabel, new DialogClickListener(this, 3, textInput));

        return builder.create();
    }
}
