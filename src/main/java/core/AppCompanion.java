package core;

import pl.elnobex.mkonferencja.MKApp;

/**
 * Companion of MKApp: the way the rest of the app reaches the running application object.
 */
public final class AppCompanion {

    /**
     * The application set in MKApp.attachBaseContext; null before Android has attached it.
     */
    public final MKApp getInstance() {
        return MKApp.instance;
    }
}
