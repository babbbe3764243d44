/*
 * Shows a dialog with three text fields under dialogTitle. onCreateDialog inflates the layout and
 * keeps the three fields in public fields for later reading. onStart then takes over the positive
 * button's click handling with a ClickDispatcher of kind 19. Because of that takeover, the
 * positive button no longer dismisses the dialog on its own.
 */
package app.ui3;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import androidx.appcompat.app.AlertDialog;
import app.admin.ui.DialogCancelListener;
import app.click.ClickDispatcher;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.dialogs.ConfirmCallback;

public class EditTextDialogFragment extends DialogFragment {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public String dialogTitle;

    public EditText firstEdit;
    public EditText secondEdit;
    public EditText thirdEdit;

    /**
     * Not assigned in this class; getDialogCallback returns whatever the caller stored.
     */
    public ConfirmCallback binding;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = this.getActivity();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);

        View root = View.inflate(this.getActivity(), 2131558508, null);
        // These fields are assigned only when the dialog is created, so they are null before
        // onCreateDialog runs.
        firstEdit  = root.findViewById(2131362160);
        secondEdit = root.findViewById(2131362161);
        thirdEdit  = root.findViewById(2131362162);

        builder.setTitle(this.dialogTitle);

        builder.setView(root);
        int positiveText = 2131951787;
        // This listener is bypassed once onStart replaces the button's click handler.
        DialogCancelListener positiveListener = new DialogCancelListener(4);
        builder.setPositiveButton(this.getString(positiveText), positiveListener);

        int negativeText = 2131951784;
        DialogInterface.OnClickListener negativeListener = null;
        builder.setNegativeButton(this.getString(negativeText), negativeListener);

        return builder.create();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // DialogFragment shows its dialog in super.onStart, so the button views exist only after
        // that call.
        AlertDialog materialDialog = (AlertDialog) getDialog();

        if (materialDialog != null) {
            // -1 is DialogInterface.BUTTON_POSITIVE. Replacing the view's own OnClickListener
            // skips both the builder's listener and the automatic dismiss, leaving the decision to
            // close with ClickDispatcher.
            View button = materialDialog.getButton(-1);
            button.setOnClickListener(new ClickDispatcher(this, 19, materialDialog));
        }
    }

    /**
     * What the reset request works on (screen, mode and address), as binding.
     */
    public final ConfirmCallback getDialogCallback() {
        return binding;
    }
}
