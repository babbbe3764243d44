// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics), which no served repository has: keeps the custom keys, sends nothing.
package com.google.firebase.crashlytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseCrashlytics {
    private final Map<String, String> customKeys = new ConcurrentHashMap<>();

    FirebaseCrashlytics() {
    }

    /** Sets a key/value pair that would go with later crash reports. */
    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }
}
