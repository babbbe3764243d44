/*
 * Non-cancelable dialog with one text field whose positive button starts disabled. A
 * TextWatcherListener with code 3 is attached to the field, and positive clicks go to a
 * DialogButtonListener with code 1.
 */
package app.ui3;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import app.ui2.DialogButtonListener;

import app.actions.RefreshAction;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.appcompat.app.AlertDialog;

import text.TextWatcherListener;

import pl.elnobex.mkonferencja.R;

public class TextInputDialog extends DialogFragment {

    public AppCompatEditText input;
    /**
     * The positive button that onStart saw last, compared there to tell the first start from later
     * ones.
     */
    public Button positiveButton;
    public RefreshAction validator;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder b = new MaterialAlertDialogBuilder(getActivity());

        b.setCancelable(false);
        b.setTitle(R.string.appAdminTitle);

        View inflater = View.inflate(getActivity(), R.layout.layout_input_dialog, null);

        b.setView(inflater);

        input = (AppCompatEditText) inflater.findViewById(R.id.id_task_input);
        //add text change listener so we can enable/disable the positive button
        input.addTextChangedListener(new TextWatcherListener(3, this));

        b.setNegativeButton(getString(R.string.appCancel), null);
        b.setPositiveButton(getString(R.string.fragmentAnnouncementsDropdownDeleteAnnouncement), new DialogButtonListener(this, 1));

        return b.create();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The AlertDialog creates its buttons only once it is shown, so the positive button is
        // looked up here rather than in onCreateDialog.
        AlertDialog dialog = (AlertDialog) getDialog();

        if (dialog != null) {

            // -1 is DialogInterface.BUTTON_POSITIVE.
            Button button = dialog.getButton(-1);
            // The button is disabled only when a new button instance appears. A later onStart,
            // such as one after returning to the screen, therefore does not undo a state set since
            // the first start.
            if (button != positiveButton) {
                positiveButton = button;
                positiveButton.setEnabled(false);
            }
        }

    }


}
