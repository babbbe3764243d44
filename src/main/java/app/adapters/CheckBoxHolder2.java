/*
 * Holds one AppCompat check box reference, null until it is assigned.
 */
package app.adapters;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class CheckBoxHolder2 {

    public AppCompatCheckBox checkBox;
}
