/*
 * Builds a no-argument function object whose behaviour is fixed by id. Id 0 always throws
 * IndexOutOfBoundsException with a random index in its message. Any other id opens an
 * EncryptedPrefs store named "config_" plus the app singleton's credentials value; the two shared
 * instances cover both cases.
 */
package app.screens;

import java.util.Random;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;

public final class ConfigProvider extends Lambda implements Function0 {
    public static final ConfigProvider emptyListAccessor = new ConfigProvider(0);
    public static final ConfigProvider configSource = new ConfigProvider(1);
    public final int id;

    public ConfigProvider(int i) {
        super(0);
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + new Random().nextInt(100000) + '.');
            default:
                MKApp.Companion.getClass();
                MKApp mKApp = MKApp.instance;
                // checkNotNull throws if the app singleton is not set yet, so this branch works
                // only after the app object exists.
                Intrinsics.checkNotNull(mKApp);
                return new EncryptedPrefs("config_" + (String) mKApp.getCredentials().value, false);
        }
    }
}
