package cache;

import org.json.JSONObject;

/**
 * Stands in for the crash reporter's settings (not served): the settings JSON and the time it
 * expires at.
 */
public final class CachedSettings {
    public final long expiresAtMillis;
    public final JSONObject json;

    public CachedSettings(long expiresAtMillis, JSONObject json) {
        this.expiresAtMillis = expiresAtMillis;
        this.json = json;
    }
}
