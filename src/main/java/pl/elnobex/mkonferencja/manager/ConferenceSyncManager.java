/*
 * Turns the conference server's JSON into local entity objects, stores them in the session store's
 * SQLite database, and builds the HTTP requests that fetch or send them. Each parse method reads
 * one JSON object through defaulting opt getters, raises the version in the shared ConfigValue to
 * the highest it meets, and sets that kind's version key. The sync methods write the parsed rows
 * in one transaction and then pass the ConfigValue to saveVersion. The fetch methods read the same
 * keys back through getVersion, put the numbers in the URL path or request body, and attach a
 * callback object tagged with a mode number. syncGroupChanges and clearCachedData remove stored
 * rows, preferences, version keys and files when the user's groups change or a conference is
 * dropped.
 */
package pl.elnobex.mkonferencja.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ipc.MessengerIpcClient;
import app.chat.ChatRepository;
import app.network.callbacks.ResultCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.network.callbacks.UserService;
import model.Address;
import entity.AgendaCategory;
import app.model.AgendaItem;
import entity.Answer;
import app.model.Article;
import app.model.ArticleCategory;
import app.model.Contact;
import model.Contact2;
import model.CurrentUser;
import app.models.Hotel;
import entity.Notification;
import entity.NotificationTag;
import entity.Partner;
import entity.PartnerType;
import entity.PhotoEntity;
import entity.Question;
import entity.Room;
import entity.Speaker;
import entity.SpeakerCategory;
import entity.SpeakerRole;
import entity.Survey;
import entity.Tag;
import entity.Weather;
import app.callbacks2.ResponseCallback;
import network.Call;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.model.Material;
import config.ConfigValue;
import app.json.JsonUtils;

import static app.serial.AppUtils.getJsonStringOrEmpty;
import static app.serial.AppUtils.isNullOrEmptyArray;

/**
 * Mixes static parse and sync helpers with instance request builders. Members come from
 * ApiManager: getVersion, saveVersion, clearVersion, getQueryParams, getRequest, postRequest and
 * the context field. Version keys link the two halves: a parse method names the key, the sync
 * saves it, and the matching fetch reads it. For example, "HOTELS_VERSION" is set by parseHotel
 * and read by fetchHotels. The same key is cleared by syncGroupChanges.
 */
public final class ConferenceSyncManager extends ApiManager {

    public ConferenceSyncManager(final Context context) {
        super(context);
    }

    /**
     * Returns without any request unless the user is logged in and settings are loaded. Chat rooms
     * are fetched for the user's groups only when the settings report chat groups, and meetings
     * only when they report meeting groups, so both, one or neither may run. Each request gets its
     * own RefreshMenuCallback, tagged 0 for rooms and 1 for meetings.
     */
    public static void notifyDataChanged(final Context context, final ChatRepository chatRepository) {
        final var uiHandler = new Handler(Looper.getMainLooper());

        Context applicationContext = context.getApplicationContext();
        MKApp.Companion.getInstance();
        if (!UserService.isLoggedIn()) {
            return;
        }

        AppConfig config = MKApp.Companion.getInstance().getSettings();
        if (config == null) return;

        if (config.hasChatGroups()) {
            chatRepository.fetchRooms(
                UserService.getGroupsArray(), new RefreshMenuCallback(context, 0)
            );
        }

        if (config.hasMeetingGroups()) {
            MKApp.Companion.getInstance().getLocalStore().fetchMeetings(
                new RefreshMenuCallback(context, 1)
            );
        }
    }

    /**
     * Returns true only after the group-bound data has been wiped and the new groups stored. False
     * means no change was found or a step stopped early. A null userGroups, or a response without
     * a "groups" array, ends the call with false before anything is touched. groupsResponse itself
     * must not be null, since optJSONArray is called on it directly.
     */
    public static boolean syncGroupChanges(
        final Context context, final JSONArray userGroups, final JSONObject groupsResponse,
        final AppComponents appComponents
    ) {
        final Context ctx = appComponents.context;
        if (userGroups == null) {
            return false;
        }

        boolean changed = false;
        // The "pages_" preferences file for the current conference id holds per-group static page
        // state. It is opened before the comparison but only edited once a change has been found.
        final SharedPreferences pages = context.getSharedPreferences("pages_" + MKApp.Companion.getInstance().getCredentials().conferenceId, Context.MODE_PRIVATE);
        final JSONArray newGroups = groupsResponse.optJSONArray("groups");
        if (newGroups == null) {
            return false;
        }
        // If user groups length is still the same, check if all group ids are in
        // If all IDs are inside new array, we do not need to do any update
        if (userGroups.length() == newGroups.length()) {
            changed = false;
            for (int i = 0, s = userGroups.length(); i < s; i++) {
                final JSONObject oldGroup = userGroups.optJSONObject(i);
                boolean inside = false;
                for (int j = 0, s2 = newGroups.length(); j < s2; j++) {
                    final JSONObject newGroup = newGroups.optJSONObject(j);
                    // A missing "id" reads as 0 on either side. An element that is not a JSON
                    // object makes optJSONObject return null, and the optInt call on it then
                    // throws.
                    if (oldGroup.optInt("id") == newGroup.optInt("id")) {
                        inside = true;
                    }
                }
                if (!inside) {
                    changed = true;
                    break;
                }
            }
        } else {
            changed = true;
        }

        if (!changed) {
            return false;
        }

        newGroups.toString();

        // Unsubscribe from old groups
        for (int i = 0, size = userGroups.length(); i < size; i++) {
            final JSONObject group = userGroups.optJSONObject(i);
            // Topic names join the conference id, the group slug and the language with
            // underscores: conference 12, slug "vip" and language "pl" give "12_vip_pl". The
            // subscribe loop further down builds the same pattern from the new groups, so every
            // old topic is left before any new one is joined.
            PushMessagingService.Companion.unsubscribeFromTopic(
                MKApp.Companion.getInstance().getCredentials().conferenceId + "_"
                    + group.optString("slug") + "_"
                    + MKApp.Companion.getInstance().getCredentials().language
            );
        }

        // Clear all stored static page states
        Map<String, ?> prefs = pages.getAll();
        // Every key containing "groupstaticpage_" anywhere is removed, whatever comes before or
        // after it. Each removal is a separate edit applied on its own.
        for (Map.Entry<String, ?> pref : prefs.entrySet()) {
            String key = pref.getKey();
            if (key.contains("groupstaticpage_")) {
                pages.edit().remove(key).apply();
            }
        }
        // Clear static page versions
        EncryptedPrefs appPrefs = new EncryptedPrefs("config_" + MKApp.Companion.getInstance()
            .getCredentials().conferenceId, false);
        // The "config_" store for the conference holds version keys. Every key containing
        // "STATIC_PAGE_VERSION_2" is removed, which covers the per-page, per-language keys
        // fetchStaticPage builds; for page 5 in "en" that key is "STATIC_PAGE_VERSION_25en".
        prefs = appPrefs.getPreferences().getAll();
        for (Map.Entry<String, ?> pref : prefs.entrySet()) {
            String key = pref.getKey();
            if (key.contains("STATIC_PAGE_VERSION_2")) {
                appPrefs.remove(key);
            }
        }

        // Clear all data that contains any group relation (notifications, articles, articles categories, contacts, hotels, materials)
        AppComponents db = appComponents;
        // Rows are removed through the AppComponents database. If the handle is read-only, the
        // call returns false at this point: the preference entries above are already gone, but no
        // row has been deleted and no new topic joined.
        SQLiteDatabase sq = db.getWritableDatabase();
        if (sq.isReadOnly()) return false;

        // All deletions share one transaction. If any statement or clear call throws,
        // endTransaction runs without setTransactionSuccessful, the deletes roll back, and the
        // method returns false. The new groups are then neither subscribed nor written into the
        // user JSON.
        sq.beginTransaction();
        try {
            sq.execSQL("DELETE FROM Contact");
            new Handler(Looper.getMainLooper());
            ctx.getApplicationContext();
            MKApp.Companion.getInstance();
            // Each emptied table is paired with the version key its parse method sets;
            // parseContact, for instance, uses "CONTACT_VERSION". These are the same keys
            // getVersion reads when fetchContactPersons, fetchNotifications, fetchHotels,
            // fetchArticlesIntegrated and fetchMaterials build their requests.
            clearVersion("CONTACT_VERSION");
            sq.execSQL("DELETE FROM Notification");
            new ConferenceSyncManager(ctx);
            clearVersion("NOTIFICATIONS_VERSION");
            // Relation rows for notifications are cleared after the Notification table. They are
            // cleared through the same open handle sq that holds the transaction.
            db.clearNotificationRelations(sq);
            sq.execSQL("DELETE FROM Hotel");
            new Handler(Looper.getMainLooper());
            ctx.getApplicationContext();
            MKApp.Companion.getInstance();
            clearVersion("HOTELS_VERSION");

            // Article categories are emptied before articles. Both of their version keys form the
            // path of fetchArticlesIntegrated, categories first.
            sq.execSQL("DELETE FROM ArticleCategory");
            new Handler(Looper.getMainLooper());
            ctx.getApplicationContext();
            MKApp.Companion.getInstance();
            clearVersion("ARTICLES_CATEGORIES_VERSION");
            sq.execSQL("DELETE FROM Article");
            new ConferenceSyncManager(ctx);
            clearVersion("ARTICLES_VERSION");
            sq.execSQL("DELETE FROM Material");
            new Handler(Looper.getMainLooper());
            ctx.getApplicationContext();
            MKApp.Companion.getInstance();
            clearVersion("MATERIALS_VERSION");
            // Material relations and group relations are cleared last, still on sq, just before
            // the transaction is marked successful.
            db.clearMaterialRelations(sq);
            db.clearGroupRelations(sq);
            sq.setTransactionSuccessful();
        } catch (Exception e) {
            return false;
        } finally {
            sq.endTransaction();
        }

        // Subscribe to new groups
        for (int i = 0, size = newGroups.length(); i < size; i++) {
            // Reached only after the deletions have committed. The same topic pattern as the
            // unsubscribe loop is now built from the new groups' slugs.
            final JSONObject group = newGroups.optJSONObject(i);
            PushMessagingService.Companion.subscribeToTopic(
                MKApp.Companion.getInstance().getCredentials().conferenceId + "_"
                    + group.optString("slug") + "_"
                    + MKApp.Companion.getInstance().getCredentials().language
            );
        }

        // Store the new groups in the user JSON kept inside SharedPreferences
        final String userConfig = UserService.getUserJson();
        // Puts the new groups into the "user" object of the stored user JSON and saves the whole
        // object back. When there is no "user" object, the JSON is saved unchanged. Any exception,
        // such as stored text that is not valid JSON, is swallowed and the steps after it still
        // run.
        try {
            final JSONObject userObject = new JSONObject(userConfig);
            final JSONObject userData = userObject.optJSONObject("user");
            if (userData != null) {
                userData.put("groups", newGroups);
            }
            UserService.saveUserConfig(userObject.toString());
        } catch (Exception ignored) {}

        // Settings are reloaded after the user JSON has been saved. When no settings are loaded,
        // this step is skipped.
        final AppConfig appConfig = MKApp.Companion.getInstance().getSettings();
        if (appConfig != null) {
            appConfig.load();
        }

        // Inform Menu
        final Intent intent = new Intent("ACTION_REFRESH_MENU");
        // The local "ACTION_REFRESH_MENU" broadcast reaches only receivers in this process
        // registered for that action. It is sent only on the success path, just before returning
        // true.
        final LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        lbm.sendBroadcast(intent);

        return true;
    }

