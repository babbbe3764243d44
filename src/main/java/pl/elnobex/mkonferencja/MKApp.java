/*
 * Holds the app's per-conference stores and managers, and watches every activity's lifecycle. Most
 * getters build their object on first use and rebuild it when the slug from getCredentials and
 * getSlug differs from the one it was built for, closing or releasing the old one first; reset
 * drops them all. Startup has two steps: attachBaseContext publishes the static instance and sets
 * up ACRA, then onCreate checks the package name and registers channels, a shortcut and local
 * receivers. The activity callbacks count starts and stops to fetch conference logging, show the
 * PIN lock screen and pace the banner.
 */
package pl.elnobex.mkonferencja;

import request.ActionListener;
import request.RequestBody;

import core.AcraSetup;
import core.AppCompanion;
import app.receivers.BroadcastHandler;
import core.ResumeCoroutine;

import app.serial.AppUtils;

import app.settings.ApiSettings;

import app.chat.ChatRepository;
import app.chat.ChatDatabaseHelper;
import app.chat.RoomsLiveDataHolder;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import app.api.ApiUrls;


import app.ui2.BaseActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.collections.CollectionsKt;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function1;

import app.meeting.MeetingRepository;

import org.acra.ACRA;

import org.acra.config.CoreConfigurationBuilder;


import java.util.HashMap;
import java.util.regex.Pattern;

import app.model.Conference;

import observer.AppLifecycleObserver;

import org.acra.ErrorReporter;

import pl.elnobex.mkonferencja.activities.BannerActivity;
import pl.elnobex.mkonferencja.activities.ClearActivity;
import pl.elnobex.mkonferencja.activities.EventSwitcherActivity;
import pl.elnobex.mkonferencja.activities.LockScreenActivity;
import pl.elnobex.mkonferencja.activities.LoginActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.RegisterActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.manager.ActivityRepository;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.manager.ConnectionJobService;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;
import pl.elnobex.mkonferencja.manager.PushMessagingHelper;
import pl.elnobex.mkonferencja.manager.PushMessagingService;
import pl.elnobex.mkonferencja.manager.log.LogManager;
import pl.elnobex.mkonferencja.manager.wall.WallManager;


import kotlin.text.StringsKt;

import androidx.lifecycle.LifecycleOwnerKt;
import okhttp3.OkHttpClient;
import pl.elnobex.mkonferencja.manager.ThemeManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * onCreate registers the instance as its own ActivityLifecycleCallbacks, so the onActivity methods
 * below run for every activity in the process.
 */
public final class MKApp extends Application implements Application.ActivityLifecycleCallbacks {
    public static final AppCompanion Companion = new AppCompanion();
    /**
     * Assigned in attachBaseContext, so it is null until Android attaches the application.
     */
    public static MKApp instance;
    public final RequestBody config;
    /**
     * Built on first use by getDataManager and only set to null by reset; it is not tied to a
     * slug.
     */
    public ConferenceSyncManager dataManager;
    /**
     * Cached for one event code at a time; getSettingsForSlug replaces it when asked for another
     * slug.
     */
    public AppConfig settings;
    /**
     * Tied to both the slug and the credentials' language, so a change to either rebuilds it.
     */
    private AppComponents sessionStore;
    public MeetingRepository localStore;
    public ChatRepository database;
    /**
     * Not tied to a slug; reset clears it only when its argument is true.
     */
    public ChatRepository defaultDatabase;
    public WallManager wallManager;
    private ActivityRepository messageStore;
    public ConferenceGroupManager apiManager;
    public ApiSettings credentials;
    public LogManager logger;
    /**
     * True from the constructor; while false, onActivityStarted never opens the PIN lock screen.
     */
    public boolean lockScreenEnabled;
    public boolean registered;
    /**
     * Emptied by reset, but the map object itself is kept.
     */
    public HashMap<Object, Object> cache;
    public RoomsLiveDataHolder eventBus;
    /**
     * Started activities minus stopped ones, leaving out SplashActivity; the start that brings it
     * to 1 triggers a conference fetch in the logger.
     */
    public int startCount;
    /**
     * Started activities minus stopped ones, leaving out the splash, login and event switcher
     * screens; banner counting runs only while it is 0.
     */
    public int stableActivityCount;
    /**
     * Set by onActivityStarted and read once by the next onActivityResumed, which always clears
     * it.
     */
    public boolean bannerPending;
    /**
     * Both receivers use the BroadcastHandler class and differ only in the first constructor
     * argument; onCreate registers them and onTerminate unregisters them.
     */
    public final BroadcastHandler showEventsReceiver;
    public final BroadcastHandler logoutReceiver;
    public final AppLifecycleObserver lifecycleObserver;
    /**
     * The application context, set as soon as Android attaches the application.
     */
    public static Context appContext;
    /**
     * The HTTP client every API manager shares.
     */
    public final OkHttpClient httpClient = new OkHttpClient();
    /**
     * The chat rooms' live data holder, the same object as eventBus.
     */
    public RoomsLiveDataHolder chatRepository;

