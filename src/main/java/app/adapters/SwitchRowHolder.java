/*
 * Cache for one switch row's views, stored as the row view's tag by SwitchListAdapter.
 */
package app.adapters;

import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchRowHolder {
    public SwitchCompat toggle;
    public TextView title;
    public TextView subtitle;
}
