/*
 * Looks up a section header row's title, subtitle, count and image views. It makes the whole row
 * clickable through a ClickDispatcher given the EventAdapter2, action 11 and this holder, and does
 * no binding itself.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.click.ClickDispatcher;
import pl.elnobex.mkonferencja.R;
import androidx.recyclerview.widget.RecyclerView;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView countView;
    public final ImageView iconView;
    public static final int viewType = 0;

    public SectionViewHolder(EventAdapter2 adapter, View view) {
        super(view);


        titleView = (TextView) view.findViewById(R.id.section_title);
        subtitleView = (TextView) view.findViewById(R.id.section_subtitle);
        countView = (TextView) view.findViewById(R.id.section_count);
        iconView = (ImageView) view.findViewById(R.id.stream_image);

        view.setOnClickListener(new ClickDispatcher(adapter, 11, this));
    }
}
