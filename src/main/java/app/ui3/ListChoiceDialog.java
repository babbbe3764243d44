package app.ui3;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

import app.adapters.CheckableAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.fragment.app.DialogFragment;

/**
 * Multi-choice list dialog built around a ListView created in code. items and adapterConfig go to
 * the CheckableAdapter.
 */
public class ListChoiceDialog extends DialogFragment {

    public ArrayList items;
    public String title;
    public ActionListener adapterConfig;
    public DialogInterface.OnClickListener clickListener;


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder b = new MaterialAlertDialogBuilder(getActivity());


        ListView inflater = new ListView(getActivity());


        b.setView(inflater);


        if (title != null) {
            b.setTitle(title);
        }
        b.setDefaults();
        b.setCloseButton(clickListener);
        Dialog dialog = b.create();

        CheckableAdapter ba = new CheckableAdapter(getActivity(), items, adapterConfig, 0);

        // The adapter is set after create() on the same ListView that was passed to setView.
        inflater.setAdapter(ba);
        inflater.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);


        return dialog;
    }


}
