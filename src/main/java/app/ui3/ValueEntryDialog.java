package app.ui3;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import app.ui.click.ClickDispatcher;

import app.admin.ui.DialogCancelListener;

import app.ui2.DialogButtonListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.appcompat.app.AlertDialog;

import pl.elnobex.mkonferencja.R;
import androidx.fragment.app.DialogFragment;

public final class ValueEntryDialog extends DialogFragment {
    /**
     * Both callbacks default to no-op functions, so nothing runs when callers set neither.
     */
    public Function0 onPositive = UnitSupplier.SECOND;
    public View contentView;
    public Function1 validator = StringActionFunction.ZERO;
    public TextInputEditText firstField;
    public TextInputEditText secondField;

    public static final ValueEntryDialogCompanion Companion = new ValueEntryDialogCompanion();

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());

        contentView = View.inflate(getActivity(), R.layout.dialog_input_pair, null);

        // Fields stay null if the layout lacks these ids.
        firstField = contentView != null ? (TextInputEditText) contentView.findViewById(R.id.id_key) : null;
        secondField = contentView != null ? (TextInputEditText) contentView.findViewById(R.id.id_value) : null;

        builder.setTitle(getString(R.string.appWoocomerChangeShipping));
        builder.setView(contentView);

        builder.setPositiveButton(getString(R.string.appConfirm), new DialogCancelListener(3));
        // The negative button gets the shared dialog listener. The positive button is given its
        // own click listener in onStart.
        builder.setNegativeButton(getString(R.string.appNext), new DialogButtonListener(this, 3));

        return builder.create();
    }

    @Override
    public final void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();

        if (dialog != null) {
            // That listener receives this fragment, and it is attached only when the dialog
            // exists.
            dialog.getButton(-1).setOnClickListener(new ClickDispatcher(22, this));
        }
    }

    /**
     * Turns the two fields and the confirm button on or off, e.g. off once the value was saved so it
     * is not sent twice.
     */
    public final void setInputEnabled(boolean fieldsEnabled, boolean buttonEnabled) {
        if (firstField != null) {
            firstField.setEnabled(fieldsEnabled);
        }
        if (secondField != null) {
            secondField.setEnabled(fieldsEnabled);
        }
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            dialog.getButton(-1).setEnabled(buttonEnabled);
        }
    }

    /**
     * The confirm action under the name the main screen sets, stored as onPositive.
     */
    public final Function0 getOnConfirm() {
        return onPositive;
    }

    public final void setOnConfirm(Function0 onConfirm) {
        onPositive = onConfirm;
    }

    /**
     * The hook the main screen hands the accepted password to (its forced password change), stored
     * as validator.
     */
    public final Function1 getOnCancel() {
        return validator;
    }

    public final void setOnCancel(Function1 onCancel) {
        validator = onCancel;
    }

    /**
     * Whether the dialog may be closed with back or a touch outside, as setCancelable.
     */
    public final void j(boolean cancelable) {
        setCancelable(cancelable);
    }

    /**
     * The new password field, firstField.
     */
    public final TextInputEditText getPasswordInput() {
        return firstField;
    }

    /**
     * The repeated password field, secondField.
     */
    public final TextInputEditText getRepeatPasswordInput() {
        return secondField;
    }

    /**
     * The view the keyboard is hidden from, contentView.
     */
    public final View getFocusView() {
        return contentView;
    }

    /**
     * Receives the accepted password, as validator.
     */
    public final Function1 getOnPasswordSet() {
        return validator;
    }
}
