/*
 * Holds shared SimpleDateFormat instances, all built once at class load with the default locale,
 * and helpers that turn seconds since the epoch into text. Each helper returns "" for a time of 0.
 * Otherwise it sets a time zone on the format it was given and then formats. That zone stays on
 * the shared instance until another call sets it again.
 */
package pl.elnobex.mkonferencja.manager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateFormatter {
    public static SimpleDateFormat dateLongFormat = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());
    public static SimpleDateFormat weekdayDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault());
    /**
     * This flag is read only while the static initialisers run. It is false then, so for example
     * dateTimeFormat gets "yyyy-MM-dd, HH:mm" and longDateTimeFormat gets "d MMMM yyyy, HH:mm".
     * Changing it later does not rebuild any format.
     */
    public static boolean useTwelveHour = false;
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(useTwelveHour ? "MM-dd-yyyy hh:mm a" : "yyyy-MM-dd, HH:mm", Locale.getDefault());
    public static SimpleDateFormat longDateTimeFormat = new SimpleDateFormat(!useTwelveHour ? "d MMMM yyyy, HH:mm" : "MM-dd-yyyy hh:mm a", Locale.getDefault());
    public static SimpleDateFormat dateTimeSecondsFormat = new SimpleDateFormat(useTwelveHour ? "MM-dd-yyyy hh:mm:ss a" : "yyyy-MM-dd, HH:mm:ss", Locale.getDefault());

    static {
        // created but not kept
        new SimpleDateFormat(useTwelveHour ? "MMMM dd yyyy hh:mm:ss a" : "d MMMM yyyy, HH:mm:ss", Locale.getDefault());
    }

    public static SimpleDateFormat dayMonthTimeFormat = new SimpleDateFormat(useTwelveHour ? "d MMMM, HH:mm a" : "d MMMM, HH:mm", Locale.getDefault());
    public static SimpleDateFormat isoDateFormat = new SimpleDateFormat(useTwelveHour ? "MM-dd-yyyy" : "yyyy-MM-dd", Locale.getDefault());

    static {
        // created but not kept
        new SimpleDateFormat(!useTwelveHour ? "d MMMM yyyy" : "MM-dd-yyyy", Locale.getDefault());
    }

    public static SimpleDateFormat timeFormat = new SimpleDateFormat(useTwelveHour ? "hh:mm a" : "HH:mm", Locale.getDefault());
    public static SimpleDateFormat shortDayMonthTimeFormat = new SimpleDateFormat(useTwelveHour ? "d MMM, hh:mm a" : "d MMM, HH:mm", Locale.getDefault());
    /**
     * This and fullDateFormat are final, but the other formats can be reassigned.
     */
    public static final SimpleDateFormat dayOfMonthFormat = new SimpleDateFormat("d", Locale.getDefault());
    public static SimpleDateFormat dayMonthFormat = new SimpleDateFormat("d MMMM", Locale.getDefault());
    public static final SimpleDateFormat fullDateFormat = new SimpleDateFormat(useTwelveHour ? "MMMM dd yyyy" : "d MMMM yyyy", Locale.getDefault());

    /**
     * A time of 0 gives "", so the epoch itself can never be shown. Multiplying by 1L first widens
     * to long, so 1,700,000,000 seconds becomes 1,700,000,000,000 ms without int overflow.
     */
    public static String formatTimestamp(int time, SimpleDateFormat format) {
        if (time == 0) {
            return "";
        }
        Date date = new Date(time * 1L * 1000L);
        // The zone is reset to the default because an earlier zoned call may have left another
        // zone on this shared format.
        format.setTimeZone(TimeZone.getDefault());
        return format.format(date);
    }

    /**
     * As formatTimestamp(int, SimpleDateFormat), for a format held as a DateFormat.
     */
    public static String formatTimestamp(int time, java.text.DateFormat format) {
        // Throws ClassCastException if the DateFormat is not a SimpleDateFormat.
        return formatTimestamp(time, (SimpleDateFormat) format);
    }

    /**
     * As formatTimestamp(int, SimpleDateFormat), for a time in seconds held in a long.
     */
    public static String formatTimestamp(long time, SimpleDateFormat format) {
        if (time == 0L) {
            return "";
        }
        Date date = new Date(time * 1000L);
        format.setTimeZone(TimeZone.getDefault());
        return format.format(date);
    }

    /**
     * When alwaysToUtc is true, the named timeZone is used; when false, the default zone is used.
     * TimeZone.getTimeZone falls back to GMT for an id it does not recognise.
     */
    public static String formatTimestampOptionalZone(String timeZone, int time, SimpleDateFormat format, boolean alwaysToUtc) {
        if (time == 0) {
            return "";
        }
        Date date = new Date(time * 1L * 1000L);
        if (alwaysToUtc) {
            format.setTimeZone(TimeZone.getTimeZone(timeZone));
        } else {
            format.setTimeZone(TimeZone.getDefault());
        }
        return format.format(date);
    }

    /**
     * Always formats in the named zone, with the same GMT fallback for an unknown id.
     */
    public static String formatTimestampInZone(String timeZone, int time, SimpleDateFormat format) {
        if (time == 0) {
            return "";
        }
        Date date = new Date(time * 1L * 1000L);
        format.setTimeZone(TimeZone.getTimeZone(timeZone));
        return format.format(date);
    }

    // The shared formats under the names other readers use; each is the same instance as the
    // format it names.
    public static SimpleDateFormat DATE_TIME_FORMAT = dateTimeFormat;
    /**
     * The aliases are copied at class load, so reassigning dateTimeFormat later leaves the aliases
     * pointing at the old instance.
     */
    public static SimpleDateFormat defaultFormat = dateTimeFormat;
    public static SimpleDateFormat TIME_FORMAT = timeFormat;
    public static SimpleDateFormat DAY_FORMAT = weekdayDateFormat;
    public static SimpleDateFormat DATE_FORMAT_DATE_AND_HM2 = shortDayMonthTimeFormat;

    /**
     * As formatTimestampOptionalZone.
     */
    public static String format(String timeZone, int time, SimpleDateFormat format, boolean alwaysToUtc) {
        // Uses the same zone choice and the same "" result for 0.
        return formatTimestampOptionalZone(timeZone, time, format, alwaysToUtc);
    }

    /**
     * As formatTimestampInZone: the time in the given zone.
     */
    public static String format(String timeZone, int time, SimpleDateFormat format) {
        return formatTimestampInZone(timeZone, time, format);
    }
}
