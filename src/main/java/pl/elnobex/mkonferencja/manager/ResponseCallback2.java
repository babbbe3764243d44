/*
 * Handles OkHttp responses to the conference data requests, and the mode set at construction picks
 * one branch in both onFailure and onResponse. A transport failure in any mode goes straight to
 * the owner's notifyFailure. On a successful status, several modes read the JSON body and run each
 * list entry through a ConferenceSyncManager parser. They then write or delete rows inside one
 * SQLite transaction of the session store, save the collected version with ApiManager.saveVersion
 * and report through notifySuccess. On an error status, modes 5 to 8 report the parsed error
 * directly. The other modes pass the response to ApiManager.handleError together with a
 * TaskRunnable built from this handler.
 */
package pl.elnobex.mkonferencja.manager;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.callbacks.ResultCallback;
import config.ConfigValue;
import app.json.JsonUtils;
import model.Address;
import model.ConferenceInfo;
import entity.Weather;
import entity.Partner;
import entity.PartnerType;
import entity.PhotoEntity;
import pl.elnobex.mkonferencja.MKApp;
import app.messaging.TaskRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Response handler of the conference data requests; the mode selects which request's
 * response is stored. Entries with status "d" are deleted locally.
 */
public final class ResponseCallback2 implements Callback {

    /**
     * Values 0 to 11 have their own branches, and any other value, negative ones included, takes
     * the default branch, which stores floor plans.
     */
    public final int mode;
    /**
     * Receives the success, error and failure notifications and is passed to most of the static
     * parsing helpers.
     */
    public final ConferenceSyncManager owner;
    /**
     * Passed unchanged to every notification and to every TaskRunnable this handler creates.
     */
    public final ResultCallback callback;

    public ResponseCallback2(ConferenceSyncManager owner, ResultCallback callback, int mode) {

        this.mode = mode;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException exception) {

        // Every branch, default included, makes the same call, so the mode does not change how a
        // transport failure is reported.
        switch (this.mode) {

            case 0:

                this.owner.notifyFailure(this.callback);
                break;

            case 1:

                this.owner.notifyFailure(this.callback);
                break;

            case 2:

                this.owner.notifyFailure(this.callback);
                break;

            case 3:

                this.owner.notifyFailure(this.callback);
                break;

            case 4:

                this.owner.notifyFailure(this.callback);
                break;

            case 5:

                this.owner.notifyFailure(this.callback);
                break;

            case 6:

                this.owner.notifyFailure(this.callback);
                break;

            case 7:

                this.owner.notifyFailure(this.callback);
                break;

            case 8:

                this.owner.notifyFailure(this.callback);
                break;

            case 9:

                this.owner.notifyFailure(this.callback);
                break;

            case 10:

                this.owner.notifyFailure(this.callback);
                break;

            case 11:

                this.owner.notifyFailure(this.callback);
                break;

            default:

                this.owner.notifyFailure(this.callback);
        }

    }

