/*
 * Keeps nine untyped slots that each method reads as a different thing: conference URLs and slug,
 * fields of a process-exit or device record, providers for an event uploader, or a settings store
 * and cache. configure fills the slots from the host, the secured-API switch and the conference
 * slug, then copySlotNames mirrors them into the string fields. The URL getters call
 * ensureInitialized first, which hands the rebuild to the app singleton whenever any URL slot
 * lacks https. Which reading holds depends on how the instance was built, so a slot's type must
 * match the method reading it or its cast fails.
 */
package app.settings;

import app.json.JsonUtils;

import report.DeviceInfo;
import report.ProcessExitInfo;

import app.network.callbacks.UserService;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import messaging.ActionListener;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;

import core.AppCompanion;
import app.api.ApiUrls;

import kotlin.jvm.internal.Intrinsics;

import util.Ordinals;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.inject.Provider;
import cache.CachedSettings;
import cache.SettingsStore;
import time.WallClock;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import events.EventRepository;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;
import values.OptionalValues;

public final class ApiSettings implements Provider {
    /**
     * Each slot is an Object because its type depends on the reader: a String in configure, a
     * Provider in get, a boxed number or flag in the record builders.
     */
    public Object apiVersion;
    public Object apiPath;
    public Object installationId;
    public Object baseUrl;
    public Object language;
    public Object settingsUrl;
    public Object apiUrl;
    public Object userSettingsUrl;
    public Object userUrl;
    // Filled by copySlotNames after configure: the conference slug (installationId) under the
    // names its readers use, the language, the API version and the API URL without the slug.
    public String slug;
    public String conferenceId;
    public String conferenceSlug;
    public String value;
    public String r;
    public String id;
    public String activeSlug;
    public String first;
    public String userId;
    public String adminSlug;
    public String token;
    public String eventId;
    public String group;
    public String v;
    public String apiSlug;
    public String serverApiUrlWithoutSlug;
    public String conferenceKey;
    public String clientId;