    /**
     * Runs before attachBaseContext, so it only builds plain objects and none of them reads the
     * context.
     */
    public MKApp() {
        this.config = new RequestBody(new ActionListener());
        this.lockScreenEnabled = true;
        this.registered = true;
        this.cache = new HashMap<>();
        this.showEventsReceiver = new BroadcastHandler(1, this);
        this.logoutReceiver = new BroadcastHandler(0, this);
        this.lifecycleObserver = new AppLifecycleObserver(1, this);
    }

    /**
     * Closes or releases each conference-bound store before dropping it, so the next getter opens
     * a fresh one for the current slug. dataManager is set to null without being closed, and
     * apiManager, credentials and logger are kept. Passing false keeps the slug-free
     * defaultDatabase; onTerminate passes true.
     */
    public final void reset(boolean defaultDatabase) {
        this.dataManager = null;
        WallManager wallManager = this.wallManager;
        if (wallManager != null) {
            wallManager.db.release();
        }
        this.wallManager = null;
        ChatRepository chatRepository = this.database;
        if (chatRepository != null) {
            ((ChatDatabaseHelper) chatRepository.storage).close();
        }
        this.database = null;
        ActivityRepository activityRepository = this.messageStore;
        if (activityRepository != null) {
            activityRepository.db.release();
        }
        this.messageStore = null;
        MeetingRepository meetingRepository = this.localStore;
        if (meetingRepository != null) {
            meetingRepository.db.close();
        }
        this.localStore = null;
        if (this.sessionStore != null) {
            AppComponents appComponents = this.sessionStore;
            appComponents.close();
        }
        this.sessionStore = null;
        HashMap<Object, Object> map = this.cache;
        if (map != null) {
            // Only the entries go; later code can keep using the same map.
            map.clear();
        }
        if (defaultDatabase) {
            this.defaultDatabase = null;
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here rather than in onCreate so that code running between attach and onCreate can
        // already reach the instance and context.
        instance = this;
        appContext = this;
        // Reading a static field of ApiUrls initializes that class before ACRA is configured.
        ApiUrls.Companion.getClass();
        Function1 configurer = AcraSetup.configurer;
        CoreConfigurationBuilder configBuilder = new CoreConfigurationBuilder();
        // The shared configurer fills the builder, and ACRA is then started with the finished
        // configuration.
        configurer.invoke(configBuilder);
        ErrorReporter errorReporter = ACRA.getErrorReporter();
        ACRA.init(this, configBuilder.build(), true);
    }

    /**
     * Rebuilt whenever the slug changes. For example, with a store for slug "a" and a current slug
     * of "b", the old database is released and a new ActivityRepository is made for "b".
     * TextUtils.equals treats two nulls as equal, so a store built for a null slug is kept while
     * the slug stays null.
     */
    public final ActivityRepository getMessageStore() {
        String slug = getSlug();
        if (this.messageStore == null || !TextUtils.equals(this.messageStore.conferenceId, slug)) {
            if (this.messageStore != null) {
                ActivityRepository activityRepository = this.messageStore;
                activityRepository.db.release();
            }
            this.messageStore = new ActivityRepository(this, slug);
        }
        ActivityRepository activityRepository2 = this.messageStore;
        return activityRepository2;
    }

    /**
     * Created once and not tied to a slug; reset leaves it in place.
     */
    public final ConferenceGroupManager getApiManager() {
        if (this.apiManager == null) {
            this.apiManager = new ConferenceGroupManager(this);
        }
        ConferenceGroupManager conferenceGroupManager = this.apiManager;
        return conferenceGroupManager;
    }

    /**
     * Lazily created; after reset sets it to null, the next call builds a new one.
     */
    public final ConferenceSyncManager getDataManager() {
        if (this.dataManager == null) {
            this.dataManager = new ConferenceSyncManager(this);
        }
        ConferenceSyncManager conferenceSyncManager = this.dataManager;
        return conferenceSyncManager;
    }

    /**
     * getCredentials runs first, so credentials is non-null when it is read again below. If the id
     * is still null, initApiAndSlug restores the active conference and the id is read once more;
     * it can still be null when no active slug is stored.
     */
    public final String getSlug() {
        String slug = (String) getCredentials().id;
        if (slug == null) {
            initApiAndSlug();
            slug = (String) this.credentials.id;
        }
        return slug;
    }

    /**
     * Creates the settings object once. Until hasSecureUrls reports true, every call runs
     * initApiAndSlug again to configure it.
     */
    public final ApiSettings getCredentials() {
        if (this.credentials == null) {
            this.credentials = new ApiSettings(7);
        }
        ApiSettings apiSettings = this.credentials;
        if (apiSettings != null && !apiSettings.hasSecureUrls()) {
            initApiAndSlug();
        }
        ApiSettings apiSettings2 = this.credentials;
        return apiSettings2;
    }

    public final AppConfig getSettings() {
        return getSettingsForSlug(getSlug());
    }

    /**
     * A null slug returns null without touching the cache. Otherwise the cached AppConfig is
     * reused only if its eventCode equals the slug, and a different slug replaces it.
     */
    public final AppConfig getSettingsForSlug(String slugToCheck) {
        if (slugToCheck == null) {
            return null;
        }
        if (this.settings == null || !TextUtils.equals(slugToCheck, this.settings.eventCode)) {
            this.settings = new AppConfig(this, slugToCheck);
        }
        return this.settings;
    }

    /**
     * The group GUID is stripped of hyphens, so "ab-cd-12" becomes "abcd12". An existing logger
     * keeps its instance and only gets the new value in serverUrl, so a changed group GUID is
     * applied on every call.
     */
    public final LogManager getLogger() {
        String groupGuid = ConferenceGroupManager.getGroupGuid(true);
        String strippedGuid = StringsKt.replace(groupGuid, "-", "", false);
        if (this.logger == null) {
            this.logger = new LogManager(this, strippedGuid);
        } else {
            this.logger.serverUrl = strippedGuid;
        }
        return this.logger;
    }

    /**
     * The old database is closed before it is replaced. A null slug is passed to the constructor
     * as an empty string, but the reuse check compares against the raw slug.
     */
    public final MeetingRepository getLocalStore() {
        String slug = getSlug();
        if (this.localStore == null || !TextUtils.equals(this.localStore.slug, slug)) {
            if (this.localStore != null) {
                MeetingRepository meetingRepository = this.localStore;
                meetingRepository.db.close();
            }
            if (slug == null) {
                slug = "";
            }
            this.localStore = new MeetingRepository(this, slug);
        }
        MeetingRepository meetingRepository2 = this.localStore;
        return meetingRepository2;
    }

    /**
     * Also compares the stored language with credentials.language. For example, a switch of
     * language within the same slug closes the old store and opens one for the new language.
     */
    public final AppComponents getSessionStore() {
        String slug = getSlug();
        if (this.sessionStore == null || !TextUtils.equals(this.sessionStore.slug, slug) || !TextUtils.equals(this.sessionStore.language, (String) this.credentials.language)) {
            if (this.sessionStore != null) {
                AppComponents appComponents = this.sessionStore;
                appComponents.close();
            }
            ApiSettings credentials = this.credentials;
            this.sessionStore = new AppComponents(this, slug, (String) credentials.language);
        }
        AppComponents appComponents2 = this.sessionStore;
        return appComponents2;
    }

    /**
     * The slug a repository was built for is kept in its prefs field and compared here as a
     * string.
     */
    public final ChatRepository getDatabase() {
        String slug = getSlug();
        if (this.database == null || !TextUtils.equals((String) this.database.prefs, slug)) {
            if (this.database != null) {
                ChatRepository chatRepository = this.database;
                ((ChatDatabaseHelper) chatRepository.storage).close();
            }
            this.database = new ChatRepository(this, slug);
        }
        ChatRepository chatRepository2 = this.database;
        return chatRepository2;
    }

    /**
     * Built without a slug, so conference switches never rebuild it.
     */
    public final ChatRepository getDefaultDatabase() {
        if (this.defaultDatabase == null) {
            this.defaultDatabase = new ChatRepository(this);
        }
        ChatRepository chatRepository = this.defaultDatabase;
        return chatRepository;
    }

    /**
     * Reused while wallKey matches the current slug; otherwise the old database is released and a
     * new WallManager is made.
     */
    public final WallManager getWallManager() {
        String slug = getSlug();
        if (this.wallManager == null || !TextUtils.equals(this.wallManager.wallKey, slug)) {
            if (this.wallManager != null) {
                WallManager wallManager = this.wallManager;
                wallManager.db.release();
            }
            this.wallManager = new WallManager(this, slug);
        }
        WallManager wallManager2 = this.wallManager;
        return wallManager2;
    }

    /**
     * First the logger is made sure to exist and the credentials are configured with no slug.
     * Then, if the group manager already exists, its stored active slug reconfigures them. This
     * reads the apiManager field rather than calling getApiManager, so no manager is created here,
     * and with no manager the credentials keep the slug-less setup. Finally the logger fetches the
     * conference for the resulting id and the elapsed time is logged.
     */
    public final void initApiAndSlug() {
        long currentTimeMillis = System.currentTimeMillis();
        getLogger();
        ConferenceGroupManager.getGroupGuid(false);
        ApiSettings apiSettings = this.credentials;
        String noId = null;
        if (apiSettings != null) {
            apiSettings.configure(this, null);
        }
        // Active conference as stored in the group manager's preferences
        ConferenceGroupManager conferenceGroupManager = this.apiManager;
        Conference conference;
        if (conferenceGroupManager != null) {
            conference = new Conference();
            EncryptedPrefs prefs = conferenceGroupManager.prefs;
            conference.slug = prefs.getString("activeSlug", null);
            conference.mode = prefs.getInt("activeMode", 0);
            // A missing slug means there is no active conference; the mode read above is then
            // thrown away with the rest of the object.
            if (conference.slug == null) {
                conference = null;
            }
        } else {
            conference = null;
        }
        if (conference != null) {
            ApiSettings apiSettings2 = this.credentials;
            if (apiSettings2 != null) {
                apiSettings2.configure(this, conference.slug);
            }
        }
        LogManager logManager = this.logger;
        if (logManager != null) {
            ApiSettings apiSettings3 = this.credentials;
            // The id may still be null here; it is passed on unchanged.
            logManager.fetchConference(apiSettings3 != null ? (String) apiSettings3.id : noId);
        }
        String slugText;
        if (conference != null) {
            slugText = conference.slug;
        } else {
            // Placeholder text for the timing log only; it is never stored.
            slugText = "SLUG IS NULL";
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        AppUtils.validateString(">>>>>>>>>>>>>>>>>>>>>> initAPIAndSlug >>>>>>>>>>>>>>>>>>>>>>>>>>>>> " + slugText + " " + currentTimeMillis2 + "ms");
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activity.getLocalClassName();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    /**
     * Shows the pending banner only on an AppCompatActivity, by launching ResumeCoroutine in that
     * activity's lifecycle scope, which is cancelled when the activity is destroyed. The flag is
     * cleared in every case, so a pending banner is dropped if the next resumed activity is of
     * another kind.
     */
    @Override
    public final void onActivityResumed(Activity activity) {
        AppCompatActivity listFragment;
        if (this.bannerPending) {
            if (activity instanceof AppCompatActivity) {
                listFragment = (AppCompatActivity) activity;
            } else {
                listFragment = null;
            }
            if (listFragment != null) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(listFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumeCoroutine(activity, null));
            }
        }
        this.bannerPending = false;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        AppUtils.validateString("ACTIVITY STATUS STARTED : " + activity.getLocalClassName());
        // SplashActivity is left out of startCount both here and in onActivityStopped, which keeps
        // the count balanced.
        if (activity.getClass() != SplashActivity.class) {
            int count = this.startCount + 1;
            this.startCount = count;
            // A value of 1 means this is the first counted activity since all earlier ones
            // stopped, which usually means the app has just come to the foreground.
            if (count == 1) {
                getLogger().fetchConference((String) getCredentials().id);
            }
        }
        // The lock screen opens for every start of an activity not listed here when the current
        // settings require a PIN. LockScreenActivity is listed, so starting it does not open it
        // again.
        if (this.lockScreenEnabled && activity.getClass() != SplashActivity.class && activity.getClass() != LoginActivity.class && activity.getClass() != EventSwitcherActivity.class && activity.getClass() != LockScreenActivity.class) {
            AppConfig settings = getSettings();
            if (settings != null && settings.requirePin) {
                Intent intent = new Intent(this, LockScreenActivity.class);
                intent.setFlags(268566528);
                startActivity(intent);
            }
        }
        // Cleared before the checks so that only this start can set it again.
        this.bannerPending = false;
        AppConfig appConfig = this.settings;
        // Reads the settings field directly, so no AppConfig is built here. The check runs before
        // stableActivityCount is raised below, so a 0 means no counted activity was started before
        // this one.
        if (appConfig != null && appConfig.bannerDisplay > 0 && appConfig.bannerDisplayTime > 0 && this.stableActivityCount == 0) {
            MainActivity.Companion.getClass();
            if (MainActivity.activityRunning && !(activity instanceof LoginActivity) && !(activity instanceof RegisterActivity) && !(activity instanceof EventSwitcherActivity) && !(activity instanceof BannerActivity) && !(activity instanceof SplashActivity)) {
                AppConfig settings2 = getSettings();
                if (settings2 != null) {
                    long readLong = settings2.readLong("bannerShowsCount");
                    long newCount = 0;
                    // A banner is marked pending only when the stored counter is 0, banner content
                    // exists and no BaseActivity is resumed.
                    if (readLong == 0 && (AppUtils.isNotNullOrEmpty(settings2.banner) || AppUtils.isNotNullOrEmpty(settings2.bannerIos))) {
                        BannerActivity.Companion.getClass();
                        BaseActivity.Companion.getClass();
                        if (!BaseActivity.resumed) {
                            this.bannerPending = true;
                        }
                    }
                    // The counter cycles from 0 to bannerDisplay minus 1. With bannerDisplay 3,
                    // stored values go 0→1→2→0, so the banner is due on every third qualifying
                    // start.
                    long incremented = readLong + 1;
                    if (incremented < settings2.bannerDisplay) {
                        newCount = incremented;
                    }
                    settings2.saveLong(newCount, "bannerShowsCount");
                }
            }
        }
        if (activity.getClass() != SplashActivity.class && activity.getClass() != LoginActivity.class && activity.getClass() != EventSwitcherActivity.class) {
            this.stableActivityCount++;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getLocalClassName();
        // Uses the same exclusions as onActivityStarted, so starts and stops cancel out.
        if (activity.getClass() != SplashActivity.class && activity.getClass() != LoginActivity.class && activity.getClass() != EventSwitcherActivity.class) {
            this.stableActivityCount--;
        }
        if (activity.getClass() != SplashActivity.class) {
            this.startCount--;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        final long currentTimeMillis = System.currentTimeMillis();
        ApiUrls.Companion.getClass();
        // Refuse to run under an unknown application id
        if (!Pattern.compile("(pl|eu|us|com).(mconference|mkonferencja|stettiner|opole).*[a-zA-Z\\d]").matcher(getPackageName()).matches()) {
            // The process ends when the package name does not match; the throw below only marks
            // this branch as unable to continue.
            System.exit(0);
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
        // The live data is set before the holder is published, so readers of either field never
        // see it without one.
        RoomsLiveDataHolder roomsLiveDataHolder = new RoomsLiveDataHolder();
        roomsLiveDataHolder.liveData = new MutableLiveData();
        this.eventBus = roomsLiveDataHolder;
        this.chatRepository = roomsLiveDataHolder;
        // The observer is added to the whole process's lifecycle, not to a single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this.lifecycleObserver);
        ACRA.DEV_LOGGING = false;
        registerActivityLifecycleCallbacks(this);
        PushMessagingHelper pushMessagingHelper = PushMessagingService.Companion;
        String string = getString(2131952088);
        pushMessagingHelper.getClass();
        // Two notification channels are created, with ids "general" and "chat" and labels taken
        // from string resources.
        PushMessagingHelper.createNotificationChannel(this, "general", string);
        String string2 = getString(2131951867);
        PushMessagingHelper.createNotificationChannel(this, "chat", string2);
        // ShortcutManager exists only from API level 25, so older devices get no shortcut.
        if (Build.VERSION.SDK_INT >= 25) {
            ShortcutManager shortcutManager = (ShortcutManager) getSystemService(ShortcutManager.class);
            new Intent(this, ClearActivity.class).setAction("android.intent.action.VIEW");
            ShortcutInfo build = new ShortcutInfo.Builder(this, "events").setShortLabel(getString(2131952210)).setLongLabel(getString(2131952210)).setIcon(Icon.createWithResource(this, 2131755010)).setIntent(new Intent("android.intent.action.VIEW", Uri.parse("https://events-app.example"))).build();
            if (shortcutManager != null) {
                // setDynamicShortcuts replaces all dynamic shortcuts, so "events" remains the only
                // one.
                shortcutManager.setDynamicShortcuts(CollectionsKt.listOf(build));
            }
        }
        // Receivers are registered on the in-process LocalBroadcastManager, so only broadcasts
        // sent through it with these action strings reach them.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.logoutReceiver, new IntentFilter("mmlogin-event-logout"));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.showEventsReceiver, new IntentFilter("EVENT_SHOW_EVENTS_LIST"));
        AppUtils.validateString("START APP TIME " + (System.currentTimeMillis() - currentTimeMillis) + " ms");
    }

    @Override
    public final void onTerminate() {
        // Unregisters both receivers and then runs a full reset, closing the slug-free database as
        // well.
        super.onTerminate();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.logoutReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.showEventsReceiver);
        reset(true);
    }

    /**
     * Schedules job id 0, which runs no sooner than 10 s and no later than 18 s after scheduling.
     * Scheduling again with the same id replaces a job that is still pending.
     */
    public final void scheduleConnectionJob() {
        ComponentName componentName = new ComponentName(this, ConnectionJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(0, componentName);
        builder.setMinimumLatency(10000L);
        builder.setOverrideDeadline(18000L);
        Object systemService = getSystemService(JobScheduler.class);
        ((JobScheduler) systemService).schedule(builder.build());
    }

    public static MKApp getInstance() {
        return instance;
    }

    /**
     * Returns the same static instance as the no-argument version; the context is not read.
     */
    public static MKApp getInstance(Context context) {
        return instance;
    }

    /**
     * The request settings of the current conference: its slug, language and API URLs.
     */
    public final ApiSettings getAppConfig() {
        return getCredentials();
    }

    /**
     * Another name for getCredentials, so it shares its lazy setup and reconfiguration.
     */
    public final ApiSettings getServerConfig() {
        return getCredentials();
    }

    public final ApiSettings getApiConfig() {
        return getCredentials();
    }

    public final AppConfig getConfig() {
        return getSettings();
    }

    /**
     * The chat repository that is not tied to a conference: it holds the login session.
     */
    public final ChatRepository getChatRepository() {
        return getDefaultDatabase();
    }

    /**
     * Another name for getDataManager; it returns the same lazily built manager.
     */
    public final ConferenceSyncManager getSyncManager() {
        return getDataManager();
    }

    public final ConferenceSyncManager getSettingsStore() {
        return getDataManager();
    }

    public final ConferenceGroupManager getGroups() {
        return getApiManager();
    }

    public final ConferenceGroupManager getGroupManager() {
        return getApiManager();
    }

    public final ConferenceGroupManager getConferenceManager() {
        return getApiManager();
    }

    /**
     * Another name for getSessionStore, so it can rebuild the store on a slug or language change.
     */
    public final AppComponents sessionStore() {
        return getSessionStore();
    }

    public final AppComponents getAppComponents() {
        return getSessionStore();
    }

    /**
     * The database of the current conference (partner types, weather and the other synced tables).
     */
    public final AppComponents getDbHelper() {
        return getSessionStore();
    }

    public final AppComponents getDatabaseHelper() {
        return getSessionStore();
    }

    /**
     * Another name for getLocalStore, with the same slug-based rebuilding.
     */
    public final MeetingRepository local() {
        return getLocalStore();
    }

    public final MeetingRepository getMeetingRepository() {
        return getLocalStore();
    }

    /**
     * The theme colours of the current conference, or null while it has no settings.
     */
    public final ThemeManager getThemeManager() {
        AppConfig settings = getSettings();
        // A new ThemeManager wraps the current settings on every call; it is not cached.
        return settings != null ? new ThemeManager(settings) : null;
    }

    /**
     * Restores the active conference and its API settings from the stored preferences.
     */
    public final void initialize() {
        initApiAndSlug();
    }

    /**
     * Another name for getCredentials.
     */
    public final ApiSettings serverConfig() {
        return getCredentials();
    }

    public final AppConfig eventConfig() {
        return getSettings();
    }

    public final ConferenceGroupManager conferenceManager() {
        return getApiManager();
    }

    /**
     * Returns the slug-bound chat repository, not the slug-free one that getChatRepository
     * returns.
     */
    public final ChatRepository database() {
        return getDatabase();
    }

    /**
     * The statistics log: module, event type, detail and item of each view or action.
     */
    public final LogManager statsLogger() {
        return getLogger();
    }

    /**
     * Despite its name, it returns the LogManager from getLogger, not the ConferenceGroupManager.
     */
    public final LogManager apiManager() {
        return getLogger();
    }

    public final LogManager getAnalytics() {
        return getLogger();
    }
}
