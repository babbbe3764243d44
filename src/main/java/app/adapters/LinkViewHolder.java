/*
 * Holds a link row's label and action views for JsonGroupAdapter and sends taps on the whole row
 * to ClickDispatcher with code 19. The action text gets an end icon tinted with the adapter's
 * groupId, used as the color.
 */
package app.adapters;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.ui.click.ClickDispatcher;
import androidx.recyclerview.widget.RecyclerView;

public final class LinkViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_LINK = 0;

    public final TextView labelView;

    public final TextView actionView;
    public final View itemView;

    public LinkViewHolder(JsonGroupAdapter adapter, View itemViewz) {
        super(itemViewz);
        this.itemView = itemViewz;


        itemViewz.setOnClickListener((View.OnClickListener)(new ClickDispatcher(19, adapter)));


        View found = itemViewz.findViewById(2131363065);


        this.labelView = (TextView)found;
        found = itemViewz.findViewById(2131362968);
        this.actionView = (TextView)found;
        this.actionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231049, 0);

        // Index 2 of getCompoundDrawables is the right-hand slot, where the icon was just placed.
        // SRC_ATOP recolors it while keeping its shape.
        Drawable endDrawable = this.actionView.getCompoundDrawables()[2];
        endDrawable.setColorFilter((ColorFilter)(new PorterDuffColorFilter(adapter.groupId, PorterDuff.Mode.SRC_ATOP)));

    }
}
