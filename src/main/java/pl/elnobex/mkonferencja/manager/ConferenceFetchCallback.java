/*
 * Receives the HTTP outcome of a conference request and routes it by the type field to one of two
 * managers. For type 0, a successful group response, or a 401 carrying code 901, first subscribes
 * to the group's push topic. It then either stores the group and its conferences in the group
 * database and clears cached data for conferences that disappeared, or, for 204 and 401, clears
 * every stored conference of the group and reports that there is no group. Other group errors and
 * all sync errors go to ApiManager.processResponse with a retry object built from this callback,
 * and network failures go to the manager's notifyFailure.
 */
package pl.elnobex.mkonferencja.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;
import pl.elnobex.mkonferencja.manager.TaskRunner;
import app.json.JsonUtils;
import app.model.Conference;
import app.model.ConferenceGroup;
import pl.elnobex.mkonferencja.MKApp;
import app.settings.ApiSettings;
import retry.ConferenceRetryCallback;
import app.messaging.TaskRunnable;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * manager and request must be the classes that type selects, because both handlers cast them
 * without checking and a mismatch throws ClassCastException.
 */
public final class ConferenceFetchCallback implements Callback {
    public final ApiManager manager;
    public final ResultCallback request;
    /**
     * The guid of the requested group: written as group.guid and as groupGuid of every saved
     * conference, and used to read and clear the group's existing conferences.
     */
    public final String guid;
    /**
     * The guid whose stored conferences are deleted before the received ones are written; in the
     * sync case it is passed on to the retry callback.
     */
    public final String previousGuid;
    // 0: ConferenceGroupManager, any other value: ConferenceSyncManager
    public final int type;

    public ConferenceFetchCallback(ApiManager manager, ResultCallback request, String guid, String previousGuid, int type) {
        this.type = type;
        this.manager = manager;
        this.request = request;
        this.guid = guid;
        this.previousGuid = previousGuid;
    }

    /**
     * Called when the request produced no response at all, so there is no code or body and only
     * the failure is reported to the listener.
     */
    @Override
    public final void onFailure(final Call call, final IOException e) {
        switch (type)
        {
            // In the group case request must be a GroupLoadListener, or the cast throws.
            case 0:
            {
                ((ConferenceGroupManager) manager).notifyFailure((GroupLoadListener) request);
            }
            break;
            default:
            {
                ((ConferenceSyncManager) manager).notifyFailure(request);
            }
            break;
        }
    }

