/*
 * Holds the views of one event row, header or regular, and sends taps on the whole row to
 * ClickDispatcher with code 15. Any view field can be null when the inflated layout lacks that
 * view. VIEW_TYPE_HEADER is 0, the value EventAdapter returns for non-header rows.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import app.click.ClickDispatcher;
import androidx.recyclerview.widget.RecyclerView;

public final class EventViewHolder3 extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_HEADER = 0;

    public final TextView titleView;

    public final TextView timeView;

    public final TextView roomView;

    public final ShapeableImageView imageView;
    public final View itemView;

    public EventViewHolder3(EventAdapter adapter, View itemView) {
        super(itemView);

        this.itemView = itemView;
        itemView.setOnClickListener(new ClickDispatcher(adapter, 15, this));
        this.titleView = (TextView)itemView.findViewById(2131362970);
        this.timeView = (TextView)itemView.findViewById(2131363052);
        this.roomView = (TextView)itemView.findViewById(2131363051);
        this.imageView = (ShapeableImageView)itemView.findViewById(2131362419);
    }
}