    /**
     * Reduces group objects to their ids for request bodies: [{"id":4,"slug":"a"},{"id":7}]
     * becomes [4, 7]. A missing id becomes 0. An element that is not an object makes optJSONObject
     * return null and the following call throw. The array must not be null; every caller in this
     * class checks that before calling.
     */
    public static JSONArray toIdArray(final JSONArray array) {
        int size = array.length();

        final JSONArray result = new JSONArray();
        for (int i = 0; i < size; i++) {
            result.put(array.optJSONObject(i).optInt("id"));
        }
        return result;
    }

    /**
     * Posts the fixed values type 201 and boolean true to "/user-action/set.json". The callback is
     * a ResponseCallback2 in mode 3. Across this class, ResponseCallback2 is given 0 for partners,
     * 1 for the privacy policy, 2 for terms of use, 3 here, 4 for weather, 6 for ranking, 9 for
     * the conference with addresses, 11 for photos and 12 for floor plans.
     */
    public static void sendUserAction(final ConferenceSyncManager manager,
        final ResultCallback callback) {
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/user-action/set.json"
            + getQueryParams();
        final JSONObject params = new JSONObject();
        try {
            params.put("type", 201);
            params.put("boolean", true);
        } catch (final JSONException ignored) {}
        manager.postRequest(url, params)
            .setCallback(new ResponseCallback2(manager, callback, 3));
    }

    /**
     * Fills an Address from one JSON object. Missing strings come through getJsonStringOrEmpty,
     * and the numbers through the opt getters, so latitude and longitude are NaN when absent. cv
     * may be null: parseHotel passes null, and then neither the version nor the key is touched.
     */
    public static Address parseAddress(final JSONObject object, final ConfigValue cv) {
        final Address address = new Address();
        address.id = object.optInt("id");
        address.buildingNumber = getJsonStringOrEmpty("building_nb", object);
        address.city = getJsonStringOrEmpty("city", object);
        address.country = getJsonStringOrEmpty("country", object);
        address.email = getJsonStringOrEmpty("email", object);
        address.link = getJsonStringOrEmpty("link", object);
        address.name = getJsonStringOrEmpty("name", object);
        address.phone = getJsonStringOrEmpty("phone", object);
        address.postalCode = getJsonStringOrEmpty("postal_code", object);
        address.street = getJsonStringOrEmpty("street", object);
        address.latitude = object.optDouble("latitude");
        address.longitude = object.optDouble("longitude");
        address.localNumber = getJsonStringOrEmpty("local_nb", object);
        address.status = getJsonStringOrEmpty("status", object);
        address.icon = getJsonStringOrEmpty("icon", object);
        // isMain is stored as 1 or 0 rather than a boolean; an absent flag gives 0.
        address.isMain = object.optBoolean("isMain") ? 1 : 0;
        address.pinColor = getJsonStringOrEmpty("pinColor", object);
        // When "pinColor" is missing or empty, the value is taken from "iconColor" instead.
        if (TextUtils.isEmpty(address.pinColor)) {
            address.pinColor = getJsonStringOrEmpty("iconColor", object);
        }
        address.oneLineAddress = getJsonStringOrEmpty("oneLineAddress", object);
        // A colour with no "#" anywhere gets one in front: "ff8800" becomes "#ff8800", while
        // "#ff8800" is kept as it is. An empty colour stays empty.
        if (!TextUtils.isEmpty(address.pinColor) && !address.pinColor.contains("#")) {
            address.pinColor = "#" + address.pinColor;
        }
        // Only a passed ConfigValue is raised and keyed to "ADDRESS_VERSION". This is the key
        // fetchConferenceWithAddresses reads. Addresses parsed inside hotels leave the hotel's
        // ConfigValue alone.
        if (cv != null) {
            int version = object.optInt("version");
            if (cv.version < version) cv.version = version;

            cv.key = "ADDRESS_VERSION";
        }
        return address;
    }

    /**
     * The object may carry "surveys", "questions", "answers" and "mySurveys". The first three are
     * inserted or deleted row by row. "mySurveys" is a list of ids that replaces the whole
     * SurveyFilled table.
     */
    public static void syncSurveys(final JSONObject object) {
        final JSONArray mySurveys = object.optJSONArray("mySurveys");
        final JSONArray surveys = object.optJSONArray("surveys");
        final JSONArray questions = object.optJSONArray("questions");
        final JSONArray answers = object.optJSONArray("answers");

        final AppComponents appComponents = MKApp.Companion.getInstance().getSessionStore();
        // Shortcut for a response that carries only the filled list. With surveys, questions and
        // answers all null or empty and mySurveys present, SurveyFilled is emptied and refilled in
        // its own transaction, and no version is saved. An error there is swallowed and rolls
        // back, leaving the old filled list in place.
        if (isNullOrEmptyArray(surveys) && isNullOrEmptyArray(questions) &&
            isNullOrEmptyArray(answers) && mySurveys != null) {
            appComponents.getWritableDatabase().beginTransaction();
            try {
                appComponents.getWritableDatabase().delete("SurveyFilled", null, null);
                // Each element is read with optInt, so an element that is not numeric is stored as
                // 0.
                for (int i = 0; i < mySurveys.length(); i++) {
                    appComponents.addFilledSurvey(mySurveys.optInt(i));
                }
                appComponents.getWritableDatabase().setTransactionSuccessful();
            } catch (final Exception e) {
                // SAFE IGNORE
            } finally {
                appComponents.getWritableDatabase().endTransaction();
            }
            return;
        }

        // Each non-empty list gets its own ConfigValue, so surveys, questions and answers keep
        // separate versions under "SURVEY_VERSION", "QUESTION_VERSION" and "ANSWER_VERSION". These
        // are the three keys fetchSurveys puts in its path. All row changes in this branch share
        // one transaction.
        appComponents.getWritableDatabase().beginTransaction();
        try {
            if (!isNullOrEmptyArray(surveys)) {
                final ConfigValue cv = new ConfigValue();
                for (int i = 0; i < surveys.length(); i++) {
                    final Survey survey = parseSurvey(surveys.optJSONObject(i), cv);
                    // Status "d" deletes the survey by id. Any other status, including an empty
                    // one, inserts it. Questions, answers, tags and participants follow the same
                    // "d" rule.
                    if (survey.status.compareTo("d") == 0) {
                        appComponents.deleteSurvey(survey.id);
                    } else {
                        appComponents.insertSurvey(survey);
                    }
                }
                // saveVersion gets the highest survey version met in this batch. For example, a
                // ConfigValue below 5 ends at 9 after items at versions 5, 9 and 7.
                saveVersion(cv);
            }

            if (!isNullOrEmptyArray(questions)) {
                final ConfigValue cv = new ConfigValue();
                for (int i = 0; i < questions.length(); i++) {
                    final Question question = parseQuestion(questions.optJSONObject(i), cv);
                    if (question.status.compareTo("d") == 0) {
                        appComponents.deleteQuestion(question.id);
                    } else {
                        appComponents.insertQuestion(question);
                    }
                }
                saveVersion(cv);
            }

            if (!isNullOrEmptyArray(answers)) {
                final ConfigValue cv = new ConfigValue();
                for (int i = 0; i < answers.length(); i++) {
                    final Answer answer = parseAnswer(answers.optJSONObject(i), cv);
                    if (answer.status.compareTo("d") == 0) {
                        appComponents.deleteAnswer(answer.id);
                    } else {
                        appComponents.insertAnswer(answer);
                    }
                }
                saveVersion(cv);
            }

            // A present mySurveys array clears the filled list even when it is empty. A missing
            // one leaves the stored list as it was.
            if (mySurveys != null) {
                appComponents.getWritableDatabase().delete("SurveyFilled", null, null);
                for (int i = 0; i < mySurveys.length(); i++) {
                    appComponents.addFilledSurvey(mySurveys.optInt(i));
                }
            }

            appComponents.getWritableDatabase().setTransactionSuccessful();
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            appComponents.getWritableDatabase().endTransaction();
        }
    }

    /**
     * canBeAnnotated defaults to false when the flag is absent. cv must not be null here or in any
     * other parse method except parseAddress, because cv.version is read without a check.
     */
    public static Answer parseAnswer(final JSONObject object, final ConfigValue cv) {
        final Answer answer = new Answer();
        answer.id = object.optInt("id");
        answer.questionId = object.optInt("question_id");
        answer.answer = getJsonStringOrEmpty("answer", object);

        answer.position = object.optInt("position");
        answer.status = getJsonStringOrEmpty("status", object);
        answer.canBeAnnotated = object.optBoolean("canBeAnnotated", false);

        final int version = object.optInt("version");
        if (cv.version < version) cv.version = version;

        cv.key = "ANSWER_VERSION";
        return answer;
    }

    /**
     * groupIds stays the raw string from the server, and type and user default to 0.
     * fillListFields is called only after every field is set, so it sees the final values.
     */
    public static Contact parseContact(
        final ConferenceSyncManager mkNetworkManager, final JSONObject object, final ConfigValue cv
    ) {
        final Contact contact = new Contact();
        contact.id = object.optInt("id");
        contact.name = getJsonStringOrEmpty("name", object);
        contact.description = getJsonStringOrEmpty("description", object);
        contact.email = getJsonStringOrEmpty("email", object);
        contact.phone = getJsonStringOrEmpty("phone", object);
        contact.position = object.optInt("position");
        contact.status = getJsonStringOrEmpty("status", object);

        contact.groupIds = getJsonStringOrEmpty("groupIds", object);
        contact.photo = getJsonStringOrEmpty("photo", object);
        contact.type = object.optInt("type");
        contact.additionalDescription = getJsonStringOrEmpty("additional_description", object);

        contact.user = object.optInt("user");
        int version = object.optInt("version");
        if (cv.version < version) cv.version = version;

        cv.key = "CONTACT_VERSION";
        contact.fillListFields();
        return contact;
    }