    public static void logLoadedSettings(String source, JSONObject json) {
        String message = new StringBuilder().append(source).append(json.toString()).toString();
        // The message is built before this check but printed only when DEBUG (level 3) logging is
        // enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    /**
     * Requires the first seven slots; userSettingsUrl and userUrl may stay null. Every null
     * required slot adds its record field name, so with installationId and apiUrl null the
     * exception reads "Missing required properties: pid timestamp".
     */
    public ProcessExitInfo buildProcessInfo() {
        String missingProperties = "";
        if (installationId == null) {
            missingProperties = missingProperties.concat(" pid");
        }
        if (apiVersion == null) {
            missingProperties = missingProperties.concat(" processName");
        }
        if (apiPath == null) {
            missingProperties = missingProperties + " reasonCode";
        }
        if (baseUrl == null) {
            missingProperties = missingProperties + " importance";
        }
        if (language == null) {
            missingProperties = missingProperties + " pss";
        }
        if (settingsUrl == null) {
            missingProperties = missingProperties + " rss";
        }
        if (apiUrl == null) {
            missingProperties = missingProperties + " timestamp";
        }
        if (missingProperties.isEmpty()) {
            // A slot holding the wrong boxed type throws ClassCastException here rather than the
            // missing-property error.
            return new ProcessExitInfo(
                    (Integer) installationId,
                    (String) apiVersion,
                    (Integer) apiPath,
                    (Integer) baseUrl,
                    (Long) language,
                    (Long) settingsUrl,
                    (Long) apiUrl,
                    (String) userSettingsUrl,
                    (List) userUrl);
        }
        throw new IllegalStateException("Missing required properties:".concat(missingProperties));
    }

    /**
     * Same check as buildProcessInfo, but all nine slots are required and map to the device fields
     * named in the messages.
     */
    public DeviceInfo buildDeviceInfo() {
        String missingProperties = "";
        if (installationId == null) {
            missingProperties = missingProperties.concat(" arch");
        }
        if (apiVersion == null) {
            missingProperties = missingProperties.concat(" model");
        }
        if (apiPath == null) {
            missingProperties = missingProperties + " cores";
        }
        if (baseUrl == null) {
            missingProperties = missingProperties + " ram";
        }
        if (language == null) {
            missingProperties = missingProperties + " diskSpace";
        }
        if (settingsUrl == null) {
            missingProperties = missingProperties + " simulator";
        }
        if (apiUrl == null) {
            missingProperties = missingProperties + " state";
        }
        if (userSettingsUrl == null) {
            missingProperties = missingProperties + " manufacturer";
        }
        if (userUrl == null) {
            missingProperties = missingProperties + " modelClass";
        }
        if (missingProperties.isEmpty()) {
            return new DeviceInfo(
                    (Integer) installationId,
                    (String) apiVersion,
                    (Integer) apiPath,
                    (Long) baseUrl,
                    (Long) language,
                    (Boolean) settingsUrl,
                    (Integer) apiUrl,
                    (String) userSettingsUrl,
                    (String) userUrl);
        }
        throw new IllegalStateException("Missing required properties:".concat(missingProperties));
    }

    /**
     * If any URL slot lacks https the app singleton rebuilds the URLs; checkNotNull throws while
     * MKApp.instance is null, so the app must exist before any URL getter runs.
     */
    public void ensureInitialized() {
        if (!hasSecureUrls()) {
            MKApp.Companion.getClass();
            MKApp app = MKApp.instance;
            Intrinsics.checkNotNull(app);
            app.initApiAndSlug();
        }
    }

    // Behavior 2 skips the cache, behavior 3 accepts expired settings.
    public CachedSettings loadCachedSettings(int behavior) {
        CachedSettings settingsData;
        try {
            // Returns before touching the store, so a skipped cache is neither read nor logged.
            if (Ordinals.same(2, behavior)) {
                return null;
            }
            // In this use the language slot holds the store and apiPath the parser; a null read
            // means nothing was cached and is answered with null.
            JSONObject cachedSettings = ((SettingsStore) language).readCachedJson();
            if (cachedSettings == null) {
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "No cached settings data found.", null);
                }
                return null;
            } else {
                settingsData = ((SettingsStore) apiPath).parse(cachedSettings);
                logLoadedSettings("Loaded cached settings: ", cachedSettings);
                ((WallClock) baseUrl).getClass();
                long now = System.currentTimeMillis();
                // Settings stay valid up to and including their expiry: expiresAtMillis 1000 with
                // now 1000 is returned, with now 1001 it counts as expired.
                if (Ordinals.same(3, behavior) || settingsData.expiresAtMillis >= now) {
                    try {
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", "Returning cached settings.", null);
                        }
                    } catch (Exception e) {
                        Log.e("FirebaseCrashlytics", "Failed to get cached settings", e);
                    }
                    return settingsData;
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Cached settings have expired.", null);
                    }
                    return null;
                }
            }
        } catch (Exception e) {
            // Any failure in reading, parsing or casting is logged and turned into null, so
            // callers see the same result as an empty cache.
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", e);
            return null;
        }
    }

    public String getSettingsUrl() {
        ensureInitialized();
        return (String) settingsUrl;
    }

    public String getBaseUrl() {
        ensureInitialized();
        return (String) settingsUrl;
    }

    public String getUserSettingsUrl() {
        ensureInitialized();
        return (String) userSettingsUrl;
    }

    @Override
    public Object get() {
        Context context = (Context) ((Provider) installationId).get();
        BackendRegistry httpClient = (BackendRegistry) ((Provider) apiVersion).get();
        EventRepository userStore = (EventRepository) ((Provider) apiPath).get();
        WorkPlanner initializer = (WorkPlanner) ((Provider) baseUrl).get();
        Executor executor = (Executor) ((Provider) language).get();
        SynchronizationGuard privacyProvider = (SynchronizationGuard) ((Provider) settingsUrl).get();
        Clock privacyStore = (Clock) ((Provider) apiUrl).get();
        Clock localContext = (Clock) ((Provider) userSettingsUrl).get();
        ClientHealthMetricsStore optionsProvider = (ClientHealthMetricsStore) ((Provider) userUrl).get();
        return new EventUploader(context, httpClient, userStore, initializer, executor, privacyProvider, privacyStore, localContext, optionsProvider);
    }

    public String getUserUrl() {
        ensureInitialized();
        return (String) userUrl;
    }

    public CachedSettings getCachedSettings() {
        // userSettingsUrl holds an AtomicReference in this use; the result is whatever was last
        // stored there, null before any store.
        return (CachedSettings) ((AtomicReference) userSettingsUrl).get();
    }

    /**
     * Presence flags come from the listener in apiPath, the values from apiUrl; an absent value
     * counts as no limit. With primary 3600 and no secondary the result is min(3600,
     * Long.MAX_VALUE) = 3600.
     */
    public long getCacheDuration() {
        long settingsDuration = Long.MAX_VALUE;
        long userDuration = Long.MAX_VALUE;
        OptionalValues settings = ((ActionListener) apiPath).values;
        if (settings.hasPrimary()) {
            settingsDuration = ((Number) ((OptionalValues) apiUrl).primary()).longValue();
        }
        if (settings.hasSecondary()) {
            userDuration = ((Number) ((OptionalValues) apiUrl).secondary()).longValue();
        }
        return Math.min(settingsDuration, userDuration);
    }

    public boolean hasSecureUrls() {
        if (baseUrl == null || !((String) baseUrl).contains("https://")) {
            return false;
        }
        if (settingsUrl == null || !((String) settingsUrl).contains("https://")) {
            return false;
        }
        if (userSettingsUrl == null || !((String) userSettingsUrl).contains("https://")) {
            return false;
        }
        if (apiUrl == null || !((String) apiUrl).contains("https://")) {
            return false;
        }
        return userUrl != null && ((String) userUrl).contains("https://");
    }

    /**
     * The server behind a fixed host: the host itself, or the server that the "app.server" setting (a system
     * property, for example https://localhost:8443) names, so that runs and tests talk to a server on this machine.
     */
    public static String host(String fixedHost) {
        String server = System.getProperty("app.server");
        // An empty property counts as unset and falls back to the fixed host.
        return server == null || server.isEmpty() ? fixedHost : server;
    }

    /**
     * Must run after MKApp.instance is set, since both checkNotNull calls throw otherwise; the
     * Handlers and application contexts made here are dropped at once.
     */
    public void configure(Context context, String sharedPrefKey) {
        ApiUrls.Companion.getClass();
        baseUrl = host("https://events.example");
        new Handler(Looper.getMainLooper());
        context.getApplicationContext();
        MKApp.Companion.getClass();
        Intrinsics.checkNotNull(MKApp.instance);
        new Handler(Looper.getMainLooper());
        context.getApplicationContext();
        AppCompanion companion = MKApp.Companion;
        companion.getClass();
        Intrinsics.checkNotNull(MKApp.instance);
        if (UserService.useSecuredApi()) {
            apiVersion = "1/secured";
        } else {
            apiVersion = "1";
        }
        // The version is chosen again from the same switch before the slug URLs are built from it.
        if (sharedPrefKey != null) {
            if (UserService.useSecuredApi()) {
                apiVersion = "1/secured";
            } else {
                apiVersion = "1";
            }
            settingsUrl = baseUrl + "/api/" + apiVersion + "/" + sharedPrefKey;
            userSettingsUrl = baseUrl + "/api/" + apiPath + "/user/" + sharedPrefKey;
            installationId = sharedPrefKey;
            companion.getClass();
            MKApp appInstance = MKApp.instance;
            Intrinsics.checkNotNull(appInstance);
            AppConfig settings = appInstance.getSettingsForSlug(sharedPrefKey);
            if (settings != null) {
                // Language changes only when stored settings exist for the slug; the current
                // language is passed as the second argument.
                language = settings.readStringOrNull("lang", (String) language);
            }
        } else {
            // With no slug the null URLs make hasSecureUrls false, so every later URL getter asks
            // the app to rebuild.
            installationId = null;
            settingsUrl = null;
            userSettingsUrl = null;
        }
        apiUrl = baseUrl + "/api/" + apiVersion;
        userUrl = JsonUtils.appendAndBuild(new StringBuilder().append((String) baseUrl).append("/api/"), (String) apiPath, "/user");
        // Runs last so the mirrored fields see this call's values.
        copySlotNames();
    }

    // Only kind 7 presets the API version paths.
    public ApiSettings(int kind) {
        // Every other kind leaves all slots null, as the no-argument constructor does.
        if (kind != 7) {
            return;
        }
        apiVersion = "1";
        apiPath = "1/secured";
    }

    /**
     * Parameters come in slot order, the same order get and both record builders read the slots
     * in.
     */
    public ApiSettings(Object installationId, Object apiVersion, Object apiPath, Object baseUrl, Object language,
            Object settingsUrl, Object apiUrl, Object userSettingsUrl, Object userUrl) {
        this.installationId = installationId;
        this.apiVersion = apiVersion;
        this.apiPath = apiPath;
        this.baseUrl = baseUrl;
        this.language = language;
        this.settingsUrl = settingsUrl;
        this.apiUrl = apiUrl;
        this.userSettingsUrl = userSettingsUrl;
        this.userUrl = userUrl;
    }

    public ApiSettings() {
    }

    /**
     * Copies the slots configure fills into the names the rest of the app reads: the conference
     * slug, the language, the API version and the API URL without the slug.
     */
    public void copySlotNames() {
        // Each cast throws ClassCastException if the slot is not a String; a null slug sets all
        // fourteen slug fields to null.
        String slugValue = (String) installationId;
        this.slug = slugValue;
        this.conferenceId = slugValue;
        this.conferenceSlug = slugValue;
        this.value = slugValue;
        this.r = slugValue;
        this.id = slugValue;
        this.activeSlug = slugValue;
        this.first = slugValue;
        this.userId = slugValue;
        this.adminSlug = slugValue;
        this.token = slugValue;
        this.eventId = slugValue;
        this.conferenceKey = slugValue;
        this.clientId = slugValue;
        this.group = (String) language;
        this.v = (String) language;
        this.apiSlug = (String) apiVersion;
        this.serverApiUrlWithoutSlug = (String) apiUrl;
    }

    /**
     * The conference URL: {host}/api/{version}/{slug}.
     */
    public String getApiUrl() {
        // Returns the same slot as getSettingsUrl, getBaseUrl, getDataUrl and
        // getRegistrationBaseUrl.
        ensureInitialized();
        return (String) settingsUrl;
    }

    /**
     * The API URL without the conference slug: {host}/api/{version}.
     */
    public String getServerApiUrl() {
        ensureInitialized();
        return (String) apiUrl;
    }

    /**
     * The language of the conference's content.
     */
    public String getCurrentLanguage() {
        // Skips ensureInitialized and returns the slot as is, null unless a constructor set it or
        // configure found settings for a slug.
        return (String) language;
    }

    public String getDataUrl() {
        ensureInitialized();
        return (String) settingsUrl;
    }

    public String getRegistrationBaseUrl() {
        ensureInitialized();
        return (String) settingsUrl;
    }

    /**
     * The user's URL in the conference: {host}/api/1/secured/user/{slug}.
     */
    public String getConferenceUrl() {
        ensureInitialized();
        return (String) userSettingsUrl;
    }

    /**
     * The server host, which admin, user and tool paths are appended to.
     */
    public String getServerUrl() {
        // getApiBaseUrl, getAdminBaseUrl and getWebsiteUrl return this same host slot.
        ensureInitialized();
        return (String) baseUrl;
    }

    public String getApiBaseUrl() {
        ensureInitialized();
        return (String) baseUrl;
    }

    public String getAdminBaseUrl() {
        ensureInitialized();
        return (String) baseUrl;
    }

    public String getWebsiteUrl() {
        ensureInitialized();
        return (String) baseUrl;
    }

    /**
     * The key the conference is configured with, its slug.
     */
    public String getApiKey() {
        ensureInitialized();
        // Can return null, since ensureInitialized checks only the URL slots, not the slug.
        return (String) installationId;
    }

    /**
     * Rebuilds the URLs through app setup when they are not set yet.
     */
    public void load() {
        ensureInitialized();
    }

    /**
     * Configures every slot for the conference with this slug (null: no conference), as configure.
     */
    public void load(Context context, String sharedPrefKey) {
        configure(context, sharedPrefKey);
    }

    public void setActiveConference(Context context, String sharedPrefKey) {
        configure(context, sharedPrefKey);
    }

    /**
     * Like setActiveConference and the two-argument load, this writes nothing itself and just
     * reruns configure.
     */
    public void saveActiveConference(Context context, String sharedPrefKey) {
        configure(context, sharedPrefKey);
    }
}
