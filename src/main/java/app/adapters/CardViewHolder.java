/*
 * Plain mutable holder for one card's image, text views and badge, with no logic of its own; the
 * code that builds a card assigns each field.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class CardViewHolder {
    public View root;
    public ShapeableImageView image;
    public TextView date;
    public TextView title;
    public TextView description;
    public TextView info;
    public TextView location;
    public TextView subtitle;
    public ImageView badge;
}
