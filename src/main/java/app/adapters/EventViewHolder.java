/*
 * Plain holder of view references for one event row; every field is public and mutable, and
 * container starts as null.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class EventViewHolder {
    public ImageView badge;
    public TextView date;
    public ImageView image;
    public TextView place;
    public TextView subtitle;
    public TextView title;
    public View container = null;
}
