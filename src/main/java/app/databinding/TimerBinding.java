package app.databinding;

import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the reminder time sheet: the buttons for 5, 10, 15 and 30 minutes before a
 * session and the button for no reminder.
 */
public final class TimerBinding {
    public final LinearLayout root;
    public final MaterialButton buttonFive, buttonTen, buttonFifteen, buttonThirty, buttonCustom;
    public final int kind;

    /** The buttons come in the layout's order; kind tells which sheet the holder serves. */
    public TimerBinding(LinearLayout root, MaterialButton buttonFive, MaterialButton buttonTen,
            MaterialButton buttonFifteen, MaterialButton buttonThirty, MaterialButton buttonCustom,
            int kind) {
        this.root = root;
        this.buttonFive = buttonFive;
        this.buttonTen = buttonTen;
        this.buttonFifteen = buttonFifteen;
        this.buttonThirty = buttonThirty;
        this.buttonCustom = buttonCustom;
        this.kind = kind;
    }
}
