package theme;

import androidx.core.content.ContextCompat;

import java.util.TimeZone;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;

/**
 * The colours and time zone of the current event, read from its settings (AppConfig). Without
 * settings the colours come from the app's resources and the time zone is UTC. The background is
 * always the app's window background.
 */
public final class ThemeColors {

    private ThemeColors() {
    }

    private static AppConfig settings() {
        MKApp app = MKApp.instance;
        return app != null ? app.getSettings() : null;
    }

    private static int resourceColor(int resId) {
        MKApp app = MKApp.instance;
        return app != null ? ContextCompat.getColor(app, resId) : 0;
    }

    public static int getPrimaryColor() {
        AppConfig config = settings();
        return config != null ? config.colorPrimary : resourceColor(R.color.theme_primary);
    }

    public static int getAccentColor() {
        AppConfig config = settings();
        return config != null ? config.colorAccent : resourceColor(R.color.default_theme_color);
    }

    /**
     * The event's main (primary) colour.
     */
    public static int getMainColor() {
        return getPrimaryColor();
    }

    /**
     * The second colour of the event: its accent.
     */
    public static int getSecondaryColor() {
        return getAccentColor();
    }

    public static int getStatusBarColor() {
        AppConfig config = settings();
        return config != null ? config.colorPrimaryDark : resourceColor(R.color.theme_primary_dark);
    }

    public static int getToolbarColor() {
        return getPrimaryColor();
    }

    public static int getButtonColor() {
        return getAccentColor();
    }

    public static int getBackgroundColor() {
        return resourceColor(R.color.window_background);
    }

    public static int getSurfaceColor() {
        return getBackgroundColor();
    }

    public static int getCardBackground() {
        return getBackgroundColor();
    }

    /**
     * The event's time zone from its settings, UTC when none is stored.
     */
    public static TimeZone getTimeZone() {
        AppConfig config = settings();
        String id = config != null ? config.timezone : null;
        return TimeZone.getTimeZone(id != null ? id : "UTC");
    }

    public static int primaryColor() {
        return getPrimaryColor();
    }

    public static int primary() {
        return getPrimaryColor();
    }

    public static int accentColor() {
        return getAccentColor();
    }

    public static int mainColor() {
        return getMainColor();
    }

    public static int secondaryColor() {
        return getSecondaryColor();
    }

    public static int surfaceColor() {
        return getSurfaceColor();
    }

    public static int backgroundColor() {
        return getBackgroundColor();
    }

    public static int buttonColor() {
        return getButtonColor();
    }

    public static TimeZone currentTimeZone() {
        return getTimeZone();
    }
}
