/*
 * OkHttp callback for UserService requests tied to a tag string. With code 0, a 2xx reply syncs
 * the tags and, when the body has a user, saves the user config and syncs group changes. It then
 * records the refresh time and passes the body to the callback. An error reply with code 0 gets a
 * CallbackTask code 3, which calls fetchUserWithTags. With any other code, a 2xx reply only passes
 * the body on, and an error reply gets a TaskRunner.
 */
package app.network.callbacks;

import android.content.Context;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.manager.TaskRunner;

public final class TagsListener implements Callback {

    public final int code;
    public final UserService owner;
    public final ResultCallback callback;
    public final String tag;
    // The service again under the name the retry uses.
    public final UserService manager;

    public TagsListener(UserService owner, ResultCallback callback, String tag, int code) {
        this.code = code;
        this.owner = owner;
        this.manager = owner;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        int code = this.code;
        ResultCallback resultCallback = this.callback;
        ApiManager apiManager = this.owner;
        switch (code) {
            // Both codes report a network failure the same way.
            case 0:
                apiManager.notifyFailure(resultCallback);
                return;
            default:
                apiManager.notifyFailure(resultCallback);
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        boolean success = response.isSuccessful();
        int code = this.code;
        String tag = this.tag;
        ResultCallback resultCallback = this.callback;
        ApiManager apiManager = this.owner;
        switch (code) {
            case 0:
                apiManager.getClass();
                JSONObject body = ApiManager.parseBody(response);
                if (success) {
                    // optJSONArray returns null when "tags" is missing, and that null is what
                    // syncTags then receives.
                    ConferenceSyncManager.syncTags(apiManager, body.optJSONArray("tags"));
                    Context context = apiManager.context;
                    if (body.has("user")) {
                        // The groups are read before saveUserConfig stores the new body. An empty
                        // array is used when none are found.
                        JSONArray groups = UserService.getGroupsArray();
                        if (groups == null) {
                            groups = new JSONArray();
                        }
                        UserService.saveUserConfig(body.toString());
                        MKApp.Companion.getClass();
                        MKApp app = MKApp.instance;
                        // checkNotNull throws if the application instance has not been set yet.
                        Intrinsics.checkNotNull(app);
                        AppComponents sessionStore = app.getSessionStore();
                        ConferenceSyncManager.syncGroupChanges(context, groups, body.optJSONObject("user"), sessionStore);
                    }
                    // The refresh time is stored under the tag on every 2xx reply, whether or not
                    // the body has a user.
                    new AppConfig(context, tag).saveLong(System.currentTimeMillis(), "userConfLastRefresh");
                    apiManager.notifyData(resultCallback, body);
                    return;
                }
                // CallbackTask code 3 calls the owner's fetchUserWithTags with the same callback.
                ApiManager.handleError(response, body, resultCallback, new CallbackTask(this, 3, resultCallback));
                return;
            default:
                apiManager.getClass();
                JSONObject body2 = ApiManager.parseBody(response);
                if (success) {
                    apiManager.notifyData(resultCallback, body2);
                    return;
                } else {
                    // The TaskRunner gets this listener, the tag and the callback, with tag 5.
                    ApiManager.handleError(response, body2, resultCallback, new TaskRunner(this, tag, resultCallback, 5));
                    return;
                }
        }
    }
}
