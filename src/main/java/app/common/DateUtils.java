package app.common;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import pl.elnobex.mkonferencja.manager.AppConfig;

import theme.ThemeColors;

/**
 * The days of the B2B meetings of the event, in the event's time zone.
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static TimeZone getTimeZone() {
        return ThemeColors.getTimeZone();
    }

    public static long getMeetingFrom(AppConfig config) {
        return config != null ? config.meetingDateFrom : 0L;
    }

    public static long getMeetingTo(AppConfig config) {
        return config != null ? config.meetingDateTo : 0L;
    }

    /**
     * Midnight (event time) of each day from the first to the last meeting day, in order; empty
     * when the settings give no meeting dates.
     */
    public static List<Long> getMeetingDays(AppConfig config) {
        ArrayList<Long> days = new ArrayList<>();
        long from = getMeetingFrom(config);
        long to = getMeetingTo(config);
        if (from <= 0L || to < from) {
            return days;
        }
        Calendar day = Calendar.getInstance(getTimeZone());
        day.setTimeInMillis(from);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        while (day.getTimeInMillis() <= to) {
            days.add(day.getTimeInMillis());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
