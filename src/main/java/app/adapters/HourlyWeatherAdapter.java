/*
 * Lists hourly weather entries in a RecyclerView, each row showing the clock time, an icon, and
 * the temperature, pressure, cloudiness, precipitation, humidity, wind speed and description. Rows
 * are HourlyWeatherViewHolder instances built with this adapter. They read it for the time format
 * when binding and for the settings when tinting the icon. Each bound row's view is tagged with
 * its Weather entry, so code holding only the view can reach the data.
 */
package app.adapters;

import app.screens.WeatherIconResolver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import entity.Weather;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import android.view.ViewGroup;

public final class HourlyWeatherAdapter extends RecyclerView.Adapter {
    /**
     * Weather entries in row order. The list is empty at start, and null counts as no rows.
     */
    public List items;
    public final SimpleDateFormat timeFormat;
    public AppConfig settings;

    public HourlyWeatherAdapter() {
        super();
        this.items = CollectionsKt.emptyList();
        this.timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        MKApp app = MKApp.instance;
        // Settings are read only when a token exists. Otherwise the icon tint falls back to the
        // default colour.
        if (app.getCredentials().token != null) {
            MKApp app2 = MKApp.instance;
            settings = app2.getSettings();
        }

        // Times are shown in UTC, not the device zone, so an entry with a time of 3600 seconds
        // shows 01:00 on every device.
        this.timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        return list != null ? list.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        HourlyWeatherViewHolder hourlyWeatherViewHolder = (HourlyWeatherViewHolder) baseViewHolder;
        List list = this.items;
        // A position past the end gives a null entry, which binds as time 0 (shown as 00:00), 0°C
        // and 0hPa.
        Weather message = list != null ? (Weather) CollectionsKt.getOrNull(list, position)
                : null;
        View view = hourlyWeatherViewHolder.itemView;
        if (view != null) {
            view.setTag(message);
        }
        long timeMs = message != null ? message.time * 1000L : 0;
        Date date = new Date(timeMs);

        String format = hourlyWeatherViewHolder.adapter.timeFormat.format(date);
        TextView timeView = hourlyWeatherViewHolder.timeView;
        timeView.setText(format);

        Context context = view.getContext();
        int weatherIconId = WeatherIconResolver.getWeatherIconId(message, context);

        ImageView iconView = hourlyWeatherViewHolder.iconView;
        // A zero or negative id clears the image so that a recycled row does not keep an old icon.
        if (weatherIconId > 0) {
            iconView.setImageResource(weatherIconId);
        } else {
            iconView.setImageDrawable(null);
        }

        String temperature = message != null ? message.temperature : null;
        Number number = temperature != null ? StringsKt.toDoubleOrNull(temperature) : null;
        // Parsed numbers are rounded to whole units, so a temperature of "18.5" shows as 19°C.
        // Text that is not a number counts as 0.
        String any = String.format("%.0f°C", Arrays.copyOf(new Object[]{Double.valueOf(number != null ? number.doubleValue() : 0.0d)}, 1));
        TextView tempView = hourlyWeatherViewHolder.tempView;
        tempView.setText(any);

        String pressure = message != null ? message.pressure : null;
        Number number2 = pressure != null ? StringsKt.toDoubleOrNull(pressure) : null;
        // Pressure is rounded the same way, so "1013.6" gives 1014hPa.
        String any2 = String.format("%.0fhPa", Arrays.copyOf(new Object[]{Double.valueOf(number2 != null ? number2.doubleValue() : 0.0d)}, 1));
        TextView pressureView = hourlyWeatherViewHolder.pressureView;
        pressureView.setText(any2);

        // Cloudiness and humidity are ints with a percent sign appended, so 75 becomes 75%.
        String str = String.valueOf(message != null ? Integer.valueOf(message.cloudiness) : null) + "%";
        TextView cloudinessView = hourlyWeatherViewHolder.cloudinessView;
        cloudinessView.setText(str);

        // Precipitation and wind speed are appended as they are, with no parsing or rounding, so
        // the text follows the stored value.
        String pp = (message != null ? message.precipitation : null) + "mm";
        TextView precipitationView = hourlyWeatherViewHolder.precipitationView;
        precipitationView.setText(pp);

        String str2 = String.valueOf(message != null ? Integer.valueOf(message.humidity) : null) + "%";
        TextView humidityView = hourlyWeatherViewHolder.humidityView;
        humidityView.setText(str2);

        String ww = (message != null ? message.windSpeed : null) + "m/s";
        TextView windSpeedView = hourlyWeatherViewHolder.windSpeedView;
        windSpeedView.setText(ww);

        String description = message != null ? message.description : null;
        TextView descView = hourlyWeatherViewHolder.descriptionView;
        // A null description clears the text of a recycled row.
        descView.setText(description);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_hourly_weather_item, recyclerView, false);
        return new HourlyWeatherViewHolder(this, inflate);
    }
}
