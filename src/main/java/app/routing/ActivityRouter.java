package app.routing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.EventSwitcherActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;

/**
 * Moves between the app's main screens and applies the app language chosen for the event.
 */
public final class ActivityRouter {

    private ActivityRouter() {
    }

    /**
     * Puts the language stored for the event (the credentials' language) into the context's
     * configuration, so its resources speak that language. Without a stored language nothing
     * changes.
     */
    @SuppressWarnings("deprecation")
    public static void attach(Context context) {
        MKApp app = MKApp.instance;
        if (app == null || context == null) {
            return;
        }
        Object stored = app.getCredentials().language;
        if (!(stored instanceof String) || TextUtils.isEmpty((String) stored)) {
            return;
        }
        Locale locale = new Locale((String) stored);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Starts the app over from the splash screen in a new task (after a language change).
     */
    public static void restart(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the main menu of the event on top of a cleared task, as SplashRedirect does (see SplashExitKt.leaveSplash).
     */
    public static void openMainMenu(SplashActivity activity) {
        SplashExitKt.leaveSplash(activity);
    }

    /**
     * The splash is done: the main menu of the event opens.
     */
    public static void finishSplash(SplashActivity activity) {
        openMainMenu(activity);
    }

    /**
     * Routes the splash on: to the main menu when an event is chosen, otherwise to the event
     * switcher to choose one.
     */
    public static void start(SplashActivity activity) {
        MKApp app = MKApp.instance;
        String slug = app != null ? app.getSlug() : null;
        if (!TextUtils.isEmpty(slug)) {
            openMainMenu(activity);
            return;
        }
        Intent intent = new Intent(activity, EventSwitcherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
        activity.finish();
    }

    /**
     * Builds the screen again, so it shows the event's current data and language.
     */
    public static void refresh(Activity activity) {
        activity.recreate();
    }
}
