/*
 * Lists a daily weather forecast in a RecyclerView, one row per Weather entry, each showing the
 * weekday and date, the rounded temperature and an icon. Callers replace items with the forecast.
 * Rows are built as ForecastDayViewHolder, which reads this adapter's settings for the icon tint
 * and its dayFormat while binding. Settings are fetched once, in the constructor.
 */
package app.adapters;

import app.screens.LaunchActivityLambda;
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

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import kotlin.jvm.functions.Function1;
import android.view.ViewGroup;

public final class DailyWeatherAdapter extends RecyclerView.Adapter {
    /**
     * Weather entries in row order. The list starts empty and may be set to null, which
     * getItemCount reports as zero rows.
     */
    public List items;
    public final Function1 callback;
    public AppConfig settings;
    public final SimpleDateFormat dayFormat;

    /**
     * The schedule screen's form: the tapped day opens through the factory's launch lambda.
     */
    public DailyWeatherAdapter(app.screens.ScheduleItemFactoryLambda factory) {
        this(factory.lambda);
    }

    public DailyWeatherAdapter(LaunchActivityLambda callback) {
        super();
        this.items = CollectionsKt.emptyList();
        this.callback = callback;

        MKApp app = MKApp.instance;
        // Without a token, settings stays null and each holder falls back to the default tint
        // colour.
        if (app.getCredentials().token != null) {
            MKApp app2 = MKApp.instance;
            AppConfig settings = app2.getSettings();
            this.settings = settings;
        }

        // Uses the device's default time zone and locale, unlike the UTC clock format of the
        // hourly list, so the day shown follows the device's zone and language.
        this.dayFormat = new SimpleDateFormat("EEEE, dd MMMM", Locale.getDefault());
    }

    @Override // app.recycler.AdapterItem
    public final int getItemCount() {
        List list = this.items;
        return list != null ? list.size() : 0;
    }

    @Override // app.recycler.AdapterItem
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        ForecastDayViewHolder forecastDayViewHolder = (ForecastDayViewHolder) baseViewHolder;
        List list = this.items;
        // getOrNull yields null for a position outside the list. That null flows on as time 0, a
        // temperature of 0°C and whatever icon the resolver picks for a null entry.
        Weather message = list != null ? (Weather)
                CollectionsKt.getOrNull(list, position)
                : null;

        // Entry times are in seconds, so multiplying by 1000 gives the milliseconds that Date
        // expects.
        long timeMs = message != null ? message.time * 1000L : 0;

        Date date = new Date(timeMs);

        DailyWeatherAdapter dailyWeatherAdapter = forecastDayViewHolder.adapter;
        SimpleDateFormat simpleDateFormat = dailyWeatherAdapter.dayFormat;
        String format = simpleDateFormat.format(date);

        TextView dateView = forecastDayViewHolder.dateView;
        dateView.setText(format);

        String temperature = message != null ? message.temperature : null;
        Number number = temperature != null ? StringsKt.toDoubleOrNull(temperature) : null;

        // A parsable temperature is rounded to whole degrees, so "21.6" gives 22°C. A missing or
        // unparsable value shows 0°C.
        String format2 = String.format("%.0f°C", Arrays.copyOf(new Object[]{Double.valueOf(number != null ? number.doubleValue() : 0.0d)}, 1));

        TextView tempView = forecastDayViewHolder.tempView;
        tempView.setText(format2);

        View view = forecastDayViewHolder.itemView;
        Context context = view != null ? view.getContext() : null;
        int weatherIconId = WeatherIconResolver.getWeatherIconId(message, context);

        ImageView imageView = forecastDayViewHolder.iconView;
        // A non-positive id clears the image so that a recycled row does not keep the previous
        // day's icon.
        if (weatherIconId > 0) {
            imageView.setImageResource(weatherIconId);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    @Override // app.recycler.AdapterItem
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_forecast_day_item, recyclerView, false);
        return new ForecastDayViewHolder(this, inflate);
    }
}