    /**
     * A missing or non-object "address" makes getJSONObject throw, and the empty catch leaves
     * hotel.address at its default. The nested address is parsed with a null ConfigValue, so it
     * never changes the hotel version or key. hideInLocation defaults to false.
     */
    public static Hotel parseHotel(
        final ConferenceSyncManager mkNetworkManager, final JSONObject object, final ConfigValue cv
    ) {
        final Hotel hotel = new Hotel();
        hotel.id = object.optInt("id");
        hotel.name = getJsonStringOrEmpty("name", object);
        hotel.description = getJsonStringOrEmpty("description", object);
        hotel.position = object.optInt("position");
        hotel.photo = getJsonStringOrEmpty("photo", object);
        hotel.specialOffer = getJsonStringOrEmpty("specialOffer", object);
        try {
            hotel.address = parseAddress(object.getJSONObject("address"), null);
        } catch (final JSONException ignored) {}
        hotel.status = getJsonStringOrEmpty("status", object);
        hotel.groupIds = getJsonStringOrEmpty("groupIds", object);
        hotel.hideInLocation = object.optBoolean("hideInLocation");

        int version = object.optInt("version");
        if (cv.version < version) cv.version = version;

        cv.key = "HOTELS_VERSION";
        hotel.fillListFields();
        return hotel;
    }

    /**
     * tags is the list of stored Tag objects used to turn the participant's tag ids into a display
     * string; each element is cast to Tag. Social links, the link and the contact email are
     * trimmed, while vatId and contactPhone are stored as given.
     */
    public static Contact2 parseParticipant(
        final JSONObject object, final ArrayList tags, final ConfigValue cv
    ) {
        final Contact2 contact = new Contact2();
        contact.id = object.optInt("id");
        contact.nick = getJsonStringOrEmpty("nick", object);
        contact.firstName = getJsonStringOrEmpty("firstName", object);
        contact.lastName = getJsonStringOrEmpty("lastName", object);
        contact.title = getJsonStringOrEmpty("title", object);
        contact.company = getJsonStringOrEmpty("company", object);
        contact.bio = getJsonStringOrEmpty("bio", object);
        contact.status = getJsonStringOrEmpty("status", object);
        contact.photo = getJsonStringOrEmpty("photo", object);

        contact.socialFacebook = getJsonStringOrEmpty("socialFacebook", object).trim();
        contact.socialTwitter = getJsonStringOrEmpty("socialTwitter", object).trim();
        contact.socialGoogle = getJsonStringOrEmpty("socialGoogle", object).trim();
        contact.socialLinkedin = getJsonStringOrEmpty("socialLinkedin", object).trim();
        contact.contactEmail = getJsonStringOrEmpty("contactEmail", object).trim();

        contact.socialYouTube = getJsonStringOrEmpty("socialYouTube", object).trim();
        contact.socialInstagram = getJsonStringOrEmpty("socialInstagram", object).trim();
        contact.socialXing = getJsonStringOrEmpty("socialXing", object).trim();
        contact.socialEndomondo = getJsonStringOrEmpty("socialEndomondo", object).trim();
        contact.link = getJsonStringOrEmpty("link", object).trim();

        contact.vatId = getJsonStringOrEmpty("vatId", object);
        // isPublic becomes 0 when "is_public" is missing, and syncParticipants deletes rows with
        // 0.
        contact.isPublic = object.optBoolean("is_public") ? 1 : 0;
        contact.gamificationPoints = object.optInt("gamification_points");
        contact.contactPhone = getJsonStringOrEmpty("contactPhone", object);
        contact.checkedIn = object.optInt("checkedIn");

        // Group ids become one string with a "#" before and a comma after each id: [3, 8] gives
        // "#3,#8,". A null or empty array leaves usersGroup at the Contact2 default.
        final JSONArray usersGroup = object.optJSONArray("usersGroup");
        if (!isNullOrEmptyArray(usersGroup)) {
            final int groupCount = usersGroup.length();
            final StringBuilder usersGroups = new StringBuilder();
            for (int i = 0; i < groupCount; i++) {
                final int group = usersGroup.optInt(i);
                usersGroups.append("#").append(group).append(",");
            }
            contact.usersGroup = usersGroups.toString();
        }
        contact.hotelMatchGroups = object.optString("hotelMatchGroups");

        StringBuilder tagsContainer = new StringBuilder();
        final JSONArray contactTags = object.optJSONArray("tags");
        // The outer loop walks the stored tags in order, and for each one the participant's ids,
        // so the output follows the stored order. Stored tags 1 "#a" and 2 "b" with participant
        // tags [2, 1] give "#a, #b". A duplicate id adds its tag twice, and an id with no stored
        // tag is skipped.
        for (int i = 0, size = tags.size(); i < size; i++) {
            final Tag tag = (Tag) tags.get(i);

            for (int j = 0, s = contactTags != null ? contactTags.length() : 0; j < s; j++) {
                int tagId = contactTags.optInt(j);
                if (tag.id == tagId) {
                    if (tag.name.contains("#")) {
                        tagsContainer.append(tag.name).append(", ");
                    } else {
                        tagsContainer.append("#").append(tag.name).append(", ");
                    }
                }
            }
        }
        // Cutting two characters drops the trailing ", " left by the loop. With no match at all,
        // tags is the empty string.
        if (tagsContainer.length() > 0) {
            contact.tags = tagsContainer.substring(0, tagsContainer.length() - 2);
        } else {
            contact.tags = "";
        }

        int version = object.optInt("version");
        if (cv.version < version) cv.version = version;

        cv.key = "PARTICIPANTS_VERSION";
        contact.fillListFields();
        return contact;
    }

    /**
     * fileUrl starts as a copy of url. The two flags are stored as 1 or 0, and agenda_item_id
     * defaults to 0.
     */
    public static Material parseMaterial(final ConferenceSyncManager mkNetworkManager, final JSONObject object, final ConfigValue cv) {
        final Material material = new Material();
        material.id = object.optInt("id");
        material.name = getJsonStringOrEmpty("name", object);
        material.url = getJsonStringOrEmpty("url", object);
        material.fileUrl = material.url;
        material.onlyLogged = object.optBoolean("only_logged") ? 1 : 0;
        material.showInGeneral = object.optBoolean("show_in_general") ? 1 : 0;
        material.status = getJsonStringOrEmpty("status", object);
        material.size = getJsonStringOrEmpty("file_size", object);
        material.agendaItemId = object.optInt("agenda_item_id");
        material.position = object.optInt("position");
        final int version = object.optInt("version");
        if (cv.version < version) cv.version = version;
        cv.key = "MATERIALS_VERSION";
        return material;
    }

    /**
     * publishAt is read as an int from "publishAt_ts", and optInt gives 0 when it is absent or not
     * numeric. groupIds is kept as the raw string before fillListFields runs.
     */
    public static Notification parseNotification(
        final ConferenceSyncManager mkNetworkManager, final JSONObject object, final ConfigValue cv
    ) {
        final Notification notification = new Notification();
        notification.id = object.optInt("id");
        notification.title = getJsonStringOrEmpty("title", object);
        notification.message = getJsonStringOrEmpty("message", object);
        notification.publishAt = object.optInt("publishAt_ts");
        notification.status = getJsonStringOrEmpty("status", object);
        notification.groupIds = getJsonStringOrEmpty("groupIds", object);
        final int version = object.optInt("version");
        if (cv.version < version) cv.version = version;
        cv.key = "NOTIFICATIONS_VERSION";
        notification.fillListFields();
        return notification;
    }

    /**
     * Built through the constructor in the order id, name, description, slug, status; the last
     * argument is always false here.
     */
    public static NotificationTag parseNotificationTag(
        final ConferenceSyncManager mkNetworkManager, final JSONObject object, final ConfigValue cv
    ) {
        final NotificationTag tag = new NotificationTag(object.optInt("id"),
            getJsonStringOrEmpty("name", object), getJsonStringOrEmpty("description", object),
            getJsonStringOrEmpty("slug", object), getJsonStringOrEmpty("status", object), false);
        final int version = object.optInt("version");
        if (cv.version < version) cv.version = version;
        cv.key = "NOTIFICATIONS_TAGS_VERSION";
        return tag;
    }

    /**
     * Floor plans reuse PhotoEntity with a title, photos and a position. They are versioned under
     * "MAP_PLAN_VERSION", the key fetchFloorPlans puts in its path.
     */
    public static PhotoEntity parseMapPlan(
        final ConferenceSyncManager mkNetworkManager, final JSONObject object,
        final ConfigValue cv
    ) {
        final PhotoEntity plan = new PhotoEntity();
        plan.id = object.optInt("id");
        plan.title = getJsonStringOrEmpty("title", object);
        plan.photo = getJsonStringOrEmpty("photo", object);
        plan.photoOriginal = getJsonStringOrEmpty("photoOriginal", object);
        plan.position = object.optInt("position");
        plan.status = getJsonStringOrEmpty("status", object);
        int version = object.optInt("version");
        if (cv.version < version) cv.version = version;

        cv.key = "MAP_PLAN_VERSION";
        return plan;
    }

    /**
     * assignable defaults to 1 when the flag is absent. The name gets a "#" in front unless it
     * already contains one somewhere: "music" becomes "#music".
     */
    public static Tag parseTag(final JSONObject object, final ConfigValue cv) {
        final Tag tag = new Tag();
        tag.id = object.optInt("id");
        tag.assignable = object.optBoolean("assignable", true) ? 1 : 0;
        final String name = getJsonStringOrEmpty("name", object);
        if (name.contains("#")){
            tag.name = name;
        } else {
            tag.name = "#" + name;
        }
        tag.status = getJsonStringOrEmpty("status", object);

        int version = object.optInt("version");
        if (cv.version < version) cv.version = version;

        cv.key = "TAG_VERSION";
        tag.fillListFields();
        return tag;
    }

    /**
     * Does nothing for a null or empty array. Otherwise, tags with status "d" are deleted by id
     * and the others inserted, all in one transaction, and the highest tag version is saved. Any
     * error is swallowed, and the transaction then rolls back.
     */
    public static void syncTags(final ApiManager apiManager, final JSONArray tags) {
        if (!isNullOrEmptyArray(tags)) {

            final AppComponents appComponents = MKApp.Companion.getInstance().getSessionStore();
            try {
                appComponents.getWritableDatabase().beginTransaction();
                final ConfigValue cv = new ConfigValue();
                for (int i = 0; i < tags.length(); i++) {
                    final Tag tag = parseTag(tags.optJSONObject(i), cv);
                    if (tag.status.compareTo("d") == 0) {
                        appComponents.getWritableDatabase().delete("Tag", "id = ?", new String[]{
                            String.valueOf(tag.id)
                        });
                    } else {
                        appComponents.insertTag(tag);
                    }
                }
                saveVersion(cv);
                appComponents.getWritableDatabase().setTransactionSuccessful();
            } catch (final Exception e) {
                // SAFE IGNORE
            } finally {
                appComponents.getWritableDatabase().endTransaction();
            }

            // The static AppComponents.tags cache is reloaded from the store after the
            // transaction, whether it committed or not.
            AppComponents.tags = appComponents.getTags();
        }
    }

