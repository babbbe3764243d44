/*
 * Holds one contact row's views and wires them once at creation. It tints the icons with the
 * adapter's accentColor and gives the accept, decline, image and add views one
 * AdapterClickListener each, with actions 0 to 3. The listeners read this holder's position only
 * when tapped, so a recycled holder needs no rewiring on bind.
 */
package app.adapters;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.elnobex.mkonferencja.R;
import androidx.recyclerview.widget.RecyclerView;
import app.network.callbacks.UserService;
import styling.ViewStyler;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public final ItemAdapter adapter;
    public final TextView dateView;
    public final MaterialButton acceptButton;
    public final MaterialButton declineButton;
    public final TextView descriptionView;
    public final ImageView imageView;
    public final FloatingActionButton fabView;
    public final TextView titleView;
    public final TextView subtitleView;

    public ItemViewHolder2(ItemAdapter itemAdapter, View view) {
        super(view);
        this.adapter = itemAdapter;
        View findViewById = view.findViewById(R.id.kontakt_tytul);
        this.titleView = (TextView) findViewById;
        View findViewById2 =view.findViewById(R.id.kontakt_subtitle);
        this.subtitleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.kontakt_data);
        this.dateView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.kontakt_accept);
        this.acceptButton = (MaterialButton) findViewById4;
        View findViewById5 = view.findViewById(R.id.kontakt_decline);
        this.declineButton = (MaterialButton) findViewById5;
        View findViewById6 = view.findViewById(R.id.author_note);
        this.descriptionView = (TextView) findViewById6;
        View findViewById7 = view.findViewById(R.id.kontakt_image);
        this.imageView = (ImageView) findViewById7;
        View findViewById8 = view.findViewById(R.id.kontakt_add);
        this.fabView = (FloatingActionButton) findViewById8;
        // Every new holder writes this on the shared adapter, so onBindViewHolder reads the most
        // recent holder's result for all rows.
        itemAdapter.showExtras = UserService.canPushNotifications();
        // Lets links in the HTML footer be tapped instead of only displayed.
        this.descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        this.descriptionView.setClickable(true);
        // Sets only the end (right) drawable. The next line's index 2 picks that same slot from
        // the left, top, right, bottom array.
        this.dateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231049, 0);
        // SRC_ATOP keeps the drawable's shape and paints it in the accent color.
        this.dateView.getCompoundDrawables()[2].setColorFilter(new PorterDuffColorFilter(itemAdapter.accentColor, PorterDuff.Mode.SRC_ATOP));
        this.acceptButton.setIconTint(ColorStateList.valueOf(itemAdapter.accentColor));
        this.declineButton.setIconTint(ColorStateList.valueOf(itemAdapter.accentColor));
        ViewStyler.applyTint(this.fabView, itemAdapter.accentColor);
        // Action numbers select the callback in AdapterClickListener. Accept and decline both
        // reach onShareClick, with 0 or 1; the image reaches onDetailsClick and the add button
        // reaches onReminderClick.
        this.acceptButton.setOnClickListener(new AdapterClickListener(this, itemAdapter, 0));
        this.declineButton.setOnClickListener(new AdapterClickListener(this, itemAdapter, 1));
        this.imageView.setOnClickListener(new AdapterClickListener(this, itemAdapter, 2));
        this.fabView.setOnClickListener(new AdapterClickListener(this, itemAdapter, 3));

    }

    /**
     * Position of this row in its adapter, or -1 while it is not bound.
     */
    public final int getCurrentAdapterPosition() {
        return getBindingAdapterPosition();
    }
}
