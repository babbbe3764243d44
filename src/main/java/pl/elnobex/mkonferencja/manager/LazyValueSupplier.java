/*
 * Supplies the lazily computed values of one EncryptedPrefs instance. Kind 1 opens the
 * SharedPreferences file named after prefName in private mode (0) through the MKApp application
 * instance. The other kinds produce IV and salt text from the uuid in the plain publicConfig file,
 * creating and saving a random uuid when none exists. For an unencrypted EncryptedPrefs both are
 * empty strings and the uuid is not touched. The uuid is read through an unencrypted
 * EncryptedPrefs, so obtaining key material never needs a key.
 */
package pl.elnobex.mkonferencja.manager;

import android.content.Context;

import java.util.UUID;

import pl.elnobex.mkonferencja.MKApp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyValueSupplier extends Lambda implements Function0 {
    public final int kind;
    public final EncryptedPrefs prefs;

    public LazyValueSupplier(EncryptedPrefs prefs, int kind) {
        super(0);
        this.kind = kind;
        this.prefs = prefs;
    }

    // Kind 0 yields the IV (first 16 characters of the device UUID), any other kind the salt (whole UUID)
    public final String resolveValue() {
        String uuid = "";
        switch (kind) {
            case 0:
                if (prefs.encrypted) {
                    EncryptedPrefs p = new EncryptedPrefs("publicConfig", false);
                    String s = p.getString("uuid", "");
                    uuid = s != null ? s : "";
                    if (uuid.length() == 0) {
                        p = new EncryptedPrefs("publicConfig", false);
                        uuid = UUID.randomUUID().toString();
                        p.putString("uuid", uuid);
                    }
                    // A random UUID string has 36 characters, so its first 16 give the 16-byte IV;
                    // the salt branch below keeps all 36.
                    uuid = uuid.substring(0, 16);
                }
                return uuid;
            default:
                if (prefs.encrypted) {
                    EncryptedPrefs p = new EncryptedPrefs("publicConfig", false);
                    String s = p.getString("uuid", "");
                    uuid = s != null ? s : "";
                    if (uuid.length() == 0) {
                        p = new EncryptedPrefs("publicConfig", false);
                        uuid = UUID.randomUUID().toString();
                        p.putString("uuid", uuid);
                    }
                }
                return uuid;
        }
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return resolveValue();
            case 1:
                {
                    MKApp.Companion.getClass();
                    Context ctx = MKApp.instance;
                    return ctx.getSharedPreferences(prefs.prefName, 0);
                }
            default:
                return resolveValue();
        }
    }
}
