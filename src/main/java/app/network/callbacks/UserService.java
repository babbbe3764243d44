/*
 * Keeps the signed-in user's locally stored data readable and sends the account-related server
 * calls. Static readers parse two encrypted preference stores on every call: the global "user"
 * entry, which loadUser turns into a CurrentUser, and the per-conference "userConfData" JSON,
 * which the role, group, profile and visibility checks read. Instance methods build JSON or
 * multipart bodies and post them to URLs built from the app's credentials. Each response goes to a
 * listener object that holds this service, the caller's callback and an integer code. logout
 * clears tokens, push topics, preferences and files, and writes the device id, pin and salt back
 * afterwards. Many short methods near the end forward to these under other names.
 */
package app.network.callbacks;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.content.ContextCompat;

import auth.AuthToken;

import app.serial.AppUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.screens.SearchableListFragment;

import app.screens.ResponseCallback;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.model.AgendaFilter;
import app.model.Conference;
import model.CurrentUser;
import entity.NotificationTag;

import config.ConfigValue;

import ipc.MessengerIpcClient;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.chat.ChatRepository;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;
import pl.elnobex.mkonferencja.manager.MultiRequestCallback;
import pl.elnobex.mkonferencja.manager.PushMessagingHelper;

// User-specific API calls and access to the locally stored user data.

public class UserService extends ApiManager {
    /**
     * The context is handed to ApiManager; logout later uses the inherited context and handler
     * from there.
     */
    public UserService(Context context) {
        super(context);
    }

