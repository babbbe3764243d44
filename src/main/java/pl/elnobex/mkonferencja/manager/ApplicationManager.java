package pl.elnobex.mkonferencja.manager;

import android.content.Context;

import pl.elnobex.mkonferencja.MKApp;

/**
 * The installed application as the user sees it: its label is used as the title of the prompts
 * the app opens on its own behalf (for example the dialler chooser).
 */
public final class ApplicationManager {
    public final String name;

    public ApplicationManager(String name) {
        this.name = name;
    }

    public static ApplicationManager getDefaultApplication() {
        Context context = MKApp.instance;
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return new ApplicationManager(label != null ? label.toString() : "");
    }
}
