/*
 * Binds the views of one card row: its constructor caches a click area, a card container, an image
 * and a title by resource id, and routes taps on the click area to a ClickDispatcher created with
 * code 16 and the owning WallAdapter.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.ui.click.ClickDispatcher;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder3 extends RecyclerView.ViewHolder {
    public final View clickArea;
    public final MaterialCardView cardView;
    public final ImageView imageView;
    public final TextView titleView;
    public static final int $stable = 0;

    /**
     * The casts throw ClassCastException if the inflated layout puts a different view type under
     * one of these ids.
     */
    public ItemViewHolder3(WallAdapter adapter, View itemView) {
        super(itemView);
        View clickAreaView = itemView.findViewById(2131362084);
        this.clickArea = clickAreaView;
        View cardContainer = itemView.findViewById(2131362033);
        this.cardView = (MaterialCardView) cardContainer;
        View imageContainer = itemView.findViewById(2131362395);
        this.imageView = (ImageView) imageContainer;
        View titleContainer = itemView.findViewById(2131363131);
        this.titleView = (TextView) titleContainer;
        this.clickArea.setOnClickListener(new ClickDispatcher(16, adapter));
    }
}