    /**
     * The signed-in user, as loadUser restores it (null when nobody is signed in).
     */
    public static CurrentUser currentUser() {
        // Each call decodes the preference entry again and builds a new CurrentUser, so callers
        // see a save at once but never share one object.
        return loadUser();
    }

// Tries to restore the logged-in user from shared preferences.
    public static CurrentUser loadUser() {
        try {
            // The "global" store is opened with true as its second argument, while the
            // per-conference stores below use false; a missing "user" entry comes back as "",
            // which the next check turns into null.
            EncryptedPrefs encryptedPrefs = new EncryptedPrefs("global", true);
            String userJson = encryptedPrefs.getString("user", "");

            if (TextUtils.isEmpty(userJson)) {
                return null;
            }

            // A malformed entry throws here, and the catch reports it as no user; optInt gives id
            // 0 when the key is missing, so a stored user without an id still loads.
            JSONObject user = new JSONObject(userJson);
            CurrentUser u = new CurrentUser();
            u.id = user.optInt("id", 0);
            u.nick = AppUtils.getJsonStringOrEmpty("nick", user);
            u.contactEmail = AppUtils.getJsonStringOrEmpty("contactEmail", user);
            u.socialFacebook = AppUtils.getJsonStringOrEmpty("socialFacebook", user);
            u.socialLinkedin = AppUtils.getJsonStringOrEmpty("socialLinkedin", user);
            u.socialTwitter = AppUtils.getJsonStringOrEmpty("socialTwitter", user);
            u.socialYouTube = AppUtils.getJsonStringOrEmpty("socialYouTube", user);
            u.socialInstagram = AppUtils.getJsonStringOrEmpty("socialInstagram", user);
            u.socialXing = AppUtils.getJsonStringOrEmpty("socialXing", user);
            u.socialEndomondo = AppUtils.getJsonStringOrEmpty("socialEndomondo", user);
            u.firstName = AppUtils.getJsonStringOrEmpty("firstName", user);
            u.lastName = AppUtils.getJsonStringOrEmpty("lastName", user);
            u.title = AppUtils.getJsonStringOrEmpty("title", user);
            u.company = AppUtils.getJsonStringOrEmpty("company", user);
            u.bio = AppUtils.getJsonStringOrEmpty("bio", user);
            u.photo = AppUtils.getJsonStringOrEmpty("photo", user);
            u.contactPhone = AppUtils.getJsonStringOrEmpty("contactPhone", user);

            AppUtils.getJsonStringOrEmpty("customType", user);
            AppUtils.getJsonStringOrEmpty("customType2", user);
            AppUtils.getJsonStringOrEmpty("customRegion", user);
            AppUtils.getJsonStringOrEmpty("registrationId", user);
            // optBoolean yields false when the key is absent or cannot be read as a boolean, so
            // both flags default to off.
            u.administratedByMM = user.optBoolean("administratedByMM");
            u.changePassword = user.optBoolean("changePassword");

            return u;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

// Get the raw user data as a string.
    public static String getUserJson()
    {
        // The slug comes from the credentials at call time, so every reader built on this follows
        // the currently active conference.
        MKApp app = MKApp.instance;
        assert app != null;
        return getConferenceUserJson((String) app.getCredentials().conferenceSlug);
    }

    public static String getConferenceUserJson(String conferenceSlug)
    {
        // Each conference has its own store named config_ plus its slug, for example config_expo
        // for the slug expo; an unsaved store returns "", which the readers below check before
        // parsing.
        return new EncryptedPrefs("config_"+conferenceSlug, false).getString("userConfData", "");
    }

// Get the list of user groups.
    public static ArrayList getGroups()
    {
        // The result is never null: no config, no user object or no groups all give an empty list,
        // and swallowed exceptions leave whatever groups were collected before the failure.
        ArrayList groups = new ArrayList();
        String userConfJson = getUserJson();
        if (!TextUtils.isEmpty(userConfJson)) {
            try {
                JSONObject userconf = new JSONObject(userConfJson);
                JSONObject user = userconf.optJSONObject("user");
                if (user != null) {
                    JSONArray userGroups = user.optJSONArray("groups");
                    if (userGroups != null) {
                        for(int i = 0; i< userGroups.length(); i++) {
                            JSONObject grp = userGroups.optJSONObject(i);
                            AgendaFilter g = new AgendaFilter();
                            g.id = grp.optInt("id");
                            g.name = grp.optString("name");
                            // label mirrors name, so both fields hold the group's name.
                            g.label = g.name;
                            groups.add(g);
                        }
                    }
                }
            } catch(Exception e) {}
        }
        return groups;
    }

    public static boolean isAdmin()
    {
        String userConfJson = getUserJson();
        if (!TextUtils.isEmpty(userConfJson)) {
            try {
                JSONObject userconf = new JSONObject(userConfJson);
                JSONObject u = userconf.optJSONObject("user");
                if (u != null) {
                    String role = AppUtils.getJsonStringOrEmpty("role", u);
                    // Any of three things grants admin: role ROLE_BACKEND, role ROLE_SUPER_ADMIN,
                    // or an admin flag set to true. For example, role ROLE_PUSHER without the flag
                    // gives false here, while canPushNotifications still accepts it.
                    return TextUtils.equals(role, "ROLE_BACKEND") || TextUtils.equals(role, "ROLE_SUPER_ADMIN") || u.optBoolean("admin", false);
                }
            } catch (JSONException e) {
            }
        }
        // Reached for an empty config, a parse error or a missing user object; all of them mean
        // not admin.
        return false;
    }

    public static boolean isProfileComplete()
    {
        String userConfJson = getUserJson();
        if (!TextUtils.isEmpty(userConfJson)) {
            try {
                JSONObject userconf = new JSONObject(userConfJson);
                JSONObject u = userconf.optJSONObject("user");
                if (u != null) {
                    String fName = AppUtils.getJsonStringOrEmpty("firstName", u);
                    String lName = AppUtils.getJsonStringOrEmpty("lastName", u);
                    String email = AppUtils.getJsonStringOrEmpty("contactEmail", u);
                    String phone = AppUtils.getJsonStringOrEmpty("contactPhone", u);
                    // Needs both names plus at least one contact channel. For example, "Ana",
                    // "Nowak", email "" and phone "123" give true, while the same names with both
                    // contacts empty give false.
                    return !TextUtils.isEmpty(fName) && !TextUtils.isEmpty(lName) && (!TextUtils.isEmpty(email) || !TextUtils.isEmpty(phone));
                }
            } catch (JSONException e) {}
        }
        return false;
    }

    public static boolean hasCertificate()
    {
        boolean hasCertificate = true;

        String userConfJson = getUserJson();
        try {
            JSONObject userconf = new JSONObject(userConfJson);
            JSONObject u = userconf.optJSONObject("user");
            // Only a certificateUrl that optInt reads as 1 counts. A missing user, a missing key
            // (default 0) or any other number gives false; for example 1 gives true and 2 gives
            // false.
            hasCertificate = u != null && u.optInt("certificateUrl", 0) == 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hasCertificate;
    }

    public static boolean canPushNotifications()
    {
        // getUserField returns null for a missing or empty role, and null never equals
        // ROLE_PUSHER, so such users push only if isAdmin holds.
        return isAdmin() || TextUtils.equals(UserService.getUserField("role"), "ROLE_PUSHER");
    }

    public static boolean hasAnyGroup(JSONArray agendaGroups)
    {
        // Returns true on the first agenda group id found among the user's group ids. For example,
        // agenda [4, 9] with user groups 2 and 9 matches at 9. A missing user config yields null
        // and false here, and an empty agenda list falls through to false.
        JSONArray userGroup = UserService.getGroupsArray();
        if(userGroup == null) {
            return false;
        }

        for( int i = 0; i < agendaGroups.length(); i++) {
            int element = agendaGroups.optInt(i);

            for( int j = 0; j < userGroup.length(); j++) {
                JSONObject g = userGroup.optJSONObject(j);
                // optInt returns 0 for entries that are not numbers, so such an agenda entry
                // matches a user group whose id also reads as 0.
                if(element == g.optInt("id")) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isLoggedIn()
    {
        MKApp app = MKApp.instance;
        assert app != null;
        AuthToken token = app.getDefaultDatabase().getAuthToken();
        // All three must hold: a stored auth token, a non-empty access token, and a user entry
        // that loadUser can restore. Losing any one of them reads as logged out, which logout
        // relies on once it removes the tokens.
        return !(token == null || TextUtils.isEmpty(token.accessToken) || UserService.loadUser() == null);
    }

    public static boolean isPublicProfile()
    {
        MKApp app = MKApp.instance;
        assert app != null;
        // Same check as isPublicConfig, applied to the conference currently active in the
        // credentials.
        return isPublicConfig((String) app.getCredentials().conferenceSlug);
    }

    public static boolean isPublicConfig(String conferenceSlug)
    {
        String userConfJson = getConferenceUserJson(conferenceSlug);
        if (!TextUtils.isEmpty(userConfJson)) {
            try {
                JSONObject userconf = new JSONObject(userConfJson);
                JSONObject user = userconf.optJSONObject("user");
                if (user != null) {
                    // getBoolean throws when isPublic is missing or not boolean-like; the catch
                    // turns that into false, the same answer as for an empty config or a missing
                    // user.
                    return user.getBoolean("isPublic");
                }
            } catch (JSONException e) {}
        }
        return false;
    }

    public static void saveUserConfig(String json)
    {
        MKApp app = MKApp.instance;
        assert app != null;
        String conferenceSlug = (String) app.getCredentials().conferenceSlug;
        // Writes the same config_ store and userConfData key that getConferenceUserJson reads, and
        // only for the active conference; the static readers see the new JSON on their next call
        // because none of them caches it.
        EncryptedPrefs ep = new EncryptedPrefs("config_"+conferenceSlug, false);
        ep.putString("userConfData", json);
    }

    public static String getUserField(String field)
    {
        String userConfJson = getUserJson();
        if (!TextUtils.isEmpty(userConfJson)) {
            try {
                JSONObject userconf = new JSONObject(userConfJson);
                JSONObject user = userconf.optJSONObject("user");
                if (user != null) {
                    // A missing key returns null, and an empty value is also turned into null, so
                    // callers only need a null test; for example role "" gives null.
                    if(user.has(field)) {
                        String fld = AppUtils.getJsonStringOrEmpty(field, user);
                        if(TextUtils.isEmpty(fld)) {
                            fld = null;
                        }
                        return fld;
                    }
                }
            } catch (JSONException e) {}
        }
        return null;
    }

    public static JSONArray getGroupsArray()
    {
        // There are three outcomes. It returns null when no config is stored, the user object is
        // missing or parsing fails. It returns an empty array when the user has no groups.
        // Otherwise it returns the parsed groups array, freshly built on each call, so changing it
        // does not touch storage.
        JSONArray groups = null;

        String userconfigJson = getUserJson();
        if (!TextUtils.isEmpty(userconfigJson)) {
            try {
                JSONObject config = new JSONObject(userconfigJson);
                JSONObject user = config.optJSONObject("user");
                if(user == null) {
                    return null;
                }
                groups = user.optJSONArray("groups");
                if (groups == null) {
                    groups = new JSONArray();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return groups;
    }

    public static String getGroupNames(String groupIdsJson)
    {
        // Maps a JSON array of group ids to the matching stored group names joined by ", ". For
        // example, "[3,5]" with stored groups 3 Speakers and 5 Press gives "Speakers, Press".
        // Names follow the order of the ids, and an id found in several stored groups adds each of
        // them.
        StringBuilder groupNames = new StringBuilder();

        String userConfJson = getUserJson();
        if (!TextUtils.isEmpty(userConfJson)) {
            try {
                // An invalid id list throws here, before anything is appended, and the swallowed
                // exception leaves the result as "".
                JSONArray groupIds = new JSONArray(groupIdsJson);

                JSONObject userconf = new JSONObject(userConfJson);
                JSONObject user = userconf.optJSONObject("user");
                if (user != null) {
                    JSONArray userGroups = user.optJSONArray("groups");
                    if (userGroups != null) {
                        for(int i = 0; i< groupIds.length(); i++) {
                            for(int j = 0; j< userGroups.length(); j++) {
                                JSONObject grp = userGroups.optJSONObject(j);
                                if(groupIds.optInt(i) == grp.optInt("id")) {
                                    groupNames.append(grp.optString("name")).append(", ");
                                }
                            }
                        }
                    }
                }
            } catch(Exception e) {}
        }

        String result = groupNames.toString();
        if(!result.isEmpty()) {
            // Cuts the trailing two characters of the last ", " separator, so "Speakers, Press, "
            // becomes "Speakers, Press". An empty builder skips the cut, because substring would
            // fail on a negative length.
            result = result.substring(0, result.length()-2);
        }
        return result;
    }

// Fetch full user profile from the server.
    public void fetchUser(ResultCallback callback)
    {
        // Sends a GET for user.json under the user URL; code 7 is also the code that
        // fetchUserWithTags gives its ResponseCallback when it calls this.
        MKApp app = MKApp.instance;
        assert app != null;
        get(app.getCredentials().getUserUrl() + "/user.json" +
                ApiManager.getUrlSuffix())
                .enqueue(new DataRequestListener(this, callback, 7));
    }

    public void fetchUserWithTags(ResultCallback callback)
    {
        MKApp app = MKApp.instance;
        assert app != null;
        // The slug is read before the request is queued, so TagsListener keeps the conference that
        // was active when the call was made, even if the active conference changes before the
        // response.
        String conferenceSlug = (String) app.getCredentials().conferenceSlug;

        // TAG_VERSION becomes a path segment, so the URL changes whenever that stored version
        // changes.
        app = MKApp.instance;
        assert app != null;

        // Fetch tags and user groups together.
        get(app.getCredentials().getConferenceUrl() + "/" +
                ApiManager.getVersion("TAG_VERSION") + "/user-with-tags.json" +
                ApiManager.getUrlSuffix())
                .enqueue(new TagsListener(this, callback, conferenceSlug, 0));

        // Also fetch the complete user profile in parallel.
        fetchUser(new ResponseCallback(7, this));
    }

// Log out the user and clear all session data.
    public void logout(int mode)
    {
        MKApp app = MKApp.instance;
        assert app != null;

        app.reset(true);

        Context context = this.context;

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null, and only then is cancelling skipped; otherwise every
        // notification the app has posted is removed.
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }

        // The pin and salt are read now, before the preference wipe below, and this same
        // publicPrefs object writes them back near the end, so they survive the logout.
        EncryptedPrefs publicPrefs = new EncryptedPrefs("publicConfig", false);
        String pass = publicPrefs.getString("pin", "");
        String salt = publicPrefs.getString("salt", "");

        app = MKApp.instance;
        assert app != null;
        ConferenceGroupManager confGroups = app.getApiManager();
        confGroups.prepare();
        // The group GUID is read before anything is cleared, because the conference list below is
        // looked up by it.
        String groupGuid = ConferenceGroupManager.getGroupGuid(true);

        // Check if the user was logged in.
        boolean isLoggedIn = UserService.isLoggedIn();

        // Clear session credentials.
        app = MKApp.instance;
        assert app != null;
        // The logged-in state was captured just above. Once these tokens are gone, isLoggedIn
        // reads false, and the closing toast check would never fire.
        EncryptedPrefs tokenPrefs = (EncryptedPrefs) app.getDefaultDatabase().prefs;
        tokenPrefs.remove("accessToken");
        tokenPrefs.remove("refreshToken");

        // Clear the ChatRepository session cache.
        ChatRepository.cachedSession = null;

        // The device id is read before the wipe; if none is stored, a new random UUID is generated
        // here and is the one kept from then on.
        String deviceId = new EncryptedPrefs("publicConfig", false)
                .getString("uuid", UUID.randomUUID().toString());

        // Clear all conference-specific data.
        confGroups.loadConferences();
        // Goes through every conference of the group. Its config store must still be readable
        // here, because the group slugs it holds supply topic names before that store is cleared
        // at the end of the loop.
        ArrayList conferences = confGroups.getConferences(groupGuid);
        for(int i = 0; i<conferences.size(); i++) {
            Conference conference = (Conference) conferences.get(i);
            String conferenceId = conference.slug;

            Handler uiHandler = new Handler(Looper.getMainLooper());

            app = MKApp.instance;
            assert app != null;
            // With slug expo and language en, the topics are expo__en (double underscore),
            // expo_general, expo_chat and expo_wall_en.
            PushMessagingHelper.unsubscribeFromTopic(conferenceId + "__" + (String) app.getCredentials().language);
            PushMessagingHelper.unsubscribeFromTopic(conferenceId + "_general");
            PushMessagingHelper.unsubscribeFromTopic(conferenceId + "_chat");
            app = MKApp.instance;
            assert app != null;
            PushMessagingHelper.unsubscribeFromTopic(conferenceId + "_wall_" + (String) app.getCredentials().language);

            app = MKApp.instance;
            assert app != null;
            // The local database is opened only to read the notification tags and closed straight
            // away. Each tag then gives a topic made of the conference slug, the tag slug and the
            // language, joined by underscores.
            AppComponents db = new AppComponents(context, conferenceId, (String)app.getCredentials().language);
            ArrayList notificationTags = db.getNotificationTags();
            db.close();
            for(int j = 0; j<notificationTags.size(); j++) {
                NotificationTag notificationTag = (NotificationTag) notificationTags.get(j);

                app = MKApp.instance;
                assert app != null;
                PushMessagingHelper.unsubscribeFromTopic(conferenceId + "_" + notificationTag.slug
                        + "_" + (String) app.getCredentials().language);
            }

            // Unsubscribe from the topics of the user's groups.
            JSONArray userGroups = null;
            // Group topics use each group's slug; optString gives "" for a missing slug, leaving
            // an empty segment such as expo__en. Parse errors just skip the group topics.
            String userConfJson = UserService.getConferenceUserJson(conferenceId);
            if (!TextUtils.isEmpty(userConfJson)) {
                try {
                    JSONObject userconf = new JSONObject(userConfJson);
                    JSONObject user = userconf.optJSONObject("user");
                    if (user != null) {
                        userGroups = user.optJSONArray("groups");
                    }
                } catch(Exception e) {}
            }
            if (userGroups != null && userGroups.length() > 0) {
                for(int x = 0; x< userGroups.length(); x++) {
                    JSONObject grp = userGroups.optJSONObject(x);
                    if(grp != null) {
                        app = MKApp.instance;
                        assert app != null;
                        PushMessagingHelper.unsubscribeFromTopic(
                                conferenceId + "_" + grp.optString("slug") + "_" +
                                        (String) app.getCredentials().language);
                    }
                }
            }

            // This conference's config store is cleared only after its groups were read for topics
            // above.
            new EncryptedPrefs("config_" + conferenceId, false).getPreferences().edit().clear().apply();
        }

        // Delete all shared preferences and cache files.
        File data = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        // listFiles returns null when the directory is missing or unreadable, hence the check.
        File[] prefFiles = data.listFiles();
        if (prefFiles != null)
        {
            for(File prefFile : prefFiles)
            {
                String name = prefFile.getName();
                // Stores whose file name contains com.google are kept. The others are cleared
                // through the SharedPreferences API under the file name minus its extension
                // (publicConfig.xml gives publicConfig), so any copies already loaded in memory
                // are emptied as well.
                if(!name.contains("com.google")) {
                    SharedPreferences preferences = context.getSharedPreferences(
                            name.substring(0, name.lastIndexOf(".")),
                            Context.MODE_PRIVATE);

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.clear().apply();
                }
            }
        }

        // The parent of the cache directory is the app's data directory; every entry in it except
        // lib is removed recursively.
        data = new File(context.getCacheDir().getParent());
        String[] prefFiles2 = data.list();
        if(data.exists()) {
            for (String prefFile1 : prefFiles2) {
                if (!prefFile1.equals("lib")) {
                    AppUtils.deleteRecursively(new File(data, prefFile1), false);
                }
            }
        }

        // Both caches are dropped before reload, so the reload does not start from the objects
        // cached before logout.
        confGroups.cachedConference = null;
        confGroups.cachedGroup = null;
        confGroups.reload();

        // Ensure the active conference pointer is correct after logout.
        Conference activeConference = confGroups.getActiveConference();
        app = MKApp.instance;
        assert app != null;

        // If no conference is active after the reload, confId stays null and null is stored as the
        // active conference.
        String confId = null;
        if( activeConference != null)
            confId = activeConference.slug;

        app.getCredentials().setActiveConference(context, confId);

        // Clear in-memory cache in MessageStore.
        app = MKApp.instance;
        assert app != null;
        // Empties the message store's in-memory cache, which the file deletion above does not
        // reach.
        app.getMessageStore().cache.clear();

        // Reset the stored activity versions.
        ConfigValue cv = new ConfigValue();
        // Both activity version counters are saved as 0 again after the wipe.
        cv.key = "ACTIVITY_CATEGORY_VERSION";
        cv.version = 0;
        ApiManager.saveConfigValue(cv);

        cv = new ConfigValue();
        cv.key = "ACTIVITY_VERSION";
        cv.version = 0;
        ApiManager.saveConfigValue(cv);

        // Preserve the unique device ID across logout.
        new EncryptedPrefs("publicConfig", false).putString("uuid", deviceId);
        publicPrefs.putString("pin", pass);
        publicPrefs.putString("salt", salt);

        // Inform the user only if a session was actually ended.
        Handler uiHandler = this.handler;
        // Modes 1 and 2 post toast 0, mode 3 posts toast 1, and other modes post nothing. For
        // example, logout(3) after a real session posts ToastTask(this, 1). No toast appears when
        // nobody was logged in.
        if (isLoggedIn && (mode == 1 || mode == 2))
            uiHandler.post(new ToastTask(this, 0));
        if (isLoggedIn && (mode == 3)) {
            uiHandler.post(new ToastTask(this, 1));
        }

        Intent intent = new Intent("mmlogin-event-logout");
        // Local receivers of mmlogin-event-logout hear of it after all clearing is done, whatever
        // the mode.
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

// Send the logout action with the device push token to the server.
    public void sendLogout(String pushToken, ResultCallback callback)
    {
        JSONObject pushLogoutParams = new JSONObject();

        try {
            // JSONObject.put with a null token removes the key instead of failing, so a null token
            // sends an empty object.
            pushLogoutParams.put("device_token", pushToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MKApp app = MKApp.instance;
        assert app != null;
        post(app.getCredentials().getUserUrl() + "/logout.json" +
                ApiManager.getUrlSuffix(), pushLogoutParams)
                .enqueue(new DataRequestListener(this, callback, 5));
    }

// Refresh user configuration, respecting a 7-minute cache.
    public void refreshUserConfig(Object partnerFilter, boolean forceRefresh)
    {
        // Without a logged-in user, nothing is fetched and no callback is made.
        if (!UserService.isLoggedIn()) {
            return;
        }

        MKApp app = MKApp.instance;
        assert app != null;

        AppConfig settings = app.getSettings();
        if (settings == null) {
            return;
        }

        long lastUserConfig = settings.readLong("userConfLastRefresh");

        // 420000 ms is 7 minutes. With a last refresh at 1000000 and now 1300000, the gap of
        // 300000 is below the limit, so the method returns unless forceRefresh is true. A gap of
        // 500000 goes on to fetch.
        if (System.currentTimeMillis() - lastUserConfig < 420000L && !forceRefresh) {
            return;
        }

        // The AuthCallback with code 1 carries partnerFilter through to the handling of the
        // response.
        fetchUserWithTags(new AuthCallback(this,1, partnerFilter));
    }

    public void sendPasswordReset(int type, String email, ResultCallback callback)
    {
        JSONObject resetPasswordConf = new JSONObject();

        try {
            // Type 0 sends the value under email and uses the email path; any other type, for
            // example 2, sends it under phone and uses the sms path.
            if (type == 0) {
                resetPasswordConf.put("email", email);
            } else {
                resetPasswordConf.put("phone", email);
            }

            // The group GUID goes with every reset request, whichever channel is used.
            resetPasswordConf.put("guid", ConferenceGroupManager.getGroupGuid(true));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringBuilder url = new StringBuilder();
        MKApp app = MKApp.instance;
        assert app != null;
        url.append(app.getCredentials().getServerUrl()).append("/api/1/").
                append(type != 0 ? "sms" : "email").append("/reset-password.json").
                append(ApiManager.getUrlSuffix());

        // MultiRequestCallback receives the type and the value too, together with code 1.
        post(url.toString(), resetPasswordConf)
                .enqueue(new MultiRequestCallback(this, callback, type, email, 1));
    }

// Register the device's push token with the backend.
    public void updatePushToken(String deviceToken, String newDeviceToken, String groupId, String conferenceId, String language, ResultCallback callback)
    {
        StringBuilder url = new StringBuilder();
        MKApp app = MKApp.instance;
        assert app != null;
        // No URL suffix is appended to push.json, unlike the other calls in this class.
        url.append(app.getCredentials().getUserUrl()).append("/push.json");

        JSONObject updatePushConf = new JSONObject();

        try {
            // A null value removes its key from the body through JSONObject.put, so a missing new
            // token or group id is left out rather than sent as null.
            updatePushConf.put("device_token", deviceToken);
            updatePushConf.put("new_device_token", newDeviceToken);
            updatePushConf.put("group_id", groupId);
            updatePushConf.put("conference", conferenceId);
            updatePushConf.put("language", language);
            updatePushConf.put("device_type", "android");
            updatePushConf.put("app_version", "2024.2.1");
        } catch (JSONException e) {
            /* ignored */
        }

        // SaveListener receives all five token and conference values along with the callback.
        post(url.toString(), updatePushConf)
                .enqueue(new SaveListener(this, callback, deviceToken, newDeviceToken, groupId, conferenceId, language));
    }


// Update the user's profile, including an optional photo.
    public void updateProfile(ResultCallback callback, CurrentUser currentUser, File file, boolean removePhoto, boolean includePasswordFields)
    {
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        // Every text field of currentUser is sent on each call, whatever the user changed.
        formBuilder.addFormDataPart("nick", currentUser.nick);
        formBuilder.addFormDataPart("contactEmail", currentUser.contactEmail);
        formBuilder.addFormDataPart("firstName", currentUser.firstName);
        formBuilder.addFormDataPart("lastName", currentUser.lastName);
        formBuilder.addFormDataPart("title", currentUser.title);
        formBuilder.addFormDataPart("company", currentUser.company);
        formBuilder.addFormDataPart("bio", currentUser.bio);
        formBuilder.addFormDataPart("socialFacebook", currentUser.socialFacebook);
        formBuilder.addFormDataPart("socialTwitter", currentUser.socialTwitter);
        formBuilder.addFormDataPart("socialLinkedin", currentUser.socialLinkedin);
        formBuilder.addFormDataPart("socialYouTube", currentUser.socialYouTube);
        formBuilder.addFormDataPart("socialInstagram", currentUser.socialInstagram);
        formBuilder.addFormDataPart("socialXing", currentUser.socialXing);
        formBuilder.addFormDataPart("socialEndomondo", currentUser.socialEndomondo);
        formBuilder.addFormDataPart("contactPhone", currentUser.contactPhone);

        if (includePasswordFields) {
            formBuilder.addFormDataPart("current", null);
            formBuilder.addFormDataPart("new", null);
        }

        // Add the photo as a file upload.
        if (file != null) {
            // The upload gets a random UUID name ending in .jpeg and the image/jpeg media type,
            // whatever the file's own name.
            formBuilder.addFormDataPart("photo", UUID.randomUUID().toString() + ".jpeg", RequestBody.create(file, MediaType.get("image/jpeg")));
        }

        // Send "-1" as the photo to remove the current one.
        if (removePhoto) {
            // If a file is given and removePhoto is also set, both photo parts are sent, the file
            // first and then "-1".
            formBuilder.addFormDataPart("photo", "-1");
        }

        MKApp app = MKApp.instance;
        assert app != null;
        // FileListener receives the user, the file and both flags, so its handling sees the same
        // inputs as the request.
        postMultipart(app.getCredentials().getUserUrl() + "/user.json" + ApiManager.getUrlSuffix(), formBuilder)
                .enqueue(new FileListener(this, callback, currentUser, file, removePhoto, includePasswordFields));
    }

public void updateUserSettings(JSONObject jsonObject, ResultCallback callback)
{
    MKApp app = MKApp.instance;
    assert app != null;
    // Posts the given JSON unchanged to the conference-level user.json, whereas updateProfile and
    // changeNick post to the user URL; DataRequestListener gets code 0.
    post(app.getCredentials().getConferenceUrl() + "/user.json" + getUrlSuffix(), jsonObject)
            .enqueue(new DataRequestListener(this, callback, 0));
}

    // Reports which profile fields are filled in as gamification actions.
    public void reportProfileCompletion(ResultCallback resultCallback)
    {
        CurrentUser currentUser = UserService.loadUser();
        JSONArray actionsConf = new JSONArray();
        try {
            JSONObject actionConf = new JSONObject();

            // Keys 15 to 18 stand for photo, bio, contactEmail and contactPhone in that order,
            // each 1 when filled. For example, photo set, bio empty, email set and phone empty
            // give {"15":1,"16":0,"17":1,"18":0}.
            actionConf.put("15", TextUtils.isEmpty(currentUser.photo) ? 0 : 1);
            actionConf.put("16", TextUtils.isEmpty(currentUser.bio) ? 0 : 1);
            actionConf.put("17", TextUtils.isEmpty(currentUser.contactEmail) ? 0 : 1);
            actionConf.put("18", TextUtils.isEmpty(currentUser.contactPhone) ? 0 : 1);
            actionsConf.put(actionConf);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendGamificationActions(actionsConf, resultCallback);
    }

    public void changeNick(String nick, String currentPassword, String newPassword, ResultCallback resultCallback)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null current or new password removes that key from the body through
            // JSONObject.put, so the body then carries only what is set; WallListener receives all
            // three values.
            jsonObject.put("nick", nick);
            jsonObject.put("current", currentPassword);
            jsonObject.put("new", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MKApp app = MKApp.instance;
        assert app != null;
        post(app.getCredentials().getUserUrl() + "/user.json" + ApiManager.getUrlSuffix(), jsonObject)
                .enqueue(new WallListener(this, resultCallback, nick, currentPassword, newPassword));
    }

    public void changePublicStatus(boolean status, ResultCallback resultCallback)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            // The flag is posted to the conference URL, so it changes visibility only for the
            // active conference; DataRequestListener gets code 6.
            jsonObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MKApp app = MKApp.instance;
        assert app != null;
        post(app.getCredentials().getConferenceUrl() + "/change-public.json" + getUrlSuffix(), jsonObject)
                .enqueue(new DataRequestListener(this, resultCallback, 6));
    }

    public void checkSecurityCode(String code, String guid, ResultCallback resultCallback)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("guid", guid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MKApp app = MKApp.instance;
        assert app != null;
        // ApiResponseListener gets code 0 with the code and guid; checkSecurityCodeFor uses code 1
        // and passes its type where the guid goes here.
        post(app.getCredentials().getServerUrl() + "/api/1/secured/check-security-code.json" + getUrlSuffix(), jsonObject)
                .enqueue(new ApiResponseListener(this, resultCallback, code, guid, 0));
    }

    public void checkSecurityCodeFor(String code, String type, ResultCallback resultCallback)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MKApp app = MKApp.instance;
        assert app != null;
        // type is inserted as a path segment as given, so sms gives
        // /api/1/secured/sms/check-security-code.json.
        post(app.getCredentials().getServerUrl() + "/api/1/secured/" + type + "/check-security-code.json" + getUrlSuffix(), jsonObject)
                .enqueue(new ApiResponseListener(this, resultCallback, code, type, 1));
    }

    public void forcePasswordChange(String password, ResultCallback resultCallback)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MKApp app = MKApp.instance;
        assert app != null;
        // TagsListener is the same listener type fetchUserWithTags uses; the code 1 here, against
        // 0 there, tells the two apart, and this one keeps the password.
        post(app.getCredentials().getUserUrl() + "/forced-password-change.json" + getUrlSuffix(), jsonObject)
                .enqueue(new TagsListener(this, resultCallback, password, 1));
    }

    public void sendGamificationActions(JSONArray actionsConf, ResultCallback resultCallback)
    {
        JSONObject gamificationConf = new JSONObject();
        try {
            // actions holds the array's JSON text, not a nested array, so the server receives a
            // string such as [{"15":1}].
            gamificationConf.put("actions", actionsConf.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MKApp app = MKApp.instance;
        assert app != null;
        // The MessengerIpcClient listener gets the original array and code 8 along with the
        // callback.
        post(app.getCredentials().getConferenceUrl() + "/gamification-array.json" + getUrlSuffix(), gamificationConf)
                .enqueue(new MessengerIpcClient(this, resultCallback, actionsConf, 8));
    }

    /**
     * The logged-in user restored from the preferences, null when nobody is logged in.
     */
    public static CurrentUser getCurrentUser() {
        return loadUser();
    }

    /**
     * Same result as currentUser and getCurrentUser: a freshly parsed user, or null.
     */
    public static CurrentUser getUser() {
        return loadUser();
    }

    /**
     * A service for the application context.
     */
    public static UserService getInstance() {
        // Each call builds a new service over the application instance; instances share no state
        // defined in this class.
        return new UserService(MKApp.instance);
    }

    /**
     * Calls go to the secured API while a user is logged in.
     */
    public static boolean useSecuredApi() {
        return isLoggedIn();
    }

    /**
     * Same answer as isAdmin, so the moderator rights follow the same roles and admin flag.
     */
    public static boolean isModerator() {
        return isAdmin();
    }

    /**
     * The participant list needs a complete profile.
     */
    public static boolean hasParticipantsAccess() {
        return isProfileComplete();
    }

    /**
     * Returns null for a missing or empty field, as getUserField does.
     */
    public static String getUserValue(String field) {
        return getUserField(field);
    }

    /**
     * Returns the raw config JSON of the active conference, or "" when none is saved.
     */
    public static String getUserString() {
        return getUserJson();
    }

    /**
     * The user's groups, which the conference syncs are asked for.
     */
    public static JSONArray getUpdateTopic() {
        return getGroupsArray();
    }

    /**
     * Same groups array as getUpdateTopic, with null when no user config is stored.
     */
    public static JSONArray currentEventId() {
        return getGroupsArray();
    }

    /**
     * Runs a full logout with the given mode, toasts for modes 1 to 3 included.
     */
    public void reset(int mode) {
        logout(mode);
    }

    /**
     * Also a full logout; the mode picks the toast exactly as in logout.
     */
    public void setStatus(int mode) {
        logout(mode);
    }

    /**
     * Posts the logout request with the push token, exactly as sendLogout does.
     */
    public void sendSurvey(String pushToken, ResultCallback callback) {
        sendLogout(pushToken, callback);
    }

    /**
     * Sends the same multipart profile update, photo handling and listener included.
     */
    public void saveUser(ResultCallback callback, CurrentUser currentUser, File file, boolean removePhoto, boolean includePasswordFields) {
        updateProfile(callback, currentUser, file, removePhoto, includePasswordFields);
    }

    /**
     * Sends the same four filled-field flags as reportProfileCompletion.
     */
    public void submitProfileProgress(ResultCallback resultCallback) {
        reportProfileCompletion(resultCallback);
    }

    /**
     * Posts the JSON to the conference-level user.json, as updateUserSettings does.
     */
    public void sendUserData(JSONObject jsonObject, ResultCallback callback) {
        updateUserSettings(jsonObject, callback);
    }

    /**
     * Sends the reset code by e-mail (type 0) or SMS (any other type) to the address or phone.
     */
    public void requestSecurityCode(int type, String phoneOrEmail, ResultCallback callback) {
        sendPasswordReset(type, phoneOrEmail, callback);
    }

    /**
     * The profile sync after the user is fetched (gamification module on): reports the profile's filled fields.
     */
    public void syncProfile(ResultCallback callback) {
        reportProfileCompletion(callback);
    }

    /**
     * Sends the forced password change again (the retry of TagsListener code 1).
     */
    public void send(String password, ResultCallback resultCallback) {
        forcePasswordChange(password, resultCallback);
    }

    /**
     * The fragment is passed on as refreshUserConfig's opaque partnerFilter, still subject to the
     * 7-minute limit unless forced.
     */
    public void refresh(SearchableListFragment partnerFilter, boolean forceRefresh) {
        refreshUserConfig(partnerFilter, forceRefresh);
    }

    /**
     * Reads isPublic for the active conference; false when it is missing or unreadable.
     */
    public static boolean hasPublicProfile() {
        return isPublicProfile();
    }

    /**
     * The user's groups (id and name), as getGroups.
     */
    public static ArrayList userAgendaGroups() {
        return getGroups();
    }

    public static boolean hasAgendaGroups() {
        // True once at least one group is stored; the whole list is built to decide.
        return !getGroups().isEmpty();
    }

    /**
     * The accent colour of the conference, or the app's default accent colour without settings.
     */
    public static int accentColor() {
        AppConfig settings = MKApp.instance.getSettings();
        // Uses the conference settings' accent colour when settings exist, and otherwise a colour
        // resource of the app.
        return settings != null ? settings.colorAccent : ContextCompat.getColor(MKApp.instance, 2131099684);
    }

    /**
     * Fetches the logged-in user's profile after a login, as fetchUser.
     */
    public void loadProfile(ResultCallback callback) {
        // Same GET and code 7 listener as fetchUser.
        fetchUser(callback);
    }

    /**
     * Changes the password of the signed-in user (the login is the profile's e-mail): the current
     * and the new password go in one request with the user's own nick, as changeNick, so the nick
     * stays as it is.
     */
    public void changePassword(String login, String currentPassword, String newPassword, ResultCallback resultCallback) {
        CurrentUser user = loadUser();
        // loadUser returns null when no user is stored; the nick is then null and JSONObject.put
        // leaves it out of the body.
        changeNick(user != null ? user.nick : null, currentPassword, newPassword, resultCallback);
    }

    /**
     * Creates an account: e-mail, nick and password with the group GUID, and the avatar when one
     * was picked, in one multipart request to the same host as the other account calls. Success
     * reaches the callback without a body; a refused account reaches it as the server's errors
     * (field and code per entry).
     */
    public void registerAccount(String email, String nick, String password, File photo, ResultCallback callback)
    {
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        formBuilder.addFormDataPart("email", email);
        formBuilder.addFormDataPart("nick", nick);
        formBuilder.addFormDataPart("password", password);
        // The same group GUID that sendPasswordReset sends goes with each registration.
        formBuilder.addFormDataPart("guid", ConferenceGroupManager.getGroupGuid(true));

        // The avatar goes as a file upload under a random name, as in updateProfile.
        if (photo != null) {
            formBuilder.addFormDataPart("photo", UUID.randomUUID().toString() + ".jpeg", RequestBody.create(photo, MediaType.get("image/jpeg")));
        }

        MKApp app = MKApp.instance;
        assert app != null;
        // Registration posts to /api/1/register.json under the server URL rather than the user
        // URL, and DataRequestListener gets code 1.
        postMultipart(app.getCredentials().getServerUrl() + "/api/1/register.json" + ApiManager.getUrlSuffix(), formBuilder)
                .enqueue(new DataRequestListener(this, callback, 1));
    }
}