    @Override
    public final void onResponse(Call call, Response response) {

        // The exact code is kept beside isSuccessful because mode 11 and the default branch store
        // data only for 200; another 2xx status such as 204 is reported as success with a null
        // object.
        int code = response.code();
        boolean ok = response.isSuccessful();

        ConfigValue version;
        ConferenceSyncManager manager;
        JSONObject object;

        switch (this.mode) {

            case 0: {

                manager = this.owner;
                // The body is read before the status check, so the same object serves both the
                // storing code and handleError.
                object = ApiManager.readJson(response);
                if (ok) {
                    JSONArray types = object.optJSONArray("partner_types");
                    JSONArray partners = object.optJSONArray("partners");
                    // Proceeds when at least one of the two arrays has entries; when both are
                    // missing or empty, the callback gets null instead of the response object.
                    if (!JsonUtils.isNullOrEmptyArray(types) || !JsonUtils.isNullOrEmptyArray(partners)) {
                        MKApp app = MKApp.instance;
                        AppComponents database = app.getSessionStore();

                        try {
                            // Types and partners share one transaction. If any parse, save or
                            // delete throws, the exception is caught and ignored,
                            // setTransactionSuccessful is skipped and endTransaction rolls back
                            // both lists, yet notifySuccess still runs with the object.
                            database.getWritableDatabase().beginTransaction();

                            if (!JsonUtils.isNullOrEmptyArray(types)) {
                                // Each list gets a fresh ConfigValue that is handed to every parse
                                // call and saved once after its loop, so whatever the parser
                                // writes into it is persisted per list.
                                version = new ConfigValue();

                                for (int i = 0; i < types.length(); ++i) {
                                    PartnerType type = ConferenceSyncManager.parsePartnerType(manager, types.optJSONObject(i), version);
                                    // compareTo(...) == 0 is an exact, case-sensitive match, so
                                    // only the status "d" deletes and any other status value saves
                                    // the entry.
                                    if (type.status.compareTo("d") == 0) {
                                        database.deletePartnerType(type.id);
                                    } else {
                                        database.savePartnerType(type);
                                    }
                                }

                                ApiManager.saveVersion(version);
                            }

                            if (!JsonUtils.isNullOrEmptyArray(partners)) {
                                version = new ConfigValue();

                                for (int i = 0; i < partners.length(); ++i) {
                                    Partner partner = ConferenceSyncManager.parsePartner(manager, partners.optJSONObject(i), version);
                                    if (partner.status.compareTo("d") == 0) {
                                        database.deletePartner(partner.id);
                                    } else {
                                        database.savePartner(partner);
                                    }
                                }

                                ApiManager.saveVersion(version);
                            }

                            SQLiteDatabase writableDatabase = database.getWritableDatabase();
                            // Marking success only after both lists are handled means a failure
                            // among partners also discards the partner type rows written earlier.
                            writableDatabase.setTransactionSuccessful();
                        } catch (Exception ignored) {
                        } finally {
                            database.getWritableDatabase().endTransaction();
                        }
                    } else {
                        // Tells the callback that nothing was stored.
                        object = null;
                    }

                    manager.notifySuccess(this.callback, object);
                    return;
                }

                // Each mode that uses handleError builds its TaskRunnable with its own number,
                // from 17 for mode 0 up to 25 for the default branch, together with this handler
                // and the callback.
                ApiManager.handleError(response, object, this.callback, new TaskRunnable(this, 17, this.callback));
                break;
            }

            case 1: {

                manager = this.owner;
                object = ApiManager.readJson(response);
                if (ok) {
                    JSONObject data = object.optJSONObject("privacy_policy");
                    if (data != null) {
                        String policy = JsonUtils.getJsonStringOrEmpty("policy", data);
                        String status = JsonUtils.getJsonStringOrEmpty("status", data);
                        // Here the version comes straight from the object's "version" field, which
                        // is 0 when absent as optInt returns. It is saved under a fixed key before
                        // the settings are touched.
                        version = new ConfigValue();
                        version.version = data.optInt("version");
                        version.key = "PRIVACY_POLICY_VERSION";
                        ApiManager.saveVersion(version);
                        MKApp app = MKApp.instance;
                        AppConfig settings = app.getSettings();
                        // Without settings the version is still saved but the text is not.
                        if (settings != null) {
                            // A "d" status clears the stored text. Otherwise new text replaces it
                            // only when non-empty, so a response without policy text keeps the
                            // previous copy.
                            if (status.compareTo("d") == 0) {
                                settings.putString("PrivacyPolicy", "");
                            } else if (!TextUtils.isEmpty(policy)) {
                                settings.putString("PrivacyPolicy", policy);
                            }
                        }
                    }

                    manager.notifySuccess(this.callback, object);
                    return;
                }

                ApiManager.handleError(response, object, this.callback, new TaskRunnable(this, 18, this.callback));
                break;
            }

            case 2: {

                manager = this.owner;
                object = ApiManager.readJson(response);
                if (ok) {
                    // Reads the same "privacy_policy" object as mode 1, but takes its "terms"
                    // field, stores it under "Regulations" and uses the TERMS_VERSION key.
                    JSONObject data = object.optJSONObject("privacy_policy");
                    if (data != null) {
                        String status = JsonUtils.getJsonStringOrEmpty("status", data);
                        String terms = JsonUtils.getJsonStringOrEmpty("terms", data);
                        version = new ConfigValue();
                        version.version = data.optInt("version");
                        version.key = "TERMS_VERSION";
                        ApiManager.saveVersion(version);
                        MKApp app = MKApp.instance;
                        AppConfig settings = app.getSettings();
                        if (settings != null) {
                            // Same clear-or-replace rule as mode 1.
                            if (status.compareTo("d") == 0) {
                                settings.putString("Regulations", "");
                            } else if (!TextUtils.isEmpty(terms)) {
                                settings.putString("Regulations", terms);
                            }
                        }
                    }

                    manager.notifySuccess(this.callback, object);
                    return;
                }

                ApiManager.handleError(response, object, this.callback, new TaskRunnable(this, 19, this.callback));
                break;
            }

            case 3: {

                manager = this.owner;
                object = ApiManager.readJson(response);
                // The body is passed on unchanged and nothing is stored.
                if (ok) {
                    manager.notifySuccess(this.callback, object);
                    return;
                }

                ApiManager.handleError(response, object, this.callback, new TaskRunnable(this, 20, this.callback));
                break;
            }

            case 4: {

                manager = this.owner;
                object = ApiManager.readJson(response);
                if (ok) {
                    JSONArray items = object.optJSONArray("weather_items");
                    // Only a missing array gives null. An empty array still opens a transaction,
                    // saves a fresh ConfigValue and returns the object, unlike mode 0, which
                    // treats empty like missing.
                    if (items != null) {
                        MKApp app = MKApp.instance;
                        AppComponents database = app.getSessionStore();

                        try {
                            database.getWritableDatabase().beginTransaction();
                            version = new ConfigValue();

                            for (int i = 0; i < items.length(); ++i) {
                                Weather item = ConferenceSyncManager.parseWeatherItem(manager, items.optJSONObject(i), version);
                                if (item.status.compareTo("d") == 0) {
                                    database.deleteWeatherItem(item.id);
                                } else {
                                    database.saveWeatherItem(item);
                                }
                            }

                            ApiManager.saveVersion(version);
                            SQLiteDatabase writableDatabase = database.getWritableDatabase();
                            // Reached only when every item was parsed and stored; otherwise
                            // endTransaction rolls back all weather rows of this response.
                            writableDatabase.setTransactionSuccessful();
                        } catch (Exception ignored) {
                        } finally {
                            database.getWritableDatabase().endTransaction();
                        }
                    } else {
                        object = null;
                    }

                    manager.notifySuccess(this.callback, object);
                    return;
                }

                ApiManager.handleError(response, object, this.callback, new TaskRunnable(this, 21, this.callback));
                break;
            }

            case 5: {

                object = ApiManager.readJson(response);
                if (ok) {
                    // Errors in this mode go to notifyError with the parsed error, and no
                    // TaskRunnable is created.
                    this.owner.notifySuccess(this.callback, object);
                } else {
                    this.owner.notifyError(this.callback, ApiManager.parseError(response, object));
                }
                break;
            }

            case 6: {

                manager = this.owner;
                object = ApiManager.readJson(response);
                if (ok) {
                    JSONArray users = object.optJSONArray("users");
                    // The "users" array is handed to saveUsers as read, with no null or empty
                    // check here.
                    ConferenceSyncManager.saveUsers(manager, users);
                    manager.notifySuccess(this.callback, object);
                } else {
                    manager.notifyError(this.callback, ApiManager.parseError(response, object));
                }
                break;
            }

            case 7: {

                manager = this.owner;
                object = ApiManager.readJson(response);
                if (ok) {
                    // Modes 7 and 8 store nothing and report errors directly, without handleError.
                    manager.notifySuccess(this.callback, object);
                    return;
                }

                manager.notifyError(this.callback, ApiManager.parseError(response, object));
                break;
            }

            case 8: {

                manager = this.owner;
                object = ApiManager.readJson(response);
                if (ok) {
                    manager.notifySuccess(this.callback, object);
                    return;
                }

                manager.notifyError(this.callback, ApiManager.parseError(response, object));
                break;
            }

            case 9: {

                manager = this.owner;
                object = ApiManager.readJson(response);
                if (ok) {
                    JSONObject conference = object.optJSONObject("conference");
                    JSONArray addresses = object.optJSONArray("addresses");
                    // Continues when either key is present. The next check still yields null when
                    // there is no conference object and the address array is empty.
                    if (conference != null || addresses != null) {
                        version = new ConfigValue();
                        ConferenceInfo info;
                        if (conference != null) {
                            info = new ConferenceInfo();
                            // The conference is always given id 1.
                            info.id = 1;
                            info.name = JsonUtils.getJsonStringOrEmpty("name", conference);
                            info.description = JsonUtils.getJsonStringOrEmpty("description", conference);
                            info.link = JsonUtils.getJsonStringOrEmpty("link", conference);
                            info.startDate = JsonUtils.getJsonStringOrEmpty("startDate", conference);
                            info.endDate = JsonUtils.getJsonStringOrEmpty("endDate", conference);
                            info.socialFacebook = JsonUtils.getJsonStringOrEmpty("socialFacebook", conference);
                            info.socialGoogle = JsonUtils.getJsonStringOrEmpty("socialGoogle", conference);
                            info.socialTwitter = JsonUtils.getJsonStringOrEmpty("socialTwitter", conference);
                            info.socialLinkedIn = JsonUtils.getJsonStringOrEmpty("socialLinkedIn", conference);
                            info.socialEmail = JsonUtils.getJsonStringOrEmpty("socialEmail", conference);
                            info.socialYouTube = JsonUtils.getJsonStringOrEmpty("socialYouTube", conference);
                            info.socialInstagram = JsonUtils.getJsonStringOrEmpty("socialInstagram", conference);
                            info.photo = JsonUtils.getJsonStringOrEmpty("photo", conference);
                            JsonUtils.getJsonStringOrEmpty("status", conference);
                            int conferenceVersion = conference.optInt("version");
                            // Keeps the larger of the value already in version and the
                            // conference's version. For example, a current value of 3 and a
                            // response version of 7 give 7, while a response version of 2 leaves
                            // 3.
                            if (version.version < conferenceVersion) {
                                version.version = conferenceVersion;
                            }

                            version.key = "CONFERENCE_VERSION";
                        } else {
                            info = null;
                        }

                        if (info == null && (addresses == null || addresses.length() <= 0)) {
                            object = null;
                        } else {
                            MKApp app = MKApp.instance;
                            AppComponents database = app.getSessionStore();

                            try {
                                database.getWritableDatabase().beginTransaction();
                                // Addresses have their own ConfigValue, saved separately from the
                                // conference version and only after the transaction is marked
                                // successful.
                                ConfigValue addressVersion = new ConfigValue();
                                if (!JsonUtils.isNullOrEmptyArray(addresses)) {
                                    int length = addresses.length();

                                    for (int i = 0; i < length; ++i) {
                                        Address address = ConferenceSyncManager.parseAddress(addresses.optJSONObject(i), addressVersion);
                                        if (address.status.compareTo("d") == 0) {
                                            // deleteAddress receives the whole parsed Address
                                            // rather than an id.
                                            database.deleteAddress(address);
                                        } else {
                                            database.saveAddress(address);
                                        }
                                    }
                                }

                                if (info != null) {
                                    database.saveConference(info);
                                }

                                // After the writes, the conference is reloaded from the database
                                // into the static AppComponents.conference with all stored
                                // addresses attached, so readers of that field see the database
                                // state, not just this response.
                                ConferenceInfo stored = database.loadConference();
                                AppComponents.conference = stored;
                                if (stored != null) {
                                    stored.addresses = database.loadAddresses();
                                }

                                database.getWritableDatabase().setTransactionSuccessful();
                                ApiManager.saveVersion(addressVersion);
                            } catch (Exception ignored) {
                            } finally {
                                database.getWritableDatabase().endTransaction();
                            }
                        }

                        // The conference version is saved outside the transaction block, so this
                        // call runs whether or not the transaction was committed.
                        ApiManager.saveVersion(version);
                    } else {
                        object = null;
                    }

                    MKApp app = MKApp.instance;
                    AppConfig settings = app.getSettings();
                    if (settings != null) {
                        // putLong takes the value first and the key second. The refresh time is
                        // recorded on every successful response in this mode, including ones that
                        // stored nothing.
                        settings.putLong(System.currentTimeMillis(), "refreshConferenceData");
                    }

                    manager.notifySuccess(this.callback, object);
                    return;
                }

                ApiManager.handleError(response, object, this.callback, new TaskRunnable(this, 22, this.callback));
                break;
            }

            case 10: {

                manager = this.owner;
                object = ApiManager.readJson(response);
                if (ok) {
                    JSONArray votes = object.optJSONArray("my_votes");
                    // The array is stored as its JSON text under "myVotes", replacing the previous
                    // value; a missing array leaves the stored value untouched.
                    if (votes != null) {
                        MKApp app = MKApp.instance;
                        if (app.getSettings() != null) {
                            MKApp current = MKApp.instance;
                            AppConfig settings = current.getSettings();
                            settings.putString("myVotes", votes.toString());
                        }
                    }

                    manager.notifySuccess(this.callback, object);
                    return;
                }

                ApiManager.handleError(response, object, this.callback, new TaskRunnable(this, 23, this.callback));
                break;
            }

            case 11: {

                manager = this.owner;
                object = ApiManager.readJson(response);
                if (ok) {
                    // Only exactly 200 stores photos; another 2xx status yields null.
                    if (code == 200) {
                        MKApp app = MKApp.instance;
                        AppComponents database = app.getSessionStore();

                        try {
                            database.getWritableDatabase().beginTransaction();
                            JSONArray photos = object.optJSONArray("photo_items");
                            version = new ConfigValue();
                            if (photos != null) {
                                for (int i = 0; i < photos.length(); ++i) {
                                    PhotoEntity photo = ConferenceSyncManager.parsePhoto(photos.optJSONObject(i), version);
                                    if (photo.status.compareTo("d") == 0) {
                                        String[] args = new String[1];
                                        int id = photo.id;
                                        SQLiteDatabase writableDatabase = database.getWritableDatabase();
                                        // The id becomes the single bind argument of "id = ?", so
                                        // id 42 is passed as "42".
                                        args[0] = "" + id;
                                        writableDatabase.delete("Photo", "id = ?", args);
                                    } else {
                                        database.savePhoto(photo);
                                    }
                                }
                            }

                            ApiManager.saveVersion(version);
                            JSONArray albums = object.optJSONArray("photo_albums");
                            ConfigValue albumVersion = new ConfigValue();
                            if (albums != null) {
                                for (int i = 0; i < albums.length(); ++i) {
                                    // Albums are also PhotoEntity values. They are saved with
                                    // savePhoto and deleted from the same "Photo" table, so photos
                                    // and albums share that table and its ids.
                                    PhotoEntity album = ConferenceSyncManager.parsePhotoAlbum(manager, albums.optJSONObject(i), albumVersion);
                                    if (album.status.compareTo("d") == 0) {
                                        String[] args = new String[1];
                                        int id = album.id;
                                        SQLiteDatabase writableDatabase = database.getWritableDatabase();
                                        args[0] = "" + id;
                                        writableDatabase.delete("Photo", "id = ?", args);
                                    } else {
                                        database.savePhoto(album);
                                    }
                                }
                            }

                            // Each list has its own ConfigValue and its own saveVersion call, and
                            // both run inside the try block.
                            ApiManager.saveVersion(albumVersion);
                            database.getWritableDatabase().setTransactionSuccessful();
                            // The null result is decided after the commit mark. If an exception
                            // happens earlier, object keeps the response body and the callback
                            // still receives it.
                            if (JsonUtils.isNullOrEmptyArray(photos) && JsonUtils.isNullOrEmptyArray(albums)) {
                                object = null;
                            }
                        } catch (Exception ignored) {
                        } finally {
                            database.getWritableDatabase().endTransaction();
                        }
                    } else {
                        object = null;
                    }

                    manager.notifySuccess(this.callback, object);
                } else {
                    ApiManager.handleError(response, object, this.callback, new TaskRunnable(this, 24, this.callback));
                }
                break;
            }

            default: {

                manager = this.owner;
                object = ApiManager.readJson(response);
                if (ok) {
                    if (code != 200) {
                        // A successful status other than 200 stores nothing and reports null.
                        object = null;
                    } else {
                        JSONArray plans = object.optJSONArray("floor_plan_items");
                        // A missing or empty "floor_plan_items" array yields null without touching
                        // the database.
                        if (!JsonUtils.isNullOrEmptyArray(plans)) {
                            MKApp app = MKApp.instance;
                            AppComponents database = app.getSessionStore();

                            try {
                                database.getWritableDatabase().beginTransaction();
                                version = new ConfigValue();

                                for (int i = 0; i < plans.length(); ++i) {
                                    PhotoEntity plan = ConferenceSyncManager.parseFloorPlan(manager, plans.optJSONObject(i), version);
                                    if (plan.status.compareTo("d") == 0) {
                                        database.deleteFloorPlan(plan.id);
                                    } else {
                                        database.saveFloorPlan(plan);
                                    }
                                }

                                ApiManager.saveVersion(version);
                                database.getWritableDatabase().setTransactionSuccessful();
                            } catch (Exception ignored) {
                            } finally {
                                database.getWritableDatabase().endTransaction();
                            }
                        } else {
                            object = null;
                        }
                    }
                } else {
                    ApiManager.handleError(response, object, this.callback, new TaskRunnable(this, 25, this.callback));
                    // The return skips the notifySuccess call that follows the if/else.
                    return;
                }

                // Reached for every successful status, with object holding either the response
                // body or null.
                manager.notifySuccess(this.callback, object);
            }
        }

    }
}
