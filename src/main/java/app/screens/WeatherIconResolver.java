/*
 * Maps a Weather entry to the id of a drawable named "weather_" plus its condition id. For
 * condition ids 800 to 802 it adds "_d" or "_n", comparing the entry's time with sunrise and
 * sunset moved onto the entry's day in the app's configured time zone; other ids get the plain
 * name. Returns -1 when context or resources are null, and getIdentifier returns 0 if no such
 * drawable exists.
 */
package app.screens;

import android.content.Context;
import android.content.res.Resources;

import java.util.Calendar;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;
import entity.Weather;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import kotlin.ranges.IntRange;

public final class WeatherIconResolver {
    public static int getWeatherIconId(Weather message, Context context) {
        Integer conditionId;
        if (message != null) {
            conditionId = message.conditionId;
        } else {
            conditionId = null;
        }
        int localExpr = 1;
        // IntRange is inclusive, so 800, 801 and 802 all get the day/night suffix.
        IntRange clearSkyRange = new IntRange(800, 802);
        int result = -1;
        if (conditionId != null && clearSkyRange.contains(conditionId.intValue())) {
            Calendar instance = Calendar.getInstance();
            Intrinsics.checkNotNull(message);
            // date, sunrise and sunset are stored in seconds and multiplied by 1000 for Calendar.
            instance.setTimeInMillis(message.date * 1000L);
            MKApp.Companion.getClass();
            MKApp app = MKApp.instance;
            Intrinsics.checkNotNull(app);
            AppConfig settings = app.getSettings();
            Intrinsics.checkNotNull(settings);
            // Setting the zone after the instant keeps that instant, so the date fields read below
            // come from the configured zone.
            instance.setTimeZone(TimeZone.getTimeZone(settings.timezone));
            Calendar instance2 = Calendar.getInstance();
            instance2.setTimeInMillis(message.sunrise * 1000L);
            // Copies calendar fields 1, 2 and 5 from the forecast calendar onto the sunrise
            // calendar, so only its clock time is kept; the sunset calendar gets the same
            // treatment below.
            instance2.set(1, instance.get(1));
            instance2.set(2, instance.get(2));
            instance2.set(5, instance.get(5));
            Calendar instance3 = Calendar.getInstance();
            instance3.setTimeInMillis(message.sunset * 1000L);
            instance3.set(1, instance.get(1));
            instance3.set(2, instance.get(2));
            instance3.set(5, instance.get(5));
            // The entry counts as day from sunrise up to and including sunset. At exactly sunset
            // it is still "_d"; one millisecond later it is "_n".
            boolean localExpr3 = instance.getTimeInMillis() >= instance2.getTimeInMillis();
            if (instance.getTimeInMillis() > instance3.getTimeInMillis()) {
                localExpr = 0;
            }
            // "_d" between sunrise and sunset, "_n" otherwise
            String suffix = localExpr3 && localExpr != 0 ? "_d" : "_n";
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    String resName = "weather_" + message.conditionId + suffix;
                    String packageName = context.getPackageName();
                    // A null package name becomes the empty string before the lookup.
                    if (packageName == null) packageName = "";
                    result = resources.getIdentifier(resName, "drawable", packageName);
                }
            }
        } else if (context != null) {
            Resources res = context.getResources();
            if (res != null) {
                // A null message gives the name "weather_null".
                String resName = "weather_" + (message != null ? Integer.valueOf(message.conditionId) : null);
                String packageName = context.getPackageName();
                String pkg = packageName != null ? packageName : "";
                result = res.getIdentifier(resName, "drawable", pkg);
            }
        }
        return result;
    }
}