    /**
     * Called for every HTTP response, error codes included; isSuccessful covers 200 to 299, so 204
     * counts as successful here.
     */
    @Override
    public final void onResponse(Call call, final Response response) {
        final boolean successful = response.isSuccessful();

        switch (type) {

            //ConferenceGroupManager
            case 0: {
                ConferenceGroupManager conferenceGroupManager = (ConferenceGroupManager) manager;
                // Throws NullPointerException at once if manager is null, before the body is read.
                conferenceGroupManager.getClass();
                // The body is parsed once and shared by every branch below, including the error
                // path.
                JSONObject JSONBody = ApiManager.parseResponse(response);
                String tag = guid;
                int code = response.code();
                // Example: a 200 with a body enters; a 401 whose body text contains both "code"
                // and "901", as in {"code":901}, enters and then reaches the clearing branch; any
                // other 401 or a 500 goes to processResponse. The test is on the whole serialized
                // text, so the two strings may come from different fields.
                if (successful || (code == 401 && JSONBody.toString().contains("code") && JSONBody.toString().contains("901"))) {
                    //subscribe to group topic
                    String groupSlug = null;
                    // optJSONObject yields null when the key is missing or not an object, and then
                    // no group is built.
                    JSONObject JSONGroup = JSONBody.optJSONObject("conference_group");
                    if (JSONGroup != null) {
                        String slug = JsonUtils.getJsonStringOrEmpty("slug", JSONGroup);
                        groupSlug = slug;
                        // The subscription happens before the status code is checked, so it also
                        // runs for 204 and 401 responses that go on to clear the group's data.
                        if (!TextUtils.isEmpty(slug)) {
                            PushMessagingService.Companion.getClass();
                            PushMessagingHelper.subscribeToTopic(slug);
                        }
                    }

                    ConferenceGroup group = null;

                    // I. Save the group unless the response code is 204 or 401, otherwise delete its data.
                    GroupDatabaseHelper dbHelper = conferenceGroupManager.dbHelper;
                    // 204 passes the success test but carries no group, so it joins the 401 case
                    // in the clearing branch.
                    if (code != 204 && code != 401) {
                        if (JSONGroup != null) {
                            group = new ConferenceGroup();
                            group.guid = tag;
                            group.slug = JsonUtils.getJsonStringOrEmpty("slug", JSONGroup);
                            group.name = JsonUtils.getJsonStringOrEmpty("name", JSONGroup);
                            // Missing flags fall back to defaults: can_register to true here,
                            // while the conference flags below use optBoolean's default of false.
                            group.canRegister = JSONGroup.optBoolean("can_register", true);
                            group.securityMode = JSONGroup.optInt("security_mode", 0);
                            group.registerType = JSONGroup.optInt("register_type", 0);
                            group.privacyPolicy = JsonUtils.getJsonStringOrEmpty("privacy_policy", JSONGroup);
                            group.resetPasswordBySms = JSONGroup.optBoolean("reset_password_by_sms", false);
                            group.androidVersionRequired = JsonUtils.getJsonStringOrEmpty("android_version_required", JSONGroup);
                            group.androidVersionRecommended = JsonUtils.getJsonStringOrEmpty("android_version_recommended", JSONGroup);
                            group.colorPrimary = JsonUtils.getJsonStringOrEmpty("color_primary", JSONGroup);
                            group.colorPrimaryDark = JsonUtils.getJsonStringOrEmpty("color_primary_dark", JSONGroup);
                            group.colorPrimaryText = JsonUtils.getJsonStringOrEmpty("color_primary_text", JSONGroup);
                            group.colorSecondaryText = JsonUtils.getJsonStringOrEmpty("color_secondary_text", JSONGroup);
                            group.colorAccent = JsonUtils.getJsonStringOrEmpty("color_accent", JSONGroup);
                            group.splash480 = JsonUtils.getJsonStringOrEmpty("splash480", JSONGroup);
                            group.splash640 = JsonUtils.getJsonStringOrEmpty("splash640", JSONGroup);
                            group.splash750 = JsonUtils.getJsonStringOrEmpty("splash750", JSONGroup);
                            group.splash1242 = JsonUtils.getJsonStringOrEmpty("splash1242", JSONGroup);
                            group.splash1242Tall = JsonUtils.getJsonStringOrEmpty("splash1242ios", JSONGroup);
                            group.rodoPolicy = JsonUtils.getJsonStringOrEmpty("rodoPolicy", JSONGroup);
                            group.mmRodoPolicy = JsonUtils.getJsonStringOrEmpty("mmRodoPolicy", JSONGroup);
                            group.terms = JsonUtils.getJsonStringOrEmpty("terms", JSONGroup);
                            group.termsLabel = JsonUtils.getJsonStringOrEmpty("termsLabel", JSONGroup);
                            group.loginIdentifier = JSONGroup.optInt("loginIdentifier", 0);
                            // Local clock at parse time; groupFromCursor later exposes the stored
                            // value as loadedAt.
                            group.lastTimestampGroup = System.currentTimeMillis();
                        }

                        // A successful response without a conference_group object is reported as a
                        // failure, and nothing is stored.
                        if (group == null) {
                            conferenceGroupManager.notifyFailure((GroupLoadListener) request);
                        } else {
                            // A group without a name only replaces a stored group that has no name either
                            if (TextUtils.isEmpty(group.name)) {
                                ConferenceGroup currentGroup = null;
                                // guid is the primary key of groups, so the loop sees at most one
                                // row; when there is no row, the received group is saved.
                                Cursor c = dbHelper.getReadableDatabase().rawQuery("SELECT *, groups.rowid as rowID FROM groups WHERE guid = ?", new String[]{tag});
                                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                                    currentGroup = GroupDatabaseHelper.groupFromCursor(c);
                                }
                                c.close();

                                if (currentGroup != null) {
                                    if (currentGroup.name == null || currentGroup.name.isEmpty())
                                        GroupDatabaseHelper.saveGroup(dbHelper, group);
                                } else
                                    GroupDatabaseHelper.saveGroup(dbHelper, group);
                            } else
                                GroupDatabaseHelper.saveGroup(dbHelper, group);

                            // II. Save Conferences
                            MKApp.Companion.getClass();
                            MKApp app = MKApp.instance;
                            Intrinsics.checkNotNull(app);
                            // Taken before the deletion below; step III compares this list with
                            // the received conferences.
                            ArrayList existingConferences = app.getApiManager().getGroupConferences(tag);
                            ArrayList savedConferences = new ArrayList();

                            // Delete the stored conferences before saving the received ones
                            GroupDatabaseHelper.deleteConferences(dbHelper, previousGuid);

                            // With conferences present, the flow ends at handleGroupResponse;
                            // without them, a secured group (securityMode not 0) branches off and
                            // returns early.
                            if (JSONGroup.has("conferences")) {

                                JSONArray conferencesArray = JSONGroup.optJSONArray("conferences");
                                if (conferencesArray != null) {
                                    for (int i = 0; i < conferencesArray.length(); ++i) {
                                        JSONObject conference = conferencesArray.optJSONObject(i);

                                        Conference data = new Conference();
                                        data.name = JsonUtils.getJsonStringOrEmpty("name", conference);
                                        data.slug = JsonUtils.getJsonStringOrEmpty("slug", conference);
                                        data.startDate = JsonUtils.getJsonStringOrEmpty("startDate", conference);
                                        data.endDate = JsonUtils.getJsonStringOrEmpty("endDate", conference);
                                        data.photo = JsonUtils.getJsonStringOrEmpty("photo", conference);
                                        data.city = JsonUtils.getJsonStringOrEmpty("city", conference);
                                        data.terms = JsonUtils.getJsonStringOrEmpty("terms", conference);
                                        data.termsLabel = JsonUtils.getJsonStringOrEmpty("termsLabel", conference);
                                        data.splash480 = JsonUtils.getJsonStringOrEmpty("splash480", conference);
                                        data.splash640 = JsonUtils.getJsonStringOrEmpty("splash640", conference);
                                        data.splash750 = JsonUtils.getJsonStringOrEmpty("splash750", conference);
                                        data.splash1242 = JsonUtils.getJsonStringOrEmpty("splash1242", conference);
                                        data.splash1242Tall = JsonUtils.getJsonStringOrEmpty("splash1242ios", conference);
                                        // Absent numeric fields become 0 and absent booleans
                                        // become false.
                                        data.securityMode = conference.optInt("security_mode");
                                        data.canRegister = conference.optBoolean("can_register");
                                        data.registerType = conference.optInt("register_type");
                                        data.loginIdentifier = conference.optInt("loginIdentifier");
                                        data.securedByCode = conference.optBoolean("needGeneralPassword");
                                        data.agreementText = JsonUtils.getJsonStringOrEmpty("agreementText", conference);
                                        data.agreementAcceptButton = JsonUtils.getJsonStringOrEmpty("agreementAcceptButton", conference);
                                        data.agreementCancelButton = JsonUtils.getJsonStringOrEmpty("agreementCancelButton", conference);
                                        data.agreementInformationOnly = JsonUtils.getJsonStringOrEmpty("agreementInformationOnly", conference);
                                        data.groupGuid = tag;

                                        // replace inserts or overwrites by the (slug, groupGuid)
                                        // primary key, so a slug repeated in the array keeps only
                                        // its last entry in the table, while savedConferences
                                        // holds both.
                                        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                                        ContentValues c = new ContentValues();
                                        c.put("groupGuid", data.groupGuid);
                                        c.put("slug", data.slug);
                                        c.put("name", data.name);
                                        c.put("startDate", data.startDate);
                                        c.put("endDate", data.endDate);
                                        c.put("photo", data.photo);
                                        c.put("city", data.city);
                                        c.put("terms", data.terms);
                                        c.put("termsLabel", data.termsLabel);
                                        c.put("splash480", data.splash480);
                                        c.put("splash640", data.splash640);
                                        c.put("splash750", data.splash750);
                                        c.put("splash1242", data.splash1242);
                                        c.put("securityMode", data.securityMode);
                                        c.put("canRegister", data.canRegister ? 1 : 0);
                                        c.put("registerType", data.registerType);
                                        c.put("securedByCode", data.securedByCode);
                                        c.put("splash1242Tall", data.splash1242Tall);
                                        c.put("loginIdentifier", data.loginIdentifier);
                                        c.put("agreementText", data.agreementText);
                                        c.put("agreementAcceptButton", data.agreementAcceptButton);
                                        c.put("agreementCancelButton", data.agreementCancelButton);
                                        c.put("agreementInformationOnly", data.agreementInformationOnly);
                                        writableDatabase.replace("conferences", null, c);

                                        savedConferences.add(data);
                                    }
                                }

                                //III. Delete old conferences
                                Iterator it = existingConferences.iterator();

                                // Every previously known conference whose slug is missing from the
                                // received ones has its cached data cleared; the nested scan costs
                                // old count times new count comparisons.
                                while (it.hasNext()) {
                                    Conference data = (Conference) it.next();
                                    boolean contains = false;

                                    Iterator it2 = savedConferences.iterator();
                                    while (it2.hasNext()) {
                                        Conference savedData = (Conference) it2.next();
                                        if (TextUtils.equals(data.slug, savedData.slug))
                                            contains = true;
                                    }

                                    if (!contains) {
                                        String oldConferenceSlug = data.slug;

                                        MKApp.Companion.getClass();
                                        MKApp app1 = MKApp.instance;
                                        Intrinsics.checkNotNull(app1);
                                        app1.getDataManager().clearCachedData(oldConferenceSlug);

                                        MKApp app2 = MKApp.instance;
                                        Intrinsics.checkNotNull(app2);
                                        // If the stored installationId equals the group slug, the
                                        // app is reset and installationId cleared.
                                        // TextUtils.equals treats two nulls as equal, so with no
                                        // group slug this also fires when installationId is null.
                                        if (TextUtils.equals((String) app2.getCredentials().installationId, groupSlug)) {
                                            MKApp app3 = MKApp.instance;
                                            Intrinsics.checkNotNull(app3);
                                            app3.reset(false);
                                            MKApp app4 = MKApp.instance;
                                            Intrinsics.checkNotNull(app4);
                                            app4.getCredentials().installationId = null;
                                        }
                                    }
                                }
                            } else {
                                // Reached only when the group came without a conferences key; a
                                // group with securityMode 0 falls through to handleGroupResponse
                                // below.
                                if (group.securityMode != 0) {
                                    final GroupLoadListener gll = (GroupLoadListener) request;
                                    Context context = conferenceGroupManager.context;
                                    Looper mainLooper = Looper.getMainLooper();
                                    new Handler(mainLooper);
                                    context.getApplicationContext();
                                    final ConferenceGroup g2 = group;

                                    MKApp.Companion.getClass();
                                    MKApp app7 = MKApp.instance;
                                    Intrinsics.checkNotNull(app7);
                                    // UserService.isLoggedIn chooses the path: when logged in, the
                                    // group is fetched again; otherwise the parsed group is handed
                                    // back.
                                    boolean isOnline = UserService.isLoggedIn();
                                    final ConferenceGroupManager cgm = (ConferenceGroupManager) manager;

                                    if (isOnline) {
                                        MKApp app8 = MKApp.instance;
                                        Intrinsics.checkNotNull(app8);
                                        ApiSettings store = app8.getCredentials();
                                        String string = (String) store.apiPath;
                                        // apiPath is copied into apiVersion before the group is
                                        // fetched again with the same guid and listener.
                                        store.apiVersion = string;

                                        cgm.fetchGroup(tag, gll);
                                        return;
                                    } else {
                                        Handler handler = conferenceGroupManager.handler;
                                        // Posts a TaskRunnable with code 16 and the parsed group
                                        // to the manager's handler; handleGroupResponse is skipped
                                        // on both paths.
                                        handler.post(new TaskRunnable(gll, 16, g2));
                                        return;
                                    }
                                }
                            }
                            // Reached after the conferences were saved, or when the group has no
                            // conferences key and securityMode 0.
                            conferenceGroupManager.handleGroupResponse((GroupLoadListener) request, JSONBody);
                        }
                    } else {
                        // 204, or a 401 with code 901: every stored conference of this guid has
                        // its cached data cleared before its rows are deleted.
                        MKApp.Companion.getClass();
                        MKApp app = MKApp.instance;
                        Intrinsics.checkNotNull(app);
                        ArrayList existConferences = app.getApiManager().getGroupConferences(tag);
                        Iterator it = existConferences.iterator();

                        while (it.hasNext()) {
                            Conference data = (Conference) it.next();
                            String conferenceSlug = data.slug;
                            MKApp.Companion.getClass();
                            MKApp app1 = MKApp.instance;
                            Intrinsics.checkNotNull(app1);
                            app1.getDataManager().clearCachedData(conferenceSlug);
                            MKApp mkApp = MKApp.instance;
                            Intrinsics.checkNotNull(mkApp);
                            ApiSettings store = mkApp.getCredentials();

                            // groupSlug is null here unless the response carried a
                            // conference_group object.
                            if (TextUtils.equals((String) store.installationId, groupSlug)) {
                                MKApp mkApp1 = MKApp.instance;
                                Intrinsics.checkNotNull(mkApp1);
                                mkApp1.reset(false);
                                MKApp mkApp2 = MKApp.instance;
                                Intrinsics.checkNotNull(mkApp2);
                                ApiSettings preferencesStore = mkApp2.getCredentials();
                                preferencesStore.installationId = null;
                            }
                        }

                        // Removes rows for this guid and for its "-" prefixed form; the groups row
                        // itself is left in place.
                        GroupDatabaseHelper.deleteConferences(dbHelper, tag);
                        conferenceGroupManager.notifyNoGroup((GroupLoadListener) request);
                    }

                } else {
                    GroupLoadListener listener = (GroupLoadListener) request;
                    // Any other status: processResponse receives the response and body together
                    // with a TaskRunner that holds this callback, the guid, the listener and code
                    // 17.
                    ApiManager.processResponse(response, JSONBody, listener, new TaskRunner(this, tag, listener, 17));
                }
            }
                break;
            //ConferenceSyncManager
            default: {
                ConferenceSyncManager conferenceSyncManager = (ConferenceSyncManager) manager;
                conferenceSyncManager.getClass();
                JSONObject JSONBody = ApiManager.parseResponse(response);
                // Sync responses only distinguish success from failure; 204 and 401 get no special
                // handling here.
                if (successful) {
                    conferenceSyncManager.handleResponse(request, JSONBody);
                } else {
                    String tag = guid;
                    String previous = previousGuid;
                    ResultCallback apiRequest = request;
                    // The retry callback keeps this callback, both guids and the request, with
                    // code 3.
                    ApiManager.processResponse(response, JSONBody, apiRequest, new ConferenceRetryCallback(this, tag, previous, apiRequest, 3));
                }
            }
                break;
        }
    }
}
