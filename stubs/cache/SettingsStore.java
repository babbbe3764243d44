package cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Stands in for the crash reporter's settings file and parser (not served): reads the cached
 * settings JSON from its file and turns it into CachedSettings.
 */
public final class SettingsStore {
    public final File file;

    public SettingsStore(File file) {
        this.file = file;
    }

    /**
     * The cached settings JSON, or null when no file was written yet.
     */
    public JSONObject readCachedJson() throws Exception {
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
        }
    }

    /**
     * expires_at when the JSON has it, else now plus cache_duration seconds (one hour by default).
     */
    public CachedSettings parse(JSONObject json) {
        long expiresAt;
        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at");
        } else {
            expiresAt = System.currentTimeMillis() + json.optInt("cache_duration", 3600) * 1000L;
        }
        return new CachedSettings(expiresAt, json);
    }
}
