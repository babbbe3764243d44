/*
 * One dialog-button listener serves four kinds of dialog, choosing the behaviour from mode and
 * casting target and extra to the types that mode expects. Mode 0 collects the ids of selected
 * tags and sends them as user settings. Modes 1 and 2 forward an edit field's text to a range
 * dialog's or text dialog's listener. Every other mode passes the text to an input fragment's
 * confirm callback. Pairing a mode with target or extra objects of other types fails with
 * ClassCastException when the button is clicked.
 */
package app.handlers;

import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui3.InputDialogFragment;
import app.ui3.IntValueListener;
import app.ui3.RangeInputDialog;
import app.ui3.SelectionListener;
import app.ui3.TextPromptDialog;
import entity.Tag;
import app.network.callbacks.UserService;
import app.util.EditTextUtil;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.UserActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Holds a payload that depends on the mode: the tag list in mode 0, and an edit field in every
     * other mode.
     */
    public final Object extra;
    public final int mode;
    public final Object target;

    /**
     * The caller must pass target and extra objects whose types match the branch of onClick that
     * the mode selects.
     */
    public DialogClickListener(Object target, int mode, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0: {
                UserActivity activity = (UserActivity) this.target;
                ArrayList tags = (ArrayList) this.extra;
                // Only tags whose selected flag is true add their id. For example, tags 3
                // (selected), 5 (not) and 8 (selected) give [3,8]; an empty list gives [].
                JSONArray array = new JSONArray();
                int size = tags.size();
                for (int index = 0; index < size; index++) {
                    Object obj = tags.get(index);
                    Tag tag = (Tag) obj;
                    if (tag.selected) {
                        array.put(tag.id);
                    }
                }
                activity.showMessage(R.string.update_settings);
                JSONObject json = new JSONObject();
                try {
                    // The array is sent in its string form, "[3,8]", rather than as a nested JSON
                    // array.
                    json.put("tags", array.toString());
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
                // The response goes to UserActivityUpdateCallback in mode 3, which hides progress,
                // reloads tags and shows the count in the title.
                new UserService(activity).updateUserSettings(json, new UserActivityUpdateCallback(activity, 3));
                return;
            }
            case 1: {
                RangeInputDialog dialog = (RangeInputDialog) this.target;
                AppCompatEditText editText = (AppCompatEditText) this.extra;
                IntValueListener intValueListener = dialog.listener;
                if (intValueListener != null) {
                    try {
                        // Text that is not a whole number, such as "" or "12a", makes parseInt
                        // throw, and the listener is then called with 0.
                        intValueListener.onValueSelected(Integer.parseInt(editText.getText().toString()));
                        return;
                    } catch (Exception e) {
                        dialog.listener.onValueSelected(0);
                        return;
                    }
                }
                return;
            }
            case 2: {
                TextPromptDialog dialog = (TextPromptDialog) this.target;
                AppCompatEditText editText = (AppCompatEditText) this.extra;
                SelectionListener selectionListener = dialog.callback;
                if (selectionListener != null) {
                    try {
                        selectionListener.onSubmit(editText.getText().toString());
                        return;
                    } catch (Exception e) {
                        // On any exception during submit, the callback is called again with an
                        // empty string.
                        dialog.callback.onSubmit("");
                        return;
                    }
                }
                return;
            }
            default: {
                InputDialogFragment fragment = (InputDialogFragment) this.target;
                TextInputEditText editText = (TextInputEditText) this.extra;
                // Any mode other than 0, 1 or 2 lands here; the text is read through EditTextUtil.
                fragment.confirmCallback.invoke(EditTextUtil.getText(editText));
                return;
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked, so the checked JSONException leaves without
        // a throws clause. The method never returns normally, so the caller's throw statement is
        // never reached.
        throw (T) thrown;
    }
}
