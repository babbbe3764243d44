package app.ui3;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

import app.adapters.CheckableAdapter;

import app.ui3.MaterialAlertDialogBuilder;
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
    /**
     * Label function of the rows (the rows show their own label; kept for the callers that set it).
     */
    public Object formatter;
    /**
     * Called when the dialog is closed, after the choices were made; replaces clickListener.
     */
    public DialogInterface.OnClickListener selectionListener;
    /**
     * The same two, under the names the group chooser of the admin push form sets.
     */

    public DialogInterface.OnClickListener listener;


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder b = new MaterialAlertDialogBuilder(getActivity());


        ListView inflater = new ListView(getActivity());


        b.setView(inflater);


        if (title != null) {
            b.setTitle(title);
        }
        b.setDefaults();
        if (selectionListener != null) clickListener = selectionListener;
        if (listener != null) clickListener = listener;
        b.setCloseButton(clickListener);
        Dialog dialog = b.create();

        CheckableAdapter ba = new CheckableAdapter(getActivity(), items, adapterConfig, 0);

        // The adapter is set after create() on the same ListView that was passed to setView.
        inflater.setAdapter(ba);
        inflater.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);


        return dialog;
    }



    /**
     * Gives the label of each item (lists.ItemFormatter kind 2 for the conference groups).
     */
    public Object labelProvider;

    /**
     * Called when the dialog is closed, as clickListener.
     */
    public final DialogInterface.OnClickListener getListener() {
        return clickListener;
    }

    public final void setListener(DialogInterface.OnClickListener listener) {
        clickListener = listener;
    }
}
