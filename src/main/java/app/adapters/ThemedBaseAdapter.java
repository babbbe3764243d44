/*
 * Base list adapter that keeps a context and gives subclasses the app-wide AppConfig for colours.
 */
package app.adapters;

import android.content.Context;
import android.widget.BaseAdapter;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;

public abstract class ThemedBaseAdapter extends BaseAdapter {
    public final Context context;

    public ThemedBaseAdapter(Context context) {
        this.context = context;
    }

    public final AppConfig getSettings() {
        MKApp mkAppInstance = MKApp.instance;
        AppConfig settings = mkAppInstance.getSettings();
        // Falls back to a new AppConfig built from the stored context when the app has no settings
        // yet, so the result is never null.
        return settings == null ? new AppConfig(this.context, null) : settings;
    }
}
