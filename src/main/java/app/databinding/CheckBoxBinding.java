package app.databinding;

import android.view.View;
import android.widget.CheckBox;

/**
 * Holds a screen's root and its one on/off checkbox. The notification settings binding extends it,
 * so that screen can be handled by code that knows only the checkbox.
 */
public class CheckBoxBinding {
    public final View root;
    public final CheckBox checkBox;

    public CheckBoxBinding(View root, CheckBox checkBox) {
        this.root = root;
        this.checkBox = checkBox;
    }
}
