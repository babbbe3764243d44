package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.EmptyViewBinding;

/**
 * Holds the views of the weather screen: the current conditions (icon, time, description,
 * temperature, sunrise and sunset, pressure, humidity, precipitation, clouds and wind), the
 * forecast list in its refresh container, and the empty-state text.
 */
public final class ScheduleBinding {
    public final FrameLayout root;
    public final EmptyViewBinding emptyView;
    public final ImageView imageView, weatherIcon;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh, refreshLayout;
    public final TextView timeView, time;
    public final TextView titleView, description;
    public final TextView titleView2, temperature;
    public final TextView tvValue1, sunrise;
    public final TextView tvValue2, sunset;
    public final TextView value1, pressure;
    public final TextView value2, humidity;
    public final TextView value3, precipitation;
    public final TextView weather2, clouds;
    public final TextView weather3, wind;
    public final LinearLayout linearLayout;
    public final ConstraintLayout constraintLayout;

    /**
     * The text views are matched by position; each is also reachable under the name of the value
     * it shows. The image is the weather icon and the refresh container is also refreshLayout.
     */
    public ScheduleBinding(FrameLayout root, EmptyViewBinding emptyView, ImageView imageView,
            RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView timeView,
            TextView titleView, TextView titleView2, TextView tvValue1, TextView tvValue2,
            TextView value1, TextView value2, TextView value3, TextView weather2,
            TextView weather3, LinearLayout linearLayout, ConstraintLayout constraintLayout) {
        this.root = root;
        this.emptyView = emptyView;
        this.imageView = imageView;
        this.weatherIcon = imageView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.refreshLayout = swipeRefresh;
        this.timeView = timeView;
        this.time = timeView;
        this.titleView = titleView;
        this.description = titleView;
        this.titleView2 = titleView2;
        this.temperature = titleView2;
        this.tvValue1 = tvValue1;
        this.sunrise = tvValue1;
        this.tvValue2 = tvValue2;
        this.sunset = tvValue2;
        this.value1 = value1;
        this.pressure = value1;
        this.value2 = value2;
        this.humidity = value2;
        this.value3 = value3;
        this.precipitation = value3;
        this.weather2 = weather2;
        this.clouds = weather2;
        this.weather3 = weather3;
        this.wind = weather3;
        this.linearLayout = linearLayout;
        this.constraintLayout = constraintLayout;
    }
}
