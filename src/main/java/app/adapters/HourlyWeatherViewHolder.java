/*
 * Looks up the nine views of an hourly weather row once, so binding can set them without
 * searching, and tints the icon at creation. The tint is the accent colour from the adapter's
 * settings, or the default dark primary colour when those settings are null, as they are when no
 * token was present.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;

public final class HourlyWeatherViewHolder extends RecyclerView.ViewHolder {
    public final HourlyWeatherAdapter adapter;
    public final View itemView;
    public final TextView timeView;
    public final ImageView iconView;
    public final TextView tempView;
    public final TextView pressureView;
    public final TextView cloudinessView;
    public final TextView precipitationView;
    public final TextView humidityView;
    public final TextView windSpeedView;
    public final TextView descriptionView;

    /**
     * Registers no click listener, so the holder itself only displays the row.
     */
    public HourlyWeatherViewHolder(HourlyWeatherAdapter hourlyWeatherAdapter, View view) {
        super(view);
        this.adapter = hourlyWeatherAdapter;
        this.itemView = view;

        View findViewById = view.findViewById(R.id.date_view);
        this.timeView = (TextView) findViewById;

        View findViewById2 = view.findViewById(R.id.icon_view);
        ImageView imageView = (ImageView) findViewById2;
        this.iconView = imageView;

        View findViewById3 = view.findViewById(R.id.temp_view);
        this.tempView = (TextView) findViewById3;

        View findViewById4 = view.findViewById(R.id.pressure_view);
        this.pressureView = (TextView) findViewById4;

        View findViewById5 = view.findViewById(R.id.cloudiness_view);
        this.cloudinessView = (TextView) findViewById5;

        View findViewById6 = view.findViewById(R.id.precipitation_view);
        this.precipitationView = (TextView) findViewById6;

        View findViewById7 = view.findViewById(R.id.humidity_view);
        this.humidityView = (TextView) findViewById7;

        View findViewById8 = view.findViewById(R.id.wind_speed_view);
        this.windSpeedView = (TextView) findViewById8;

        View findViewById9 = view.findViewById(R.id.weather_desc_view);
        this.descriptionView = (TextView) findViewById9;

        AppConfig settings = hourlyWeatherAdapter.settings;
        int color;
        if (settings != null) {
            color = settings.colorAccent;
        } else {
            Context context = view.getContext();
            color = ContextCompat.getColor(context, R.color.colorPrimaryDark_def);
        }
        // The tint is fixed here, so later changes to the adapter's settings do not recolour
        // existing rows. Every lookup above must match an id in the layout for the casts and the
        // later binding to work.
        imageView.setColorFilter(color);
    }
}
