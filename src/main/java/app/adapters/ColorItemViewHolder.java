/*
 * Holds one colour-list row: the constructor looks up its title, icon, trailing icon and two
 * frames once, so ColorItemAdapter can bind without repeated findViewById calls. The whole row is
 * made clickable through a ClickDispatcher that gets the adapter, the code 13 and this holder.
 */
package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.click.ClickDispatcher;
import androidx.recyclerview.widget.RecyclerView;

public final class ColorItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set to the same view passed to super. The adapter reads and colours the row through this
     * field.
     */
    public final View itemView;
    public final ImageView iconImage;
    public final FrameLayout backgroundFrame;
    public final FrameLayout highlightFrame;
    public final TextView titleText;
    public final ImageView trailingIcon;
    public final ColorItemAdapter adapter;

    public ColorItemViewHolder(ColorItemAdapter colorItemAdapter, View view) {
        super(view);
        this.adapter = colorItemAdapter;
        this.itemView = view;
        View findViewById = view.findViewById(2131362990);
        this.titleText = (TextView) findViewById;
        View findViewById2 = view.findViewById(2131362398);
        this.iconImage = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(2131362417);
        this.trailingIcon = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(2131362290);
        this.highlightFrame = (FrameLayout) findViewById4;
        View findViewById5 = view.findViewById(2131362291);
        this.backgroundFrame = (FrameLayout) findViewById5;
        // The listener is attached once at creation, not on each bind, so a recycled holder keeps
        // a single listener.
        view.setOnClickListener(new ClickDispatcher(colorItemAdapter, 13, this));
    }
}