    /**
     * The stored tags are read before parsing, so each participant's tag string is built from tags
     * synced earlier through syncTags. A tag that arrives later appears only once the participant
     * is parsed again.
     */
    public static void syncParticipants(
        final ApiManager apiManager, final JSONArray participants
    ) {
        if (!isNullOrEmptyArray(participants)) {
            final AppComponents appComponents = MKApp.Companion.getInstance().getSessionStore();
            ArrayList tags = appComponents.getTags();

            final SQLiteDatabase sq = appComponents.getWritableDatabase();
            try {
                sq.beginTransaction();
                final ConfigValue cv = new ConfigValue();
                for (int i = 0; i < participants.length(); i++) {
                    final Contact2 p = parseParticipant(participants.optJSONObject(i), tags, cv);
                    // A participant is removed when its status is "d", or when it is not public,
                    // which includes a missing "is_public" flag.
                    if (p.status.compareTo("d") == 0 || p.isPublic == 0) {
                        appComponents.getWritableDatabase().delete("Participant",
                            "id = ?", new String[]{
                                String.valueOf(p.id)
                            });
                    } else {
                        appComponents.insertParticipant(p);
                    }
                }
                saveVersion(cv);
                sq.setTransactionSuccessful();
            } catch (final Exception ignored) {
                // SAFE IGNORE
            } finally {
                sq.endTransaction();
            }

            // The static participants cache is reloaded, and "ACTION_REFRESH_POINTS" is sent,
            // after every non-empty sync, including one that rolled back. The broadcast uses the
            // manager's context.
            AppComponents.participants = appComponents.getParticipants();

            final Intent intent = new Intent("ACTION_REFRESH_POINTS");
            LocalBroadcastManager.getInstance(apiManager.context).sendBroadcast(intent);
        }
    }

    /**
     * scaleFrom, scaleTo and scaleStep describe a rating scale. Counts and flags default to 0 or
     * false when absent, and photo comes from optString, which gives "" for a missing key.
     */
    public static Question parseQuestion(final JSONObject object, final ConfigValue cv) {
        final Question question = new Question();
        question.id = object.optInt("id");
        question.surveyId = object.optInt("survey_id");
        question.question = getJsonStringOrEmpty("question", object);
        question.questionType = object.optInt("question_type");
        question.position = object.optInt("position");

        question.scaleFrom = object.optInt("scale_from");
        question.scaleTo = object.optInt("scale_to");
        question.scaleStep = object.optInt("scale_step");
        question.isRequired = object.optBoolean("isRequired");

        question.minAnswers = object.optInt("minAnswers");
        question.maxAnswers = object.optInt("maxAnswers");
        question.photo = object.optString("photo");

        // A zero step, which is also what a missing "scale_step" gives, becomes 1; a scale from 1
        // to 5 then steps by 1 instead of 0.
        if (question.scaleStep == 0) question.scaleStep = 1;
        question.status = getJsonStringOrEmpty("status", object);

        final int version = object.optInt("version");
        if (cv.version < version) cv.version = version;

        cv.key = "QUESTION_VERSION";
        return question;
    }

    /**
     * start_ts and end_ts are read as ints, unlike the long timestamps of agenda items. Every
     * boolean flag is stored as 1 or 0, and surveyCategory_id defaults to 0.
     */
    public static Survey parseSurvey(final JSONObject object, final ConfigValue cv) {
        final Survey survey = new Survey();
        survey.id = object.optInt("id");
        survey.name = getJsonStringOrEmpty("name", object);
        survey.startTs = object.optInt("start_ts");
        survey.endTs = object.optInt("end_ts");
        survey.description = getJsonStringOrEmpty("description", object);

        survey.position = object.optInt("position");
        survey.inList = object.optBoolean("in_list") ? 1 : 0;
        survey.isQuiz = object.optBoolean("isQuiz") ? 1 : 0;
        survey.published = object.optBoolean("published") ? 1 : 0;

        survey.shuffleQuestions = object.optBoolean("shuffleQuestions") ? 1 : 0;
        survey.shuffleAnswers = object.optBoolean("shuffleAnswers") ? 1 : 0;

        survey.status = getJsonStringOrEmpty("status", object);
        survey.tag = getJsonStringOrEmpty("tag", object);
        survey.agendaItemId = object.optInt("agenda_item_id");
        survey.photo = object.optString("photo");
        survey.surveyCategoryId = object.optInt("surveyCategory_id");

        final int version = object.optInt("version");
        if (cv.version < version) cv.version = version;

        cv.key = "SURVEY_VERSION";
        survey.fillListFields();
        return survey;
    }

    /**
     * related_users, materials and photos are kept as raw strings. parent_partner_id, exhibitor_id
     * and user default to 0 when absent.
     */
    public static Partner parsePartner(
        final ConferenceSyncManager mkNetworkManager, final JSONObject object,
        final ConfigValue cv
    ) {
        final Partner partner = new Partner();
        partner.id = object.optInt("id");
        partner.name = getJsonStringOrEmpty("name", object);
        partner.description = getJsonStringOrEmpty("description", object);
        partner.partnerTypeId = object.optInt("partner_type_id");
        partner.photo = getJsonStringOrEmpty("photo", object);

        partner.position = object.optInt("position");
        partner.status = getJsonStringOrEmpty("status", object);
        partner.link = getJsonStringOrEmpty("link", object);
        partner.socialFacebook = getJsonStringOrEmpty("socialFacebook", object);
        partner.socialTwitter = getJsonStringOrEmpty("socialTwitter", object);

        partner.socialGoogle = getJsonStringOrEmpty("socialGoogle", object);
        partner.socialLinkedIn = getJsonStringOrEmpty("socialLinkedIn", object);
        partner.socialEmail = getJsonStringOrEmpty("socialEmail", object);
        partner.socialPhone = getJsonStringOrEmpty("socialPhone", object);
        partner.socialYouTube = getJsonStringOrEmpty("socialYouTube", object);
        partner.socialInstagram = getJsonStringOrEmpty("socialInstagram", object);

        partner.voivodeship = getJsonStringOrEmpty("voivodeship", object);
        partner.booth = getJsonStringOrEmpty("booth", object);
        partner.parentPartnerId = object.optInt("parent_partner_id");
        partner.exhibitorId = object.optInt("exhibitor_id");
        partner.user = object.optInt("user");
        partner.relatedUsers = getJsonStringOrEmpty("related_users", object);
        partner.shortDescription = getJsonStringOrEmpty("short_description", object);
        partner.materials = getJsonStringOrEmpty("materials", object);

        partner.photos = getJsonStringOrEmpty("photos", object);

        final int version = object.optInt("version");
        if (cv.version < version) cv.version = version;
        cv.key = "PARTNERS_VERSION";
        partner.fillListFields();
        return partner;
    }

    /**
     * grid and priority are plain ints with 0 for missing. The version goes under
     * "PARTNER_TYPES_VERSION", which fetchPartners puts in its path before "PARTNERS_VERSION".
     */
    public static PartnerType parsePartnerType(
        final ConferenceSyncManager mkNetworkManager, final JSONObject object, final ConfigValue cv
    ) {
        final PartnerType type = new PartnerType();
        type.id = object.optInt("id");
        type.name = getJsonStringOrEmpty("name", object);
        type.position = object.optInt("position");

        type.grid = object.optInt("grid");
        type.priority = object.optInt("priority");
        type.status = getJsonStringOrEmpty("status", object);

        int version = object.optInt("version");
        if (cv.version < version) cv.version = version;

        cv.key = "PARTNER_TYPES_VERSION";
        return type;
    }

    /**
     * Albums share PhotoEntity with photos. The title comes from "name", and albumId is always -2;
     * parsePhoto instead reads "photoAlbum" with 0 as the default.
     */
    public static PhotoEntity parsePhotoAlbum(
        final ConferenceSyncManager mkNetworkManager, final JSONObject object, final ConfigValue cv
    ) {
        final PhotoEntity photo = new PhotoEntity();
        photo.id = object.optInt("id");
        photo.title = getJsonStringOrEmpty("name", object);
        photo.photo = getJsonStringOrEmpty("photo", object);
        photo.photoOriginal = getJsonStringOrEmpty("photoOriginal", object);
        photo.status = getJsonStringOrEmpty("status", object);
        photo.albumId = -2;
        photo.limitPerUser = object.optInt("limitPerUser");
        photo.position = object.optInt("position");

        photo.dateFrom = object.optInt("dateFrom");
        photo.dateTo = object.optInt("dateTo");

        final int version = object.optInt("version");
        if (cv.version < version) {
            cv.version = version;
        }
        cv.key = "PHOTOS_ALBUM_VERSION";
        return photo;
    }

    /**
     * video is read as a string. Photos version under "PHOTOS_VERSION" and albums under
     * "PHOTOS_ALBUM_VERSION", the two keys fetchPhotos puts in its path in that order.
     */
    public static PhotoEntity parsePhoto(final JSONObject object, final ConfigValue cv) {
        final PhotoEntity photo = new PhotoEntity();
        photo.id = object.optInt("id");
        photo.title = getJsonStringOrEmpty("title", object);
        photo.photo = getJsonStringOrEmpty("photo", object);
        photo.photoOriginal = getJsonStringOrEmpty("photoOriginal", object);
        photo.video = getJsonStringOrEmpty("video", object);
        photo.status = getJsonStringOrEmpty("status", object);
        photo.position = object.optInt("position");
        photo.albumId = object.optInt("photoAlbum", 0);
        final int version = object.optInt("version");
        if (cv.version < version) {
            cv.version = version;
        }
        cv.key = "PHOTOS_VERSION";
        return photo;
    }

    /**
     * Only textColor gets a "#" prefix here; color is stored as sent. parseRoom prefixes both, and
     * parseSpeakerCategory prefixes neither.
     */
    public static AgendaCategory parseAgendaCategory(
        final ConferenceSyncManager mkNetworkManager, final JSONObject object,
        final ConfigValue cv
    ) {
        final AgendaCategory category = new AgendaCategory();
        category.id = object.optInt("id");
        category.name = getJsonStringOrEmpty("name", object);
        category.position = object.optInt("position");
        category.status = getJsonStringOrEmpty("status", object);
        category.color = getJsonStringOrEmpty("color", object);
        category.textColor = getJsonStringOrEmpty("text_color", object);
        if (!TextUtils.isEmpty(category.textColor) && !category.textColor.contains("#")) {
            category.textColor = "#" + category.textColor;
        }

        int version = object.optInt("version");
        if (cv.version < version) cv.version = version;

        cv.key = "AGENDA_CATEGORIES_VERSION";
        return category;
    }

