/*
 * Dialog that shows items as tappable rows plus a negative button, routed to
 * SuggestionClickListener with index 0 for the rows and 1 for the button. title, items and
 * negativeText are read when the dialog is created and suggestionSource when a row is tapped, so
 * set them before showing it.
 */
package app.ui3;

import screens.SuggestionSource;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class SuggestionDialog extends DialogFragment {
    public SuggestionSource suggestionSource;
    public String[] items;
    public String title;
    public String negativeText;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        MaterialAlertDialogBuilder b = new MaterialAlertDialogBuilder(getActivity());


        b.setTitle(title)
                .setItems(items, new SuggestionClickListener(this, 0))
                .setNegativeButton(negativeText, new SuggestionClickListener(this, 1));


        return b.create();
    }

    public final void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
