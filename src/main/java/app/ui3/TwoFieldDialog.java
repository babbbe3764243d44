/*
 * Dialog with two text fields from the layout_wifi_setup layout, kept as nameInput and valueInput.
 * In onStart the confirm button's click is taken over by a ClickDispatcher with code 18, which
 * gets this fragment and the dialog.
 */
package app.ui3;

import app.handlers.UserActivityHolder;

import app.admin.ui.DialogCancelListener;

import app.click.ClickDispatcher;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.appcompat.app.AlertDialog;

import pl.elnobex.mkonferencja.R;
import androidx.fragment.app.DialogFragment;

public class TwoFieldDialog extends DialogFragment {

    public static final int ZERO_CODE = 0;
    public UserActivityHolder form;
    public EditText nameInput;
    public EditText valueInput;


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder b = new MaterialAlertDialogBuilder(getActivity());


        View inflater = View.inflate(getActivity(), R.layout.layout_wifi_setup, null);

        nameInput = (EditText) inflater.findViewById(R.id.wifi_security_value);
        valueInput = (EditText) inflater.findViewById(R.id.wifiPasswordText);

        b.setTitle(getString(R.string.appFirewallSettingsTitle));
        b.setView(inflater);
        // This listener is replaced in onStart, so it applies only until the dialog starts.
        b.setPositiveButton(getString(R.string.appConfirm), new DialogCancelListener(1));
        b.setNegativeButton(getString(R.string.appCancel), null);


        return b.create();
    }


    @Override
    public final void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();

        if (dialog != null) {
            // -1 is BUTTON_POSITIVE, which exists only once the dialog is shown. Setting the
            // button's own click listener bypasses AlertDialog's handler, so pressing confirm no
            // longer closes the dialog by itself.
            Button positive = dialog.getButton(-1);
            positive.setOnClickListener(new ClickDispatcher(this, 18, dialog));

        }

    }


}