    /**
     * Start and end are read as longs. The item keeps its own version besides raising cv. latitude
     * and longitude are NaN when absent, as optDouble gives.
     */
    public static AgendaItem parseAgendaItem(
        final ConferenceSyncManager mkNetworkManager, final JSONObject object,
        final ConfigValue cv
    ) {
        final AgendaItem item = new AgendaItem();
        item.id = object.optInt("id");
        item.categoryId = object.optInt("category_id");
        item.roomId = object.optInt("room_id");

        item.additionalSpeakers = getJsonStringOrEmpty("additional_speakers", object);
        item.agendaItemSpeakers = getJsonStringOrEmpty("agendaItemSpeakers", object);
        // speakersJson holds the same string as agendaItemSpeakers.
        item.speakersJson = item.agendaItemSpeakers;

        item.title = getJsonStringOrEmpty("title", object);
        item.description = getJsonStringOrEmpty("description", object);
        item.startTs = object.optLong("start_ts");
        item.endTs = object.optLong("end_ts");
        item.ratable = object.optBoolean("ratable");
        item.showRate = object.optBoolean("show_rate");
        item.askable = object.optBoolean("askable");

        item.hideDates = object.optBoolean("hideDates");
        item.latitude = object.optDouble("latitude");
        item.longitude = object.optDouble("longitude");
        item.highlighted = object.optBoolean("highlighted");

        item.amountLimit = object.optInt("amountLimit");
        item.amountLimitPerRegister = object.optInt("amountLimitPerRegister");
        item.usedCounter = object.optInt("usedCounter");
        item.canRegister = object.optBoolean("canRegister");
        item.participants = getJsonStringOrEmpty("participants", object);
        // Spaces, newlines and double quotes are removed, and commas turned into "][". The text
        // "[1, 2]" becomes "[1,2]" and then "[1][2]", so each id sits in its own brackets.
        item.groupIds = getJsonStringOrEmpty("groupIds", object).replace(" ", "").replace("\n", "")
            .replace("\"", "").replace(",", "][");

        item.photo = getJsonStringOrEmpty("photo", object);
        item.showHighlightedLogoList = object.optBoolean("showHighlightedLogoList");
        item.showHighlightedLogoDetails = object.optBoolean("showHighlightedLogoDetails");
        final String colorAsText = getJsonStringOrEmpty("highlightedColor", object);
        // A non-empty colour gets a "#" if it has none and is parsed to an ARGB int: "ff0000"
        // becomes 0xFFFF0000. An empty one gives 0. A value Color.parseColor cannot read throws
        // IllegalArgumentException out of this method, so the object is not returned.
        if (!TextUtils.isEmpty(colorAsText)) {
            item.highlightedColor = Color.parseColor((colorAsText.contains("#") ? "" : "#") + colorAsText);
        } else {
            item.highlightedColor = 0;
        }

        item.stream = object.optInt("stream");
        item.streamCode = getJsonStringOrEmpty("streamCode", object);
        item.streamPassword = getJsonStringOrEmpty("streamPassword", object);

        item.chatRoomId = object.optInt("chatRoomId");
        item.guid = object.optString("guid");
        item.rateFrom = object.optInt("rateFrom");
        item.rateTo = object.optInt("rateTo");
        item.status = getJsonStringOrEmpty("status", object);

        item.position = object.optInt("position");
        int version = object.optInt("version");
        item.version = version;
        if (cv.version < version) cv.version = version;

        cv.key = "AGENDA_ITEMS_VERSION";
        return item;
    }

    /**
     * publishedAt is read as an int from "publishedAt_ts". Both video fields are kept as strings,
     * and the version goes under "ARTICLES_VERSION".
     */
    public static Article parseArticle(
        final ConferenceSyncManager mkNetworkManager, final JSONObject object,
        final ConfigValue cv
    ) {
        final Article article = new Article();
        article.id = object.optInt("id");
        article.title = getJsonStringOrEmpty("title", object);
        article.shortDescription = getJsonStringOrEmpty("short_description", object);
        article.description = getJsonStringOrEmpty("description", object);
        article.categoryId = object.optInt("category_id");
        article.photo = getJsonStringOrEmpty("photo", object);
        article.video = getJsonStringOrEmpty("video", object);
        article.videoAlt = getJsonStringOrEmpty("videoAlt", object);
        article.publishedAt = object.optInt("publishedAt_ts");
        article.status = getJsonStringOrEmpty("status", object);

        int version = object.optInt("version");
        if (cv.version < version) cv.version = version;

        cv.key = "ARTICLES_VERSION";
        article.fillListFields();
        return article;
    }

    /**
     * showPublishedDate defaults to 1 and voteable to 0 when the flags are absent. The vote window
     * bounds and voteMax are ints with 0 for missing values.
     */
    public static ArticleCategory parseArticleCategory(
        final ConferenceSyncManager mkNetworkManager, final JSONObject object,
        final ConfigValue cv
    ) {
        final ArticleCategory category = new ArticleCategory();
        category.id = object.optInt("id");
        category.name = getJsonStringOrEmpty("name", object);
        category.description = getJsonStringOrEmpty("description", object);
        category.position = object.optInt("position");
        category.voteStartsAt = object.optInt("voteStartsAt");
        category.voteEndsAt = object.optInt("voteEndsAt");
        category.showPublishedDate = object.optBoolean("show_published_date", true) ? 1 : 0;
        category.voteable = object.optBoolean("voteable", false) ? 1 : 0;
        category.voteMax = object.optInt("voteMax");
        category.status = getJsonStringOrEmpty("status", object);
        category.groupIds = getJsonStringOrEmpty("groupIds", object);

        int version = object.optInt("version");
        if (cv.version < version) cv.version = version;

        cv.key = "ARTICLES_CATEGORIES_VERSION";
        category.fillListFields();
        return category;
    }

    /**
     * Both colours get a "#" in front when non-empty and lacking one anywhere: "00aa00" becomes
     * "#00aa00". The version goes under "ROOMS_VERSION", which fetchAgendaUpdate sends as
     * "roomVersion".
     */
    public static Room parseRoom(
        final ConferenceSyncManager mkNetworkManager, final JSONObject object,
        final ConfigValue cv
    ) {
        final Room room = new Room();
        room.id = object.optInt("id");
        room.name = getJsonStringOrEmpty("name", object);
        room.color = getJsonStringOrEmpty("color", object);
        room.textColor = getJsonStringOrEmpty("text_color", object);
        if (!TextUtils.isEmpty(room.color) && !room.color.contains("#")) {
            room.color = "#" + room.color;
        }
        if (!TextUtils.isEmpty(room.textColor) && !room.textColor.contains("#")) {
            room.textColor = "#" + room.textColor;
        }
        room.position = object.optInt("position");
        room.status = getJsonStringOrEmpty("status", object);

        int version = object.optInt("version");
        if (cv.version < version) cv.version = version;
        cv.key = "ROOMS_VERSION";
        return room;
    }

    /**
     * Colours are stored exactly as sent, with no "#" added, under colorHex and textColorHex.
     */
    public static SpeakerCategory parseSpeakerCategory(
        final ConferenceSyncManager mkNetworkManager, final JSONObject object,
        final ConfigValue cv
    ) {
        final SpeakerCategory category = new SpeakerCategory();
        category.id = object.optInt("id");
        category.name = getJsonStringOrEmpty("name", object);
        category.colorHex = getJsonStringOrEmpty("color", object);
        category.textColorHex = getJsonStringOrEmpty("text_color", object);

        category.position = object.optInt("position");
        category.status = getJsonStringOrEmpty("status", object);

        int version = object.optInt("version");
        if (cv.version < version) cv.version = version;

        cv.key = "SPEAKERS_CATEGORY_VERSION";
        return category;
    }

    /**
     * The constructor takes name, id, status in that order. The key "SPEAKERS_ROLE_VERSION" is
     * sent by fetchAgendaUpdate as "speakerRolesVersion".
     */
    public static SpeakerRole parseSpeakerRole(
        final ConferenceSyncManager mkNetworkManager, final JSONObject object,
        final ConfigValue cv
    ) {
        SpeakerRole speakerRole = new SpeakerRole(
            getJsonStringOrEmpty("name", object),
            object.optInt("id"),
            getJsonStringOrEmpty("status", object)
        );

        int version = object.optInt("version");
        if (cv.version < version) cv.version = version;

        cv.key = "SPEAKERS_ROLE_VERSION";
        return speakerRole;
    }

    /**
     * Social fields and the link are trimmed. in_list is stored as 1 or 0, and user defaults to 0.
     */
    public static Speaker parseSpeaker(
        final ConferenceSyncManager mkNetworkManager, final JSONObject object, final ConfigValue cv
    ) {
        final Speaker speaker = new Speaker();
        speaker.id = object.optInt("id");

        speaker.name = getJsonStringOrEmpty("name", object);
        speaker.firstName = getJsonStringOrEmpty("firstName", object);
        speaker.lastName = getJsonStringOrEmpty("lastName", object);
        speaker.prefix = getJsonStringOrEmpty("prefix", object);

        speaker.description = getJsonStringOrEmpty("description", object);
        speaker.title = getJsonStringOrEmpty("title", object);
        speaker.photo = getJsonStringOrEmpty("photo", object);
        speaker.position = object.optInt("position");
        speaker.status = getJsonStringOrEmpty("status", object);
        speaker.inList = object.optBoolean("in_list") ? 1 : 0;

        speaker.socialFacebook = getJsonStringOrEmpty("socialFacebook", object).trim();
        speaker.socialGoogle = getJsonStringOrEmpty("socialGoogle", object).trim();
        speaker.socialTwitter = getJsonStringOrEmpty("socialTwitter", object).trim();
        speaker.socialLinkedIn = getJsonStringOrEmpty("socialLinkedIn", object).trim();
        speaker.socialEmail = getJsonStringOrEmpty("socialEmail", object).trim();

        speaker.socialPhone = getJsonStringOrEmpty("socialPhone", object).trim();
        speaker.socialYouTube = getJsonStringOrEmpty("socialYouTube", object).trim();
        speaker.socialInstagram = getJsonStringOrEmpty("socialInstagram", object).trim();
        speaker.link = getJsonStringOrEmpty("link", object).trim();
        speaker.user = object.optInt("user");

        boolean firstNameAvailable = !TextUtils.isEmpty(speaker.firstName);
        boolean lastNameAvailable = !TextUtils.isEmpty(speaker.lastName);
        boolean prefixAvailable = !TextUtils.isEmpty(speaker.prefix);
        // When any of prefix, first name or last name is present, the display name is rebuilt from
        // them in that order, each followed by a space, then trimmed. Prefix "Dr", first name
        // "Anna" and an empty last name give "Dr Anna". With all three empty, "name" from the JSON
        // is kept.
        if (firstNameAvailable || lastNameAvailable || prefixAvailable) {
            StringBuilder nameBuilder = new StringBuilder();
            if (prefixAvailable) nameBuilder.append(speaker.prefix).append(" ");
            if (firstNameAvailable) nameBuilder.append(speaker.firstName).append(" ");
            if (lastNameAvailable) nameBuilder.append(speaker.lastName).append(" ");
            speaker.name = nameBuilder.toString().trim();
        }

        int version = object.optInt("version");
        if (cv.version < version) cv.version = version;

        cv.key = "SPEAKERS_VERSION";
        return speaker;
    }

