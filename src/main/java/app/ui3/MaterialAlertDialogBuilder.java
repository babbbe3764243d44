package app.ui3;

import android.content.Context;
import android.content.DialogInterface;

import pl.elnobex.mkonferencja.R;

/**
 * The material dialog builder with the steps the check-list dialogs of this package share: a
 * cancelable dialog closed by one "Close" button that hands the choices to its listener.
 */
public class MaterialAlertDialogBuilder extends com.google.android.material.dialog.MaterialAlertDialogBuilder {

    public MaterialAlertDialogBuilder(Context context) {
        super(context);
    }

    /**
     * The list dialogs can be dismissed with back or a tap outside.
     */
    public final MaterialAlertDialogBuilder setDefaults() {
        setCancelable(true);
        return this;
    }

    /**
     * Same as setDefaults, for the dialogs that show a plain check list.
     */
    public final MaterialAlertDialogBuilder prepareList() {
        return setDefaults();
    }

    /**
     * The "Close" button; the listener is called when it is pressed.
     */
    public final MaterialAlertDialogBuilder setCloseButton(DialogInterface.OnClickListener listener) {
        setPositiveButton(R.string.close, listener);
        return this;
    }

    /**
     * The "Close" button of a check list, calling the listener that reads the choices.
     */
    public final MaterialAlertDialogBuilder setListClickListener(DialogInterface.OnClickListener listener) {
        return setCloseButton(listener);
    }
}
