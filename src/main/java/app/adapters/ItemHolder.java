/*
 * Groups the title, subtitle and icon views of one list row.
 */
package app.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemHolder {
    public TextView subtitleView;
    public TextView titleView;
    public ImageView iconView;
}
