/*
 * DialogFragment that shows a message in a non-cancelable Material dialog, with an optional
 * neutral button. ProgressDialogFactory sets message, title and listener before the dialog is
 * shown. onCreateDialog inflates the layout, fills in the message and adds the button only when
 * title is non-null.
 */
package app.ui2;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ProgressDialog extends DialogFragment {
    public static final ProgressDialogFactory Companion = new ProgressDialogFactory();
    public String message = "";
    public TextView messageView;
    public ProgressBar progressBar;
    public String title;
    public ConfirmListener listener;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setCancelable(false);
        View inflate = View.inflate(getContext(), 2131558500, null);
        // Both view fields stay null until onCreateDialog runs, and they point to the views of the
        // dialog built most recently.
        messageView = (TextView) inflate.findViewById(2131362976);
        progressBar = (ProgressBar) inflate.findViewById(2131362691);
        TextView textView = messageView;
        if (textView != null) {
            textView.setText(message);
        }
        builder.setView(inflate);
        String str = title;
        if (str != null) {
            // The button click goes to DialogButtonListener case 0, which casts back to this
            // dialog and calls listener.onConfirm when it is set.
            DialogButtonListener dialogButtonListener = new DialogButtonListener(this, 0);
            builder.setNeutralButton(str, dialogButtonListener);
        }
        return builder.create();
    }

    /**
     * A dialog showing message, with a button titled title that calls listener (none when title is
     * null).
     */
    public static ProgressDialog newInstance(String message, String title, ConfirmListener listener) {
        return ProgressDialogFactory.newInstance(message, title, listener);
    }
}
