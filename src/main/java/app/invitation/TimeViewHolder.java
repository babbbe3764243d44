/*
 * Holds the start, end and separator views of a time-slot row. On creation it sets the time zone
 * of the adapter's shared DateFormat and routes row taps to a ClickDispatcher. Because the
 * DateFormat belongs to TimeSlotsAdapter, every holder creation resets the zone for all rows
 * formatted with it.
 */
package app.invitation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickDispatcher;

import java.text.DateFormat;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;

public final class TimeViewHolder extends RecyclerView.ViewHolder {
    public final TextView endView;
    public final View itemView;
    public final TimeSlotsAdapter configManager;
    public final View separatorView;
    public final TextView startView;
    public static final int VIEW_TYPE = 0;

    public TimeViewHolder(TimeSlotsAdapter timeSlotsAdapter, View view) {
        super(view);
        this.configManager = timeSlotsAdapter;
        this.itemView = view;
        View findViewById = view.findViewById(R.id.separator);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.separatorView = findViewById;
        View findViewById2 = view.findViewById(R.id.name);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.startView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.end_time);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.endView = (TextView) findViewById3;
        DateFormat dateFormat = timeSlotsAdapter.dateFormat;
        MKApp.Companion.getClass();
        MKApp mKApp = MKApp.instance;
        // MKApp.instance must be set before any holder is created; the not-null check throws
        // otherwise.
        Intrinsics.checkNotNull(mKApp);
        AppConfig settings = mKApp.getSettings();
        String str = null;
        if (settings != null) {
            MKApp mKApp2 = MKApp.instance;
            Intrinsics.checkNotNull(mKApp2);
            AppConfig settings2 = mKApp2.getSettings();
            if (settings2 != null) {
                str = settings2.timezone;
            }
            // The settings' timezone field is passed as the second argument of readStringOrNull,
            // and the result replaces it. With no settings object, the zone string stays null.
            str = settings.readStringOrNull("timezone", str);
        }
        TimeZone timeZone = null;
        // A null or empty string falls back to the device zone. A non-empty ID that Java does not
        // recognize makes TimeZone.getTimeZone return GMT rather than fail.
        if (str != null && str.length() != 0) {
            timeZone = TimeZone.getTimeZone(str);
            Intrinsics.checkNotNull(timeZone);
        } else {
            timeZone = TimeZone.getDefault();
            Intrinsics.checkNotNull(timeZone);
        }
        dateFormat.setTimeZone(timeZone);
        view.setOnClickListener(new ClickDispatcher(timeSlotsAdapter, 24, this));
    }
}
