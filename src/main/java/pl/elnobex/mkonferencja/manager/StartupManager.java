package pl.elnobex.mkonferencja.manager;

import pl.elnobex.mkonferencja.MKApp;

/**
 * Start-up hook run once the splash has routed the user: stored groups that were loaded more than
 * half an hour ago are fetched again in the background.
 */
public final class StartupManager {

    public static void onStartup() {
        MKApp app = MKApp.instance;
        if (app == null) {
            return;
        }
        ConferenceGroupManager manager = app.getApiManager();
        manager.refreshGroups(manager.getGroups(), false);
    }
}
