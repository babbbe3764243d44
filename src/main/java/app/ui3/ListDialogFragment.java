package app.ui3;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import app.adapters.CheckableAdapter;
import app.ui3.MaterialAlertDialogBuilder;

/**
 * Shows items in a multiple-choice list. The title is optional and is set only when non-null.
 */
public class ListDialogFragment extends DialogFragment {
    public String title;

    public DialogInterface.OnClickListener itemClickListener;
    public ArrayList items;
    public ActionListener choiceAdapter;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // 1. Crearea Builder-ului
        Context context = this.getActivity();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);

        // 2. Crearea ListView-ului
        ListView listView = new ListView(this.getActivity());

        // 3. Configurarea Builder-ului
        builder.setView(listView);

        String dialogTitle = this.title;
        if (dialogTitle != null) {
            builder.setTitle(dialogTitle);
        }

        builder.prepareList();

        DialogInterface.OnClickListener listener = this.itemClickListener;
        builder.setListClickListener(listener);

        // Obținem dialog-ul înainte de a seta adapter-ul
        Dialog dialog = builder.create();

        // The ListView is already the dialog's content through setView, so an adapter set after
        // create() still populates the shown list.
        CheckableAdapter adapter = new CheckableAdapter(this.getActivity(), this.items, this.choiceAdapter, 1);

        // Aplicăm adapter-ul și modul de alegere
        listView.setAdapter(adapter);
        listView.setChoiceMode(2); // ListView.CHOICE_MODE_MULTIPLE

        return dialog;
    }

    /**
     * Gives the label of each item (lists.ItemFormatter kind 0 for the tags).
     */
    public Object labelProvider;

    /**
     * Called on an item tap, as itemClickListener.
     */
    public final DialogInterface.OnClickListener getListener() {
        return itemClickListener;
    }

    public final void setListener(DialogInterface.OnClickListener listener) {
        itemClickListener = listener;
    }
}
