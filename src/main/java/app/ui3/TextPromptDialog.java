/*
 * Non-cancelable dialog with one text field. Its positive button, labelled with positiveLabel,
 * hands this dialog and the field to a DialogClickListener with code 2.
 */
package app.ui3;

import app.handlers.DialogClickListener;

import app.ui2.DialogButtonListener;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import pl.elnobex.mkonferencja.R;

public class TextPromptDialog extends DialogFragment {
    public String neutralLabel;
    public String positiveLabel;
    public SelectionListener callback;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder b = new MaterialAlertDialogBuilder(getActivity());

        b.setCancelable(false);

        // The negative button exists only when neutralLabel is set, and its clicks go to a
        // DialogButtonListener with code 4.
        if (neutralLabel != null) {
            b.setNegativeButton(neutralLabel, new DialogButtonListener(this, 4));
        }

        View dialogView = View.inflate(getActivity(), R.layout.layout_github_dialog, null);

        AppCompatEditText input = (AppCompatEditText) dialogView.findViewById(R.id.id_amount_input);


        b.setView(dialogView);

        // positiveLabel is read only here, so it must be set before the dialog is created.
        b.setPositiveButton(positiveLabel, new DialogClickListener(this, 2, input));

        return b.create();
    }
}
