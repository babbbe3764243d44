/*
 * Holds the checkbox of one list row so a recycled row view can reuse it without another lookup.
 */
package app.adapters;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class CheckBoxHolder {
    public AppCompatCheckBox checkBox;
}
