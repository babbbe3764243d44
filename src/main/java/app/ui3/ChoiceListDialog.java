/*
 * Dialog that lists items through a FilterAdapter, lets several rows be checked and wires an apply
 * button to a FilterClickListener over the same adapter. title and items must be set before the
 * dialog is created; the close button gets a DialogCancelListener with code 2.
 */
package app.ui3;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import app.adapters.FilterAdapter;
import app.adapters.FilterClickListener;

import app.admin.ui.DialogCancelListener;

import app.ui3.MaterialAlertDialogBuilder;

import pl.elnobex.mkonferencja.R;
import androidx.fragment.app.DialogFragment;

public final class ChoiceListDialog extends DialogFragment {

    public String title;
    public ArrayList items;
    /**
     * Handed to the FilterAdapter; the default, UnitSupplier.FIRST, only returns Unit.
     */
    public Function0 emptyProvider = UnitSupplier.FIRST;

    public static final FilterDialogCompanion Companion = new FilterDialogCompanion();

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());

        View inflater = View.inflate(getActivity(), R.layout.dialog_filter, null);

        builder.setView(inflater);
        builder.setTitle(title);

        builder.setCloseButton(new DialogCancelListener(2));
        // The dialog is built before the list is filled. The rows still show, because the inflated
        // layout wired below is the same view instance given to setView.
        Dialog dialog = builder.create();

        FilterAdapter adapter = new FilterAdapter(getActivity(), items, emptyProvider);



        ListView listView = (ListView) inflater.findViewById(R.id.dialog_listview);
        if (listView != null) {
            listView.setAdapter(adapter);
        }
        if (listView != null) {
            // 2 is ListView.CHOICE_MODE_MULTIPLE, so more than one row can stay checked at once.
            listView.setChoiceMode(2);
        }

        final MaterialButton applyBtn = (MaterialButton) inflater.findViewById(R.id.apply);
        if (applyBtn != null) {
            applyBtn.setOnClickListener(new FilterClickListener(adapter, 1));
        }

        return dialog;
    }


    /**
     * Shows the dialog in the given fragment manager under tag.
     */
    public final void l(androidx.fragment.app.FragmentManager fragmentManager, String tag) {
        show(fragmentManager, tag);
    }
}
