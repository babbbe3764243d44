package app.ui2;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function0;

/**
 * A message dialog with up to three buttons, filled by DialogFactory.createDialog. A button is
 * shown only when it has a label, and a click runs its action through DialogClickListener.
 */
public final class DialogOptions extends DialogFragment {
    public static final DialogFactory Companion = new DialogFactory();

    public String title;
    public String message;
    public String positiveLabel;
    public String negativeLabel;
    public String neutralLabel;
    public Function0 positiveAction;
    public Function0 negativeAction;
    public Function0 neutralAction;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        if (positiveLabel != null) {
            builder.setPositiveButton(positiveLabel, new DialogClickListener(this, 0));
        }
        if (neutralLabel != null) {
            builder.setNeutralButton(neutralLabel, new DialogClickListener(this, 1));
        }
        if (negativeLabel != null) {
            builder.setNegativeButton(negativeLabel, new DialogClickListener(this, 2));
        }
        return builder.create();
    }
}
