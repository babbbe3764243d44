/*
 * DialogFragment that shows a single message in a non-cancelable Material dialog built from an
 * inflated layout.
 */
package app.ui2;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class InfoDialog extends DialogFragment {
    public static final InfoDialogCompanion Companion = new InfoDialogCompanion();

    /**
     * Set before the dialog is shown, as both showDialog methods do. It is read only when
     * onCreateDialog builds the view, so a later change does not update a dialog already on
     * screen.
     */
    public String message = "";

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setCancelable(false);
        View inflate = View.inflate(getContext(), 2131558505, null);
        ((TextView) inflate.findViewById(2131362976)).setText(message);
        builder.setView(inflate);
        return builder.create();
    }
}
