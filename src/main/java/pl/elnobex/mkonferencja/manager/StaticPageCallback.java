/*
 * Handles the response to a static page request. A 200 response is written as JSON text into a
 * preferences file named from the credentials' r value, under a key built from the group flag, the
 * page index and the language. The highest version found is then saved with
 * ApiManager.saveVersion, and with force set the pages are first passed to saveGroupPages. Other
 * successful statuses report null. Error statuses go to ApiManager.handleError with a
 * ProcessJsonTask carrying the same arguments.
 */
package pl.elnobex.mkonferencja.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.callbacks.ResultCallback;
import config.ConfigValue;
import app.json.JsonUtils;
import pl.elnobex.mkonferencja.MKApp;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Stores a downloaded static page (or page group) in the shared preferences and
 * saves the highest page version.
 */
public final class StaticPageCallback implements Callback {

    /**
     * Read only by saveGroupPages when force is set, and carried into the retry task.
     */
    public final JSONArray items;

    public final ConferenceSyncManager owner;
    public final int index;
    /**
     * Triggers saveGroupPages, adds the "group" prefix to the preferences key and lets the
     * "static_pages" array raise the saved version.
     */
    public final boolean force;
    public final ResultCallback callback;


    public StaticPageCallback(ConferenceSyncManager owner, ResultCallback callback, boolean force, JSONArray items, int index) {
        this.owner = owner;
        this.callback = callback;
        this.force = force;
        this.items = items;
        this.index = index;
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        this.owner.notifyFailure(this.callback);
    }

    @Override
    public final void onResponse(Call call, Response response) {

        JSONObject object;
        ApiManager manager = this.owner;
        object = ApiManager.readJson(response);
        if (response.isSuccessful()) {

            if (response.code() == 200) {

                boolean force = this.force;

                if (force) {
                    MKApp app = MKApp.instance;
                    AppComponents components = app.getSessionStore();
                    // Runs before the preferences write, using the same response object.
                    ConferenceSyncManager.saveGroupPages(manager.context, this.items, object, components);
                }

                JSONObject pages = object.optJSONObject("static_page");
                JSONArray array = object.optJSONArray("static_pages");

                Context context = manager.context;
                MKApp app = MKApp.instance;

                String key = "pages_" + (String) app.getCredentials().r;
                SharedPreferences.Editor editor = context.getSharedPreferences(key, 0).edit();

                // For example, force set and index 3 give "groupstaticpage_3"; with language "pl"
                // the stored key becomes "groupstaticpage_3pl".
                String prefsKey = (force ? "group" : "") + "staticpage_" + this.index;
                MKApp current = MKApp.instance;
                String pageId = (String) current.getCredentials().language;
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.putString(prefsKey + pageId, object.toString()).apply();

                int maxVersion = 0;

                if (pages != null) {
                    maxVersion = pages.optInt("version");
                }

                // For example, a single page version of 4 and array versions of 2 and 6 give 6;
                // without force the array is not read.
                if (force && !JsonUtils.isNullOrEmptyArray(array)) {

                    for (int i = 0; i < array.length(); ++i) {
                        JSONObject page = array.optJSONObject(i);
                        int pageVersion = page.optInt("version");
                        if (maxVersion < pageVersion) {
                            maxVersion = pageVersion;
                        }
                    }
                }

                ConfigValue version = new ConfigValue();
                version.version = maxVersion;

                // The index is appended directly after the digit 2, so index 3 gives
                // "STATIC_PAGE_VERSION_23".
                String versionKey = "STATIC_PAGE_VERSION_2" + this.index;

                version.key = versionKey;
                ApiManager.saveVersion(version);
            } else {
                object = null;
            }

            this.owner.notifySuccess(this.callback, object);

        } else {

            int index = this.index;
            boolean force = this.force;
            JSONArray array = this.items;

            // The retry task gets this callback's index, force flag, items and result callback so
            // the same request can be issued again.
            ApiManager.handleError(response, object, this.callback, new ProcessJsonTask(this, index, force, array, this.callback));
        }
    }
}