    /**
     * weather.version is copied straight from the JSON, and the same value then raises cv under
     * "WEATHER_VERSION".
     */
    public static Weather parseWeather(
        final ConferenceSyncManager mkNetworkManager, final JSONObject object, final ConfigValue cv
    ) {
        final Weather weather = new Weather();
        weather.id = object.optInt("id");
        weather.date = object.optInt("date");
        weather.status = getJsonStringOrEmpty("status", object);
        weather.precipitationMode = object.optInt("precipitationMode");
        weather.temperatureEvening = getJsonStringOrEmpty("temperatureEvening", object);
        weather.pressure = getJsonStringOrEmpty("pressure", object);
        weather.clouds = object.optInt("clouds");
        weather.type = object.optInt("type");
        weather.windDirectionDegrees = getJsonStringOrEmpty("windDirectionDegrees", object);
        weather.version = object.optInt("version");
        weather.temperatureNight = getJsonStringOrEmpty("temperatureNight", object);
        weather.precipitation = getJsonStringOrEmpty("precipitation", object);
        weather.lastUpdate = object.optInt("lastUpdate");
        weather.temperatureMorning = getJsonStringOrEmpty("temperatureMorning", object);
        weather.sunSet = object.optInt("sunSet");
        // Day/night suffixes of the icon code are mapped to numeric suffixes
        weather.weather = Integer.parseInt(object.optString("weather").replace("_d", "11").replace("_n", "12"));
        weather.humidity = object.optInt("humidity");
        weather.windDirection = getJsonStringOrEmpty("windDirection", object);
        weather.windSpeed = getJsonStringOrEmpty("windSpeed", object);
        weather.sunRise = object.optInt("sunRise");
        weather.temperatureDay = getJsonStringOrEmpty("temperatureDay", object);

        int version = object.optInt("version");
        if (cv.version < version) cv.version = version;

        cv.key = "WEATHER_VERSION";
        weather.fillListFields();
        return weather;
    }

    /**
     * Removes what is stored on disk for one conference id: its two preference files, its database
     * files and its materials folder. Preferences are cleared with commit, which writes before
     * returning, and only then are their XML files deleted.
     */
    public final void clearCachedData(final String credentialsId) {

        // Cleanup SharedPreferences
        final Context appCtx = context;
        final String[] prefTypes = new String[]{"config_", "pages_"};
        for (final String prefType : prefTypes) {
            final SharedPreferences appPrefs =
                appCtx.getSharedPreferences(prefType + credentialsId, Context.MODE_PRIVATE);
            final SharedPreferences.Editor appPrefsEditor = appPrefs.edit();
            appPrefsEditor.clear();
            appPrefsEditor.commit();
        }
        final String containerPath = appCtx.getApplicationInfo().dataDir;
        File prefDir = new File(containerPath, "shared_prefs");
        File[] allPreferences = prefDir.listFiles();
        if (allPreferences != null) {
            for (final File ff : allPreferences) {
            }
        }
        // Only files named exactly as a prefix plus the id plus ".xml" are deleted; for id "12"
        // these are "config_12.xml" and "pages_12.xml".
        if (allPreferences != null) {
            for (int i = 0; i < allPreferences.length; i++) {
                File prefFile = allPreferences[i];
                String prefFileName = prefFile.getName();
                for (String prefixFile : prefTypes) {
                    String fullSlug = prefixFile + credentialsId + ".xml";
                    if (TextUtils.equals(prefFileName, fullSlug)) {
                        prefFile.delete();
                        break;
                    }
                }
            }
        }

        String[] prefixes = {"", "meeting_", "wall_", "product_", "activity_"};
        File dbFilesDir = new File(containerPath, "databases");
        File[] allDatabases = dbFilesDir.listFiles();
        if (allDatabases != null) {
            for (final File ff : allDatabases) {
            }
        }
        // Database files match by substring. Because the first prefix is empty, any name
        // containing the id, such as "12.db", "meeting_12.db" or a journal file beside them, is
        // deleted. The prefix loop stops at the first match, so each file is deleted once.
        if (allDatabases != null) {
            for (int i = 0; i < allDatabases.length; i++) {
                File prefFile = allDatabases[i];
                String prefFileName = prefFile.getName();
                for (String prefixFile : prefixes) {
                    String fullSlug = prefixFile + credentialsId;
                    if (prefFileName.contains(fullSlug)) {
                        prefFile.delete();
                        break;
                    }
                }
            }
        }
        // Last, the "materials/<id>" folder under the app's files directory is removed through
        // JsonUtils.deleteRecursively.
        String materialsPath = "/materials/";
        final File imagesDir = new File(appCtx.getFilesDir(), materialsPath + credentialsId);
        final String imagesDirPath = imagesDir.getPath();
        JsonUtils.deleteRecursively(imagesDir, true);
    }

    /**
     * The path carries the stored participants version: the base URL, "/ranking/", that version,
     * "/global.json" and the query parameters. A ResponseCallback2 in mode 6 is attached to the
     * returned call.
     */
    public final Call fetchRanking(final ResultCallback r) {
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/ranking/"
            + getVersion("PARTICIPANTS_VERSION")
            + "/global.json"
            + getQueryParams();
        final Call request = getRequest(url);
        request.setCallback(new ResponseCallback2(this, r, 6));
        return request;
    }

    /**
     * The item id is part of the path. QuestionsResponseCallback gets the id and mode 1;
     * sendAgendaItemQuestionVote uses the same class with mode 0 and a question id.
     */
    public final Call fetchAgendaItemQuestions(final int itemId, final ResultCallback r) {
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/"
            + itemId
            + "/agenda-items-questions.json"
            + getQueryParams();
        final Call request = getRequest(url);
        request.setCallback(new QuestionsResponseCallback(this, r, itemId, 1));
        return request;
    }

