/*
 * Looks up one stream row's views and wires its two buttons once, at creation. The join button
 * gets a MultiActionClickListener with the adapter's click handler and action 4, and the second
 * button gets a ClickDispatcher with action 20. Both listeners hold this holder, so taps act on
 * whichever stream is bound later. The accent colors set here are only the starting state;
 * StreamAdapter resets them on every bind, depending on whether the stream has ended.
 */
package app.adapters;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.functions.Function1;
import app.handlers.MultiActionClickListener;
import pl.elnobex.mkonferencja.R;
import androidx.recyclerview.widget.RecyclerView;
import theme.ThemeColors;
import app.ui.click.ClickDispatcher;

public final class StreamViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final TextView dateView;
    public final TextView descriptionView;
    public final ImageView imageView;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final TextView timeView;
    public final TextView titleView;
    public final TextView venueView;
    /**
     * Holds the same view as the inherited itemView field and hides that field for code using this
     * class.
     */
    public final View itemView;

    public StreamViewHolder(StreamAdapter adapter, View view, Function1 onClick) {
        super(view);
        this.itemView = view;
        this.titleView = (TextView) view.findViewById(R.id.stream_title);
        View findViewById = view.findViewById(R.id.stream_date);
        this.dateView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.stream_time);
        this.timeView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.stream_venue);
        this.venueView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.stream_description);
        this.descriptionView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.stream_image);
        this.imageView = (ImageView) findViewById5;
        View findViewById6 = view.findViewById(R.id.join_button);
        this.primaryButton = (MaterialButton) findViewById6;
        View findViewById7 = view.findViewById(R.id.join_button_2);
        this.secondaryButton = (MaterialButton) findViewById7;
        this.primaryButton.setOnClickListener(new MultiActionClickListener(this, onClick, adapter, 4));
        this.secondaryButton.setOnClickListener(new ClickDispatcher(20, this));
        this.primaryButton.setIconTint(ColorStateList.valueOf(ThemeColors.getAccentColor()));
        this.primaryButton.setStrokeColor(ColorStateList.valueOf(ThemeColors.getAccentColor()));
        this.primaryButton.setTextColor(ThemeColors.getAccentColor());
        // Only the time label's background is tinted here, and StreamAdapter's bind does not reset
        // it.
        this.timeView.setBackgroundTintList(ColorStateList.valueOf(ThemeColors.getAccentColor()));
    }

    /**
     * The button that expands or collapses the description, secondaryButton.
     */
    public final MaterialButton getExpandButton() {
        return secondaryButton;
    }

    /**
     * The row's root view, as itemView.
     */
    public final View getItemRoot() {
        return itemView;
    }
}
