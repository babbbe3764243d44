/*
 * Holds the date, temperature and icon views of one daily forecast row, registers the row's click
 * handler and tints the icon once at creation. The tint is the accent colour from the adapter's
 * settings, or the default dark primary colour when the adapter has no settings.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.click.ClickDispatcher;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;

public final class ForecastDayViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public final DailyWeatherAdapter adapter;
    public final View itemView;
    public final TextView dateView;
    public final TextView tempView;
    public final ImageView iconView;

    public ForecastDayViewHolder(final DailyWeatherAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.itemView = view;

        View findViewById = view.findViewById(R.id.date_view);
        this.dateView = (TextView) findViewById;

        View findViewById2 = view.findViewById(R.id.temp_view);
        this.tempView = (TextView) findViewById2;

        View findViewById3 = view.findViewById(R.id.icon_view);
        this.iconView = (ImageView) findViewById3;

        // Each holder gets its own dispatcher, given the adapter, action code 16 and this holder.
        // No row data is captured here.
        view.setOnClickListener(new ClickDispatcher(adapter, 16, this));

        AppConfig settings = adapter.settings;
        int color;
        if (settings != null) {
            color = settings.colorAccent;
        } else {
            Context context = view.getContext();
            color = ContextCompat.getColor(context, R.color.colorPrimaryDark_def);
        }
        // The tint is applied only here, not on bind, so a change to adapter.settings after
        // creation does not reach existing rows.
        this.iconView.setColorFilter(color);
    }
}