    /**
     * With a non-null groups array, the body carries the group ids. Group pages use 0 in the
     * version slot and the "-group" path; other pages read a per-page, per-language version.
     */
    public final Call fetchStaticPage(
        final int id, final boolean isForGroup, final JSONArray groups, final ResultCallback r
    ) {
        final JSONObject params = new JSONObject();
        if (groups != null) {
            try {
                params.put("groups", toIdArray(groups));
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }

        final StringBuilder urlBuilder = new StringBuilder();
        // For page 5 in language "en" with stored version 3, the path is base
        // "/5/3/static-page.json" plus the query parameters; with isForGroup it is base
        // "/5/0/static-page-group.json". StaticPageCallback keeps the flag, the groups and the id.
        urlBuilder.append(MKApp.Companion.getInstance().getCredentials().getBaseUrl())
            .append("/")
            .append(id)
            .append("/")
            .append(isForGroup ? 0 : getVersion("STATIC_PAGE_VERSION_2"
                + id
                + MKApp.Companion.getInstance().getCredentials().language))
            .append("/static-page")
            .append(isForGroup ? "-group" : "")
            .append(".json")
            .append(getQueryParams());

        final Call request = postRequest(urlBuilder.toString(), params);
        request.setCallback(new StaticPageCallback(this, r, isForGroup, groups, id));
        return request;
    }

    /**
     * The survey id is placed in the path as a string, and the language is passed as "?lang="
     * instead of through getQueryParams. MessengerIpcClient is the callback here in mode 5;
     * fetchSurveys uses it with mode 4 and sendQrCode with mode 1.
     */
    public final Call fetchSurveyResults(final String id, final ResultCallback r) {
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/survey/"
            + id
            + "/results.json?lang="
            + MKApp.Companion.getInstance().getCredentials().language;
        final Call request = getRequest(url);
        request.setCallback(new MessengerIpcClient(this, r, id, 5));
        return request;
    }

    /**
     * The path holds the survey, question and answer versions, then a fixed 0. With versions 3, 8
     * and 2, it ends in "/3/8/2/0/surveys.json?lang=" followed by the language. Group ids go in
     * the POST body only when groups is non-null.
     */
    public final Call fetchSurveys(final JSONArray groups, final ResultCallback r) {
        final JSONObject params = new JSONObject();
        if (groups != null) {
            try {
                params.put("groups", toIdArray(groups));
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/"
            + getVersion("SURVEY_VERSION")
            + "/"
            + getVersion("QUESTION_VERSION")
            + "/"
            + getVersion("ANSWER_VERSION")
            + "/0/surveys.json?lang="
            + MKApp.Companion.getInstance().getCredentials().language;
        final Call request = postRequest(url, params);
        request.setCallback(new MessengerIpcClient(this, r, groups, 4));
        return request;
    }

    /**
     * A plain GET with only the language parameter. The ResponseCallback takes the result callback
     * first, then mode 4 and the manager, an order that differs from ResponseCallback2.
     */
    public final Call fetchSurveysResults(final ResultCallback r) {
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/surveys-results.json?lang="
            + MKApp.Companion.getInstance().getCredentials().language;
        final Call request = getRequest(url);
        request.setCallback(new ResponseCallback(r, 4, this));
        return request;
    }

    /**
     * The body carries the question id, the status, "android" and a fixed app version string.
     * ObjectResponseCallback gets mode 0 here, and registerForAgendaItem uses it with mode 1. With
     * these literal keys and int or string values, put does not throw, so the empty catch is only
     * there for the checked exception.
     */
    public final void sendAgendaItemQuestionStatus(
        int questionId, int status, ResultCallback responseCallback
    ) {
        String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/agenda-item-question-status.json"
            + getQueryParams();
        JSONObject params = new JSONObject();
        try {
            params.put("agendaItemQuestionId", questionId);
            params.put("status", status);
            params.put("device_type", "android");
            params.put("app_version", "2024.2.1");
        } catch (JSONException e) {
        }
        postRequest(url, params)
            .setCallback(new ObjectResponseCallback(this, responseCallback, questionId, status, 0));
    }

    /**
     * Sets the moderation status of an agenda item question, as sendAgendaItemQuestionStatus.
     */
    public final void updateQuestionStatus(int questionId, int status, ResultCallback responseCallback) {
        sendAgendaItemQuestionStatus(questionId, status, responseCallback);
    }

    /**
     * The scanned text is sent as "code". org.json's put removes the key when the value is null,
     * so a null rawResult posts an empty object.
     */
    public final void sendQrCode(final String rawResult, final ResultCallback r) {
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/qr-code/send.json"
            + getQueryParams();
        final JSONObject params = new JSONObject();
        try {
            params.put("code", rawResult);
        } catch (final JSONException ignored) {}
        postRequest(url, params)
            .setCallback(new MessengerIpcClient(this, r, rawResult, 1));
    }

    /**
     * Uses the registration base URL rather than getBaseUrl. numberOfPlaces is sent as given, with
     * no range check in this method.
     */
    public final void registerForAgendaItem(
        final int agendaId, final int numberOfPlaces, final ResultCallback r
    ) {
        final String url = MKApp.Companion.getInstance().getCredentials().getRegistrationBaseUrl()
            + "/agenda-item/register.json"
            + getQueryParams();
        final JSONObject params = new JSONObject();
        try {
            params.put("agendaItem", agendaId);
            params.put("device_type", "android");
            params.put("app_version", "2024.2.1");
            params.put("numberOfPlaces", numberOfPlaces);
        } catch (final JSONException ignored) {}
        postRequest(url, params)
            .setCallback(new ObjectResponseCallback(this, r, agendaId, numberOfPlaces, 1));
    }

    /**
     * email is left out of the body when it is null or empty. ConferenceFetchCallback keeps the
     * message and email with mode 1.
     */
    public final void sendFeedback(final String message, final String email, final ResultCallback r) {
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/feedback.json"
            + getQueryParams();
        final JSONObject params = new JSONObject();
        try {
            params.put("comment", message);
            if (!TextUtils.isEmpty(email)) {
                params.put("email", email);
            }
            params.put("device_type", "android");
            params.put("app_version", "2024.2.1");
        } catch (JSONException e) {
        }
        postRequest(url, params)
            .setCallback(new ConferenceFetchCallback(this, r, message, email, 1));
    }

    /**
     * The item id and question text go in the body. AskQuestionCallback keeps both with mode 0.
     */
    public final void sendAgendaItemQuestion(final int itemId, final String question, final ResultCallback r) {
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/agenda-item-question.json"
            + getQueryParams();
        final JSONObject params = new JSONObject();
        try {
            params.put("agenda_item_id", itemId);
            params.put("question", question);
            params.put("device_type", "android");
            params.put("app_version", "2024.2.1");
        } catch (final JSONException ignored) {}
        postRequest(url, params)
            .setCallback(new AskQuestionCallback(this, r, itemId, question, 0));
    }

    /**
     * comment is only sent when it is non-empty. RequestCallback keeps the item id, rating and
     * comment, and sendUpdate calls this method with the same arguments.
     */
    public final void rateAgendaItem(
        final int itemId, final int rating, final String comment, final ResultCallback r
    ) {
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/agenda-item-rate.json"
            + getQueryParams();
        final JSONObject params = new JSONObject();
        try {
            params.put("agenda_item_id", itemId);
            params.put("rate", rating);
            params.put("device_type", "android");
            params.put("app_version", "2024.2.1");
            if (!TextUtils.isEmpty(comment)) {
                params.put("comment", comment);
            }
        } catch (final JSONException ignored) {}
        postRequest(url, params).setCallback(new RequestCallback(this, r, itemId, rating, comment));
    }

    /**
     * answers and answerAnnotations are strings serialised by the caller and are put as strings,
     * not nested JSON. The survey id sits in the path, and the language is passed as "?lang=".
     */
    public final void submitSurveyAnswers(
        final int surveyId, int duration, final String answers, final String answerAnnotations,
        final ResultCallback r
    ) {
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/"
            + surveyId
            + "/survey.json?lang="
            + MKApp.Companion.getInstance().getCredentials().language;
        final JSONObject params = new JSONObject();
        try {
            params.put("answers", answers);
            params.put("annotationAnswers", answerAnnotations);
            params.put("device_type", "android");
            params.put("app_version", "2024.2.1");
            params.put("duration", duration);
        } catch (JSONException e) {
        }
        postRequest(url, params)
            .setCallback(new SyncCallback(this, r, surveyId, duration, answers, answerAnnotations));
    }

    /**
     * Unlike the other fetches, this sends thirteen stored versions in the POST body under their
     * own names, and the URL stays fixed. SyncResponseHandler modes across this class are 0
     * notifications, 1 hotels, 2 participants, 3 materials, 4 streams, 5 agenda, 6 contact persons
     * and 7 articles. A JSONException is printed, and the request is still built with whatever was
     * added.
     */
    public final Call fetchAgendaUpdate(final JSONArray groups, final ResultCallback r) {
        final JSONObject params = new JSONObject();
        try {
            if (groups != null) {
                params.put("groups", toIdArray(groups));
            }
            params.put("agendaCategoriesVersion", getVersion("AGENDA_CATEGORIES_VERSION"));
            params.put("agendaVersion", getVersion("AGENDA_ITEMS_VERSION"));
            params.put("speakerCategoriesVersion", getVersion("SPEAKERS_CATEGORY_VERSION"));
            params.put("speakerVersion", getVersion("SPEAKERS_VERSION"));
            params.put("speakerRolesVersion", getVersion("SPEAKERS_ROLE_VERSION"));
            params.put("roomVersion", getVersion("ROOMS_VERSION"));
            params.put("materialVersion", getVersion("MATERIALS_VERSION"));
            params.put("participantsVersion", getVersion("PARTICIPANTS_VERSION"));
            params.put("tagsVersion", getVersion("TAG_VERSION"));
            params.put("surveyVersion", getVersion("SURVEY_VERSION"));
            params.put("questionVersion", getVersion("QUESTION_VERSION"));
            params.put("answerVersion", getVersion("ANSWER_VERSION"));
            params.put("streamVersion", getVersion("STREAM_VERSION"));
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/agenda-update.json"
            + getQueryParams();
        final Call request = postRequest(url, params);
        request.setCallback(new SyncResponseHandler(this, r, groups, 5));
        return request;
    }

    /**
     * The path holds the article categories version and then the articles version, the two keys
     * syncGroupChanges clears. Group ids go in the POST body when groups is non-null.
     */
    public final Call fetchArticlesIntegrated(final JSONArray groups, final ResultCallback r) {
        final JSONObject params = new JSONObject();
        if (groups != null) {
            try {
                params.put("groups", toIdArray(groups));
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/"
            + getVersion("ARTICLES_CATEGORIES_VERSION")
            + "/"
            + getVersion("ARTICLES_VERSION")
            + "/articles-integrated.json"
            + getQueryParams();
        final Call request = postRequest(url, params);
        request.setCallback(new SyncResponseHandler(this, r, groups, 7));
        return request;
    }

    /**
     * A GET whose path carries the conference version and then the address version.
     * "ADDRESS_VERSION" is the key parseAddress sets when given a ConfigValue.
     */
    public final Call fetchConferenceWithAddresses(final ResultCallback r) {
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/"
            + getVersion("CONFERENCE_VERSION")
            + "/"
            + getVersion("ADDRESS_VERSION")
            + "/conference-with-addresses.json"
            + getQueryParams();
        final Call request = getRequest(url);
        request.setCallback(new ResponseCallback2(this, r, 9));
        return request;
    }

    /**
     * The path holds the contact version and then the participants version, so a change in either
     * makes the stored pair differ. Group ids go in the body.
     */
    public final Call fetchContactPersons(final JSONArray groups, final ResultCallback r) {
        final JSONObject params = new JSONObject();
        if (groups != null) {
            try {
                params.put("groups", toIdArray(groups));
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/"
            + getVersion("CONTACT_VERSION")
            + "/"
            + getVersion("PARTICIPANTS_VERSION")
            + "/contact-persons-integrated.json"
            + getQueryParams();
        final Call request = postRequest(url, params);
        request.setCallback(new SyncResponseHandler(this, r, groups, 6));
        return request;
    }

    /**
     * The hotels version alone forms the path. Group ids go in the body, and the
     * SyncResponseHandler gets mode 1 and the groups.
     */
    public final Call fetchHotels(final JSONArray groups, final ResultCallback r) {
        final JSONObject params = new JSONObject();
        if (groups != null) {
            try {
                params.put("groups", toIdArray(groups));
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/"
            + getVersion("HOTELS_VERSION")
            + "/hotels.json"
            + getQueryParams();
        final Call request = postRequest(url, params);
        request.setCallback(new SyncResponseHandler(this, r, groups, 1));
        return request;
    }

    /**
     * A GET whose path carries "MAP_PLAN_VERSION", the key parseMapPlan sets. The callback is
     * ResponseCallback2 in mode 12.
     */
    public final Call fetchFloorPlans(final ResultCallback r) {
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/"
            + getVersion("MAP_PLAN_VERSION")
            + "/floor-plans.json"
            + getQueryParams();
        final Call request = getRequest(url);
        request.setCallback(new ResponseCallback2(this, r, 12));
        return request;
    }

    /**
     * The URL is built before the body, but both are ready before postRequest runs. Group ids go
     * in the body when groups is non-null.
     */
    public final Call fetchMaterials(final JSONArray groups, final ResultCallback r) {
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/"
            + getVersion("MATERIALS_VERSION")
            + "/materials.json"
            + getQueryParams();
        final JSONObject params = new JSONObject();
        if (groups != null) {
            try {
                params.put("groups", toIdArray(groups));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        final Call request = postRequest(url, params);
        request.setCallback(new SyncResponseHandler(this, r, groups, 3));
        return request;
    }

    /**
     * The path holds the notifications version and then the notification tags version, the keys
     * parseNotification and parseNotificationTag set.
     */
    public final Call fetchNotifications(final JSONArray groups, final ResultCallback r) {
        final JSONObject params = new JSONObject();
        if (groups != null) {
            try {
                params.put("groups", toIdArray(groups));
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/"
            + getVersion("NOTIFICATIONS_VERSION")
            + "/"
            + getVersion("NOTIFICATIONS_TAGS_VERSION")
            + "/notifications-integrated.json"
            + getQueryParams();
        final Call request = postRequest(url, params);
        request.setCallback(new SyncResponseHandler(this, r, groups, 0));
        return request;
    }

    /**
     * The path holds the participants version and then the tags version. Those are the keys
     * syncParticipants and syncTags save through saveVersion.
     */
    public final Call fetchParticipants(final JSONArray groups, final ResultCallback r) {
        final JSONObject params = new JSONObject();
        if (groups != null) {
            try {
                params.put("groups", toIdArray(groups));
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/"
            + getVersion("PARTICIPANTS_VERSION")
            + "/"
            + getVersion("TAG_VERSION")
            + "/participants-integrated.json"
            + getQueryParams();
        final Call request = postRequest(url, params);
        request.setCallback(new SyncResponseHandler(this, r, groups, 2));
        return request;
    }

    /**
     * A GET with no group filter. The path holds the partner types version and then the partners
     * version.
     */
    public final Call fetchPartners(final ResultCallback r) {
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/"
            + getVersion("PARTNER_TYPES_VERSION")
            + "/"
            + getVersion("PARTNERS_VERSION")
            + "/partners-integrated.json"
            + getQueryParams();
        final Call request = getRequest(url);
        request.setCallback(new ResponseCallback2(this, r, 0));
        return request;
    }

    /**
     * A GET whose path holds the photos version and then the albums version. The callback is
     * ResponseCallback2 in mode 11.
     */
    public final Call fetchPhotos(final ResultCallback r) {
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/"
            + getVersion("PHOTOS_VERSION")
            + "/"
            + getVersion("PHOTOS_ALBUM_VERSION")
            + "/photos-integrated.json"
            + getQueryParams();
        final Call request = getRequest(url);
        request.setCallback(new ResponseCallback2(this, r, 11));
        return request;
    }

    /**
     * Returns nothing, so the call object is not handed back to the caller. The version comes from
     * "PRIVACY_POLICY_VERSION", and the mode is 1.
     */
    public final void sendPrivacyPolicyRequest(final ResultCallback r) {
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/"
            + getVersion("PRIVACY_POLICY_VERSION")
            + "/privacy-policy.json"
            + getQueryParams();
        getRequest(url)
            .setCallback(new ResponseCallback2(this, r, 1));
    }

    /**
     * Same shape as the privacy policy request, with "TERMS_VERSION" in the path and mode 2.
     */
    public final void sendTermsOfUseRequest(final ResultCallback r) {
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/"
            + getVersion("TERMS_VERSION")
            + "/terms-of-use.json"
            + getQueryParams();
        getRequest(url)
            .setCallback(new ResponseCallback2(this, r, 2));
    }

    /**
     * The path holds "STREAM_VERSION", the key fetchAgendaUpdate also sends as "streamVersion".
     * Group ids go in the body.
     */
    public final Call fetchStreams(final JSONArray groups, final ResultCallback r) {
        final JSONObject params = new JSONObject();
        if (groups != null) {
            try {
                params.put("groups", toIdArray(groups));
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/"
            + getVersion("STREAM_VERSION")
            + "/streams.json"
            + getQueryParams();
        final Call request = postRequest(url, params);
        request.setCallback(new SyncResponseHandler(this, r, groups, 4));
        return request;
    }

    /**
     * A GET whose path carries the key parseWeather sets. The callback is ResponseCallback2 in
     * mode 4.
     */
    public final Call fetchWeather(final ResultCallback r) {
        final String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/"
            + getVersion("WEATHER_VERSION")
            + "/weather.json"
            + getQueryParams();
        final Call request = getRequest(url);
        request.setCallback(new ResponseCallback2(this, r, 4));
        return request;
    }

    /**
     * Only the question id, "android" and the app version string are sent.
     * QuestionsResponseCallback gets the question id and mode 0.
     */
    public final void sendAgendaItemQuestionVote(int questionId, ResultCallback responseCallback) {
        String url = MKApp.Companion.getInstance().getCredentials().getBaseUrl()
            + "/agenda-item-question-vote.json"
            + getQueryParams();
        JSONObject params = new JSONObject();
        try {
            params.put("agendaItemQuestionId", questionId);
            params.put("device_type", "android");
            params.put("app_version", "2024.2.1");
        } catch (JSONException e) {
        }
        postRequest(url, params)
            .setCallback(new QuestionsResponseCallback(this, responseCallback, questionId, 0));
    }

    /**
     * Same parse as parseWeather, with the same arguments.
     */
    public static Weather parseWeatherItem(
        final ConferenceSyncManager mkNetworkManager, final JSONObject object, final ConfigValue cv
    ) {
        return parseWeather(mkNetworkManager, object, cv);
    }

    /**
     * Same parse as parseMapPlan, keyed to "MAP_PLAN_VERSION".
     */
    public static PhotoEntity parseFloorPlan(
        final ConferenceSyncManager mkNetworkManager, final JSONObject object, final ConfigValue cv
    ) {
        return parseMapPlan(mkNetworkManager, object, cv);
    }

    /**
     * Same parse as parseContact, keyed to "CONTACT_VERSION".
     */
    public static Contact parseContactPerson(
        final ConferenceSyncManager mkNetworkManager, final JSONObject object, final ConfigValue cv
    ) {
        return parseContact(mkNetworkManager, object, cv);
    }

    /**
     * Same parse as parsePhoto, keyed to "PHOTOS_VERSION".
     */
    public static PhotoEntity parsePhotoEntity(final JSONObject object, final ConfigValue cv) {
        return parsePhoto(object, cv);
    }

    /**
     * Saves the "users" of a response as participants, as syncParticipants does.
     */
    public static void saveUsers(final ConferenceSyncManager manager, final JSONArray users) {
        syncParticipants(manager, users);
    }

    /**
     * Applies a change of the user's groups found in a group static page response, as
     * syncGroupChanges does.
     */
    public static boolean saveGroupPages(
        final Context context, final JSONArray userGroups, final JSONObject groupsResponse,
        final AppComponents appComponents
    ) {
        return syncGroupChanges(context, userGroups, groupsResponse, appComponents);
    }

    /**
     * Removes everything stored locally for one conference, as clearCachedData does.
     */
    public final void removeConference(final String credentialsId) {
        clearCachedData(credentialsId);
    }

    /**
     * Sends a rating again (the retry of RetryRequestTask mode 0), as rateAgendaItem does.
     */
    public final void sendUpdate(
        final int itemId, final int rating, final String comment, final ResultCallback r
    ) {
        rateAgendaItem(itemId, rating, comment, r);
    }

    /**
     * The news list of the given groups (articles and their categories).
     */
    public final Call fetchFeeds(final JSONArray groups, final ResultCallback r) {
        return fetchArticlesIntegrated(groups, r);
    }

    /**
     * The notifications of the given groups.
     */
    public final Call loadSpeakers(final JSONArray groups, final ResultCallback r) {
        return fetchNotifications(groups, r);
    }

    /**
     * The streams of the given groups.
     */
    public final Call subscribe(final JSONArray groups, final ResultCallback r) {
        return fetchStreams(groups, r);
    }

    // The retries of ResponseCallback2 (TaskRunnable kinds 17, 18, 21, 22, 24 and 25) repeat the
    // request of the mode that failed.

    /**
     * Repeats fetchPartners (mode 0).
     */
    public final Call fetchAuth(final ResultCallback r) {
        return fetchPartners(r);
    }

    /**
     * Repeats the privacy policy request (mode 1).
     */
    public final void fetchBluetooth(final ResultCallback r) {
        sendPrivacyPolicyRequest(r);
    }

    /**
     * Repeats fetchWeather (mode 4).
     */
    public final Call fetchSegmentation(final ResultCallback r) {
        return fetchWeather(r);
    }

    /**
     * Repeats fetchConferenceWithAddresses (mode 9).
     */
    public final Call fetchProducts(final ResultCallback r) {
        return fetchConferenceWithAddresses(r);
    }

    /**
     * Repeats fetchPhotos (mode 11).
     */
    public final Call fetchVouchers(final ResultCallback r) {
        return fetchPhotos(r);
    }

    /**
     * Repeats fetchFloorPlans (the default mode).
     */
    public final Call updateBluetooth(final ResultCallback r) {
        return fetchFloorPlans(r);
    }

    /**
     * Refreshes the chat rooms and meetings for the menu, as notifyDataChanged.
     */
    public static void sync(final Context context, final ChatRepository chatRepository) {
        notifyDataChanged(context, chatRepository);
    }

    /**
     * Fetches the logged-in user through the given service.
     */
    public final void executeRequest(final UserService userService, final ResultCallback r) {
        userService.fetchUser(r);
    }

    /**
     * Fetches the logged-in user again from the server.
     */
    public final void fetchUserData(final CurrentUser user, final ResultCallback r) {
        new UserService(context).fetchUser(r);
    }

    /**
     * Same request as fetchUserData: a new UserService is built on this manager's context and
     * asked for the user.
     */
    public final void syncUser(final CurrentUser user, final ResultCallback r) {
        new UserService(context).fetchUser(r);
    }

    /**
     * The agenda of the given groups (items, speakers, rooms, surveys...), as fetchAgendaUpdate.
     */
    public final Call requestUrl(final JSONArray groups, final ResultCallback r) {
        return fetchAgendaUpdate(groups, r);
    }

    /**
     * Same request as requestUrl and fetchAgendaUpdate: the agenda update for the given groups.
     */
    public final Call syncGroups(final JSONArray groups, final ResultCallback r) {
        return fetchAgendaUpdate(groups, r);
    }

    /**
     * The participants of the given groups, as fetchParticipants.
     */
    public final Call requestUser(final JSONArray groups, final ResultCallback r) {
        return fetchParticipants(groups, r);
    }

    /**
     * The surveys of the given groups, as fetchSurveys.
     */
    public final Call fetchGroups(final JSONArray groups, final ResultCallback r) {
        return fetchSurveys(groups, r);
    }

    /**
     * The contact persons of the given groups, as fetchContactPersons.
     */
    public final Call request(final JSONArray groups, final ResultCallback r) {
        return fetchContactPersons(groups, r);
    }

    /**
     * The GET call for url; the caller enqueues it.
     */
    public final Call createCall(final String url) {
        return getRequest(url);
    }

    /**
     * Hands a successful answer to the callback on the main thread.
     */
    public final void handleResponse(final ResultCallback r, final JSONObject data) {
        postData(r, data);
    }

    /**
     * A request callback that hands the result to one handler: the data (error null) on success,
     * or null data and the error.
     */
    public static <T> ResultCallback ResponseCallback(final Function2<? super T, ? super MessengerIpcClient, Unit> handler) {
        // onResult passes null data with the error, and onData passes the data with a null error.
        // The handler tells the two cases apart by which argument is null.
        return new ResultCallback() {
            @Override
            public void onResult(MessengerIpcClient error) {
                handler.invoke(null, error);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onData(Object data) {
                // The cast to T is unchecked and erased at run time, so data of another type fails
                // only where the handler uses it as T.
                handler.invoke((T) data, null);
            }
        };
    }

    /**
     * The gallery's photos and albums, as fetchPhotos.
     */
    public final Call loadGallery(final ResultCallback r) {
        return fetchPhotos(r);
    }

    /**
     * The global ranking's participants (stored) with the event's tags (the game screens' tag
     * list), as fetchRanking.
     */
    public final Call fetchModuleData(final ResultCallback r) {
        return fetchRanking(r);
    }

    /**
     * Sends the feedback message with the optional reply address, as sendFeedback.
     */
    public final void sendCredentials(final String message, final String email, final ResultCallback r) {
        sendFeedback(message, email, r);
    }

    /**
     * Sends a filled survey, as submitSurveyAnswers.
     */
    public final void sendSurveyAnswers(
        final int surveyId, int duration, final String answers, final String answerAnnotations,
        final ResultCallback r
    ) {
        submitSurveyAnswers(surveyId, duration, answers, answerAnnotations, r);
    }

    /**
     * The agenda groups (user groups usable as agenda filters) as stored now, so that a later
     * agenda update can tell whether they changed.
     */
    public static ArrayList<app.model.AgendaFilter> getStaticAgendaGroups() {
        return AppComponents.getAgendaFilters();
    }

    /**
     * The conference's weather forecast (the weather screen's refresh), as fetchWeather.
     */
    public final Call subscribe(final ResultCallback r) {
        return fetchWeather(r);
    }

    /**
     * The surveys of the given groups (a scanned survey code not stored yet), as fetchSurveys.
     */
    public final Call fetchSurvey(final JSONArray groups, final ResultCallback r) {
        return fetchSurveys(groups, r);
    }
}
