/*
 * Supplies app-wide values on demand, chosen by kind: kind 0 gives the credentials' base URL, kind
 * 1 the API key, and every other kind a HashMap kept on MKApp.instance. invoke routes kinds 0 and
 * 1 through resolveString.
 */
package pl.elnobex.mkonferencja.manager;

import androidx.annotation.NonNull;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import pl.elnobex.mkonferencja.MKApp;

public final class AppValueSupplier extends Lambda implements Function0 {
    public static final AppValueSupplier stringSupplier = new AppValueSupplier(0);
    public static final AppValueSupplier mapSupplier = new AppValueSupplier(2);
    public final int kind;

    public AppValueSupplier(int kind) {
        super(0);
        this.kind = kind;
    }

    /**
     * Any kind other than 0 reads the API key here, which is how kind 1 gets it.
     */
    public final String resolveString() {
        switch (kind) {
            case 0: {
                MKApp app = MKApp.instance;
                return app.getCredentials().getBaseUrl();
            }
            default: {
                MKApp app2 = MKApp.instance;
                return app2.getCredentials().getApiKey();
            }
        }
    }

    @NonNull
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return resolveString();
            case 1:
                return resolveString();
            default: {
                MKApp app = MKApp.instance;
                // The map is created on the first call and the same instance is returned
                // afterwards, so every caller of mapSupplier shares it.
                if (app.cache == null) {
                    app.cache = new HashMap<>();
                }
                HashMap theMap = app.cache;
                return theMap;
            }
        }
    }
}
