/*
 * Holds the title view of one menu row and hands taps to a ClickDispatcher built with the adapter,
 * code 12 and this holder.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import app.click.ClickDispatcher;
import androidx.recyclerview.widget.RecyclerView;

import pl.elnobex.mkonferencja.R;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public final MenuItemAdapter adapter;
    public final TextView titleView;

    public TitleViewHolder(final MenuItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // This is null if the layout lacks title_view. The adapter checks for null before binding.
        this.titleView = (TextView) view.findViewById(R.id.title_view);
        view.setOnClickListener(new ClickDispatcher(adapter, 12, this));
    }
}
