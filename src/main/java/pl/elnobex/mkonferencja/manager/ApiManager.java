/*
 * Builds authenticated OkHttp calls, keeps per-conference sync versions, and routes results and
 * errors to ResultCallback objects. Each create method (reached through the get, post and
 * postMultipart handles) copies the shared client from MKApp and adds a HeaderInterceptor. It also
 * adds a Bearer token from the chat repository's session and returns an unstarted Call. Versions
 * live in EncryptedPrefs files named config_ plus the conference id, under keys made of a name
 * plus the language. handleError turns 401 and 403 responses into a token refresh, a session task
 * or an access-denied broadcast, and postResult, postCancel and postData deliver outcomes on the
 * main thread. The many one-line methods forward to these few.
 */
package pl.elnobex.mkonferencja.manager;

import app.settings.ApiSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import auth.AuthToken;
import callbacks.ChatRepositoryTask;
import app.network.callbacks.DataRequestListener;
import app.network.callbacks.ResultCallback;
import app.chat.ChatRepository;
import config.ConfigValue;
import data.TokenRefreshTask;
import app.messaging.TaskRunnable;
import pl.elnobex.mkonferencja.MKApp;
import ipc.MessengerIpcClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.Unit;
import app.api.ApiUrls;
import pl.elnobex.mkonferencja.model.UserResponse;

public class ApiManager {
    public static int retryCount = 0;
    public static boolean refreshing = false;
    public static int requestCount = 0;
    public static boolean offlineNotified = false;
    /**
     * Holds the application context when getApplicationContext returns one, and otherwise the
     * context passed in, so the manager does not keep an activity context when an application
     * context exists.
     */
    public final Context context;
    // The same application context, under the name subclasses use.
    public final Context appContext;

    /**
     * Every callback from postResult, postCancel and postData runs on the main thread through this
     * handler. handler is the same object.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler handler = mainHandler;
    /**
     * The app-wide client from MKApp. Each create method derives its own client with newBuilder,
     * so the interceptor added there never reaches this one.
     */
    public final OkHttpClient client;

    public ApiManager(Context context) {
        Context appCtx = context.getApplicationContext();
        this.context = (appCtx != null) ? appCtx : context;
        this.appContext = this.context;
        MKApp app = MKApp.instance;
        this.client = app.httpClient;
    }

    /**
     * Builds ?lang=<language>&d=1&uuid=<stored uuid>, for example ?lang=en&d=1&uuid=<uuid> when
     * the config language is en. When the app config has no language yet, the device locale's
     * language is first written into it, so later calls and the getConfigInt keys use that same
     * value.
     */
    public static String buildQuery() {

        StringBuilder q = new StringBuilder();
        q.append("?lang=");
        MKApp app = MKApp.instance;
        if (app.getAppConfig().language == null) {
            MKApp app2 = MKApp.instance;
            app2.getAppConfig().language = Locale.getDefault().getLanguage();
        }
        MKApp app3 = MKApp.instance;
        q.append(app3.getAppConfig().language).append("&d=1").append("&uuid=");

        // The uuid is kept unencrypted in the publicConfig file. The first call that finds none
        // creates and saves a random one. LazyValueSupplier reads and creates the same entry, so
        // whichever runs first fixes the value for both.
        EncryptedPrefs p = new EncryptedPrefs("publicConfig", false);
        String uuid = p.getString("uuid", "");
        if (uuid == null) uuid = "";
        if (uuid.length() == 0) {
            p = new EncryptedPrefs("publicConfig", false);
            uuid = UUID.randomUUID().toString();
            p.putString("uuid", uuid);
        }
        q.append(uuid);

        return q.toString();
    }

    /**
     * Pairs the HTTP status code with the parsed body. Returns null if the MessengerIpcClient
     * constructor throws; the exception is only printed.
     */
    public static MessengerIpcClient wrapResponse(Response response, JSONObject json) {
        MessengerIpcClient wrapper = null;
        try {
            wrapper = new MessengerIpcClient(response.code(), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wrapper;
    }

    /**
     * Reads the whole body once and parses it as a JSON object. A missing body, a body that is not
     * an object, or any read or parse error gives an empty JSONObject instead of an exception.
     * body.string() consumes the stream, so a second call on the same response also ends in that
     * empty result.
     */
    public static JSONObject parseBody(Response response) {
        JSONObject json = new JSONObject();
        try {
            ResponseBody body = response.body();
            if (body != null) {
                String string = body.string();
                json = new JSONObject(string);
                body.close();
            }
            json.toString();
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Reads a version from the config_<conferenceId> file, under the key name with the language
     * appended. Returns 0 when there is no conference id or no stored value. Example: key news,
     * conference 7 and language pl read the entry newspl from config_7.
     */
    public static int getConfigInt(String key) {
        MKApp app = MKApp.instance;
        if (app.getAppConfig().conferenceId == null ) return 0;
        MKApp app2 = MKApp.instance;
        EncryptedPrefs prefs = new EncryptedPrefs("config_" + app2.getAppConfig().conferenceId, false);

        StringBuilder prefKey = new StringBuilder().append(key);
        MKApp app3 = MKApp.instance;

        return prefs.getInt(prefKey.append(app3.getAppConfig().language).toString(), 0);
    }

    /**
     * Deletes the entry that getConfigInt reads, using the same file and key scheme, so the next
     * read of that key returns 0.
     */
    public static void removeConfig(String key) {
        MKApp app = MKApp.instance;
        EncryptedPrefs prefs = new EncryptedPrefs("config_" + app.getAppConfig().conferenceId, false);

        StringBuilder prefKey = new StringBuilder().append(key);
        MKApp app2 = MKApp.instance;

        prefs.remove(prefKey.append(app2.getAppConfig().language).toString());
    }

    /**
     * Routes a failed response. A body containing 920 goes to ChatRepositoryTask kind 0. A 403
     * wipes the current conference and broadcasts ACTION_ACCESS_DENIED. A 401 starts a token
     * refresh or ChatRepositoryTask kind 1. Anything else reaches the callback as ResultRunnable
     * kind 1. Nothing happens at all when callback is null, even for 403. Every post goes to the
     * chat repository's database handler, not to mainHandler.
     */
    public static void handleError(Response response, JSONObject json, ResultCallback callback, Runnable runnable) {
        if (callback != null) {
            MKApp app = MKApp.instance;
            ChatRepository mgr = app.getChatRepository();

            MessengerIpcClient wrapper = wrapResponse(response, json);

            // The 920 test is a substring match on the text of the wrapper's appContext. It runs
            // before the status is checked, so it applies to any status code.
            String jsonStr = (wrapper.appContext != null) ? wrapper.appContext.toString() : "";
            if (jsonStr.contains("920")) {
                ((Handler) mgr.database).post(new ChatRepositoryTask(mgr, 0));

                return;
            }

            // Example: a 401 whose text has an errors key skips this branch and falls to the plain
            // error result at the end. A 401 with any other text, or a 403, enters it when the
            // wrapper's appContext is set.
            if (wrapper.appContext != null && (wrapper.kind == 401 || wrapper.kind == 403) && !(wrapper.kind == 401 && jsonStr.contains("\"errors\""))) {
                // On 403 the app is reset, the conference is removed from the data manager and the
                // installation id is cleared, all before the callback is told. The local broadcast
                // then lets registered receivers react.
                if (wrapper.kind == 403) {
                    MKApp app2 = MKApp.instance;
                    app2.reset(false);

                    MKApp app3 = MKApp.instance;
                    ConferenceSyncManager settingsStore = app3.getDataManager();
                    MKApp app4 = MKApp.instance;
                    settingsStore.removeConference((String) app4.getAppConfig().conferenceId);
                    MKApp app5 = MKApp.instance;
                    app5.getAppConfig().installationId = null;

                    ((Handler) mgr.database).post(new ResultRunnable(callback, wrapper, 2));

                    LocalBroadcastManager lb = LocalBroadcastManager.getInstance(mgr.context);
                    lb.sendBroadcast(new Intent("ACTION_ACCESS_DENIED"));
                    return;
                }

                AuthToken auth = mgr.getSession();

                // Without a usable refresh token the session cannot be renewed
                if (jsonStr.contains("Invalid JWT Token") || jsonStr.contains("Bad credentials") || auth == null || !(auth.refreshToken != null)) {
                    ((Handler) mgr.database).post(new ChatRepositoryTask(mgr, 1));

                    return;
                }

                // A refresh is already running: retry this call later
                synchronized (ApiManager.class) {
                    // ChatRepository.dirty is a static flag shared by all callers. This method
                    // sets it and never clears it. While it stays set, each further 401 re-posts
                    // its runnable after 5000 ms instead of starting a second refresh.
                    if (ChatRepository.dirty) {
                        ((Handler) mgr.database).postDelayed(runnable, 5000);
                        return;
                    }

                    // The flag is tested and set under the same class lock, so among concurrent
                    // 401 handlers only one starts the refresh.
                    ChatRepository.dirty = true;
                }
                // TokenRefreshTask receives the refresh response through DataRequestListener kind
                // 8 and holds the original runnable and callback for what follows.
                TokenRefreshTask refreshTask = new TokenRefreshTask(mgr, runnable, callback, 0);

                JSONObject refreshBody = new JSONObject();

                try {
                    refreshBody.put("refresh_token", auth.refreshToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                MKApp app2 = MKApp.instance;
                String url = app2.getAppConfig().getServerUrl() + "/api/1/secured/token/refresh";
                mgr.createPost(url, refreshBody).enqueue(new DataRequestListener(mgr, refreshTask, 8));
                return ;
            }

            ((Handler) mgr.database).post(new ResultRunnable(callback, wrapper, 1));
        }
    }

    /**
     * Records a version only when it is newer. With 3 stored, version 5 writes 5 and version 2
     * leaves 3. A missing entry reads as 0, so versions of 0 or below are never written. A null or
     * empty key is ignored. Uses the same file and key scheme as getConfigInt.
     */
    public static void storeConfigValue(ConfigValue value) {
        if (TextUtils.isEmpty(value.key)) return;

        MKApp app = MKApp.instance;
        EncryptedPrefs prefs = new EncryptedPrefs("config_" + app.getAppConfig().conferenceId, false);

        String storedKey = value.key;
        MKApp app2 = MKApp.instance;
        int i = prefs.getInt(storedKey + app2.getAppConfig().language, 0);
        if (value.version > i) {
            String newKey = value.key;
            MKApp app3 = MKApp.instance;
            prefs.putInt(newKey + app3.getAppConfig().language, value.version);
        }

    }

    /**
     * Posts the JSON to the error-log endpoint on a copy of the shared client, without the
     * Authorization header or HeaderInterceptor that the create methods add. ImageLoader is the
     * enqueue callback and receives the outcome. The caller's object gets device_type and
     * app_version added.
     */
    public static void sendErrorLog(JSONObject errorLog) {
        MKApp app = MKApp.instance;
        MediaType mediaType = MediaType.get("application/json");
        RequestBody body = RequestBody.create(errorLog.toString(), mediaType);

        try {
            errorLog.put("device_type", "android");
            errorLog.put("app_version", "2024.2.1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request.Builder builder = new Request.Builder();
        builder.url(ApiSettings.host("https://tools.example") + "/api/v/1/send-error-log.json");
        builder.method("POST", body);
        Request request = builder.build();

        OkHttpClient.Builder clientBuilder = app.httpClient.newBuilder();
        OkHttpClient httpClient = clientBuilder.build();
        Call call = httpClient.newCall(request);

        call.enqueue(new ImageLoader());
    }

    public final Call createGet(String url) {

        if (!url.contains("https://")) {
            url = "https://".concat(url);
        }

        MKApp app = MKApp.instance;
        AuthToken auth = app.getChatRepository().getSession();

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.header("Authorization", "Bearer " + (auth != null ? auth.accessToken : ""));

        Request request = builder.build();

        // A fresh client per call keeps the added HeaderInterceptor out of the shared client.
        // OkHttp copies made by newBuilder share its connection pool and dispatcher.
        OkHttpClient.Builder clientBuilder = this.client.newBuilder();

        HeaderInterceptor interceptor = new HeaderInterceptor();
        clientBuilder.interceptors().add(interceptor);

        OkHttpClient httpClient = clientBuilder.build();
        Call call = httpClient.newCall(request);

        return call;

    }

    /**
     * Same URL and token handling as createGet, posting the built multipart body. OkHttp's build
     * throws IllegalStateException when the builder has no parts.
     */
    public final Call createMultipart(String url, MultipartBody.Builder builder) {

        if (!url.contains("https://")) {
            url = "https://".concat(url);
        }

        MKApp app = MKApp.instance;
        AuthToken auth = app.getChatRepository().getSession();

        MultipartBody data = builder.build();
        Request.Builder req = new Request.Builder();
        req.url(url);
        req.method("POST", data);
        req.header("Authorization", "Bearer " + (auth != null ? auth.accessToken : ""));

        Request request = req.build();

        OkHttpClient.Builder clientBuilder = this.client.newBuilder();

        HeaderInterceptor interceptor = new HeaderInterceptor();
        clientBuilder.interceptors().add(interceptor);

        OkHttpClient httpClient = clientBuilder.build();
        Call call = httpClient.newCall(request);

        return call;
    }

    /**
     * Same URL and token handling as createGet, posting the JSON text as application/json. It also
     * adds device_type and app_version to the caller's JSONObject.
     */
    public final Call createPost(String url, JSONObject json) {
        if (!url.contains("https://")) {
            url = "https://".concat(url);
        }

        MKApp app = MKApp.instance;
        AuthToken auth = app.getChatRepository().getSession();

        MediaType mediaType = MediaType.get("application/json");
        RequestBody data = RequestBody.create(json.toString(), mediaType);
        try {
            json.put("device_type", "android");
            json.put("app_version", "2024.2.1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.method("POST", data);
        builder.header("Authorization", "Bearer " + (auth != null ? auth.accessToken : ""));

        Request request = builder.build();

        OkHttpClient.Builder clientBuilder = this.client.newBuilder();

        HeaderInterceptor interceptor = new HeaderInterceptor();
        clientBuilder.interceptors().add(interceptor);

        OkHttpClient httpClient = clientBuilder.build();
        Call call = httpClient.newCall(request);

        return call;

    }

    public final void onEmpty( ResultCallback callback) {
        if (callback != null) postResult(callback, new MessengerIpcClient(0, null));
    }

    /**
     * Posts ResultRunnable kind 0 to the main thread, apart from the kinds 1 and 2 that
     * handleError posts. Each of these post methods silently drops a null callback.
     */
    public final void postResult(final ResultCallback callback, final MessengerIpcClient result) {
        if (callback != null) mainHandler.post(new ResultRunnable(callback, result, 0));
    }

    public final void postCancel( ResultCallback callback) {
        if (callback != null) {
            mainHandler.post(new CallbackRunnable(0, callback));
        }
    }

    /**
     * TaskRunnable kind 27 hands data to the callback on the main thread.
     */
    public final void postData( ResultCallback callback, Object data) {
        if (callback != null) {
            mainHandler.post(new TaskRunnable(callback, 27, data));
        }
    }

    /**
     * The query suffix of every API call, the same string buildQuery returns.
     */
    public static String getQueryParams() {
        return buildQuery();
    }

    public static String queryParams() {
        return buildQuery();
    }

    public static String authQuery() {
        return buildQuery();
    }

    public static String getAuthQuery() {
        return buildQuery();
    }

    public static String authSuffix() {
        return buildQuery();
    }

    public static String getUrlSuffix() {
        return buildQuery();
    }

    /**
     * The response body as JSON, read as parseBody reads it: an empty JSONObject when there is no
     * JSON object in the body.
     */
    public static JSONObject parseResponse(Response response) {
        return parseBody(response);
    }

    public static JSONObject parseJson(Response response) {
        return parseBody(response);
    }

    public static JSONObject readJson(Response response) {
        return parseBody(response);
    }

    public static JSONObject readJsonBody(Response response) {
        return parseBody(response);
    }

    public static JSONObject getJsonBody(Response response) {
        return parseBody(response);
    }

    public static JSONObject checkResponse(Response response) {
        return parseBody(response);
    }

    /**
     * The error result for a failed response, built as wrapResponse builds it.
     */
    public static MessengerIpcClient buildError(Response response, JSONObject json) {
        return wrapResponse(response, json);
    }

    public static MessengerIpcClient parseError(Response response, JSONObject json) {
        return wrapResponse(response, json);
    }

    public static MessengerIpcClient getError(Response response, JSONObject json) {
        return wrapResponse(response, json);
    }

    /**
     * The stored sync version of key for the current conference and language, 0 when none is
     * stored.
     */
    public static int getVersion(String key) {
        return getConfigInt(key);
    }

    /**
     * Returns the same number as getVersion, but as text.
     */
    public static String getStoredVersion(String key) {
        return String.valueOf(getConfigInt(key));
    }

    /**
     * Stores the version carried by value when it is higher than the stored one.
     */
    public static void saveVersion(ConfigValue value) {
        storeConfigValue(value);
    }

    public static void saveVersions(ConfigValue value) {
        storeConfigValue(value);
    }

    public static void saveConfigValue(ConfigValue value) {
        storeConfigValue(value);
    }

    public static void saveConfigVersion(ConfigValue value) {
        storeConfigValue(value);
    }

    public static void updateVersion(ConfigValue value) {
        storeConfigValue(value);
    }

    public static void complete(ConfigValue value) {
        storeConfigValue(value);
    }

    /**
     * Drops the stored version of key, so the next fetch asks for everything again.
     */
    public static void clearVersion(String key) {
        removeConfig(key);
    }

    public static void removeVersion(String key) {
        removeConfig(key);
    }

    /**
     * Despite its name, this removes the stored version, exactly as clearVersion does.
     */
    public static void setVersion(String key) {
        removeConfig(key);
    }

    /**
     * Error handling of a failed response, as in handleError: retry is run again after a token
     * refresh.
     */
    public static void handleResponse(Response response, JSONObject json, ResultCallback callback, Runnable retry) {
        handleError(response, json, callback, retry);
    }

    public static void handleErrorResponse(Response response, JSONObject json, ResultCallback callback, Runnable retry) {
        handleError(response, json, callback, retry);
    }

    public static void handleResponseError(Response response, JSONObject json, ResultCallback callback, Runnable retry) {
        handleError(response, json, callback, retry);
    }

    public static void processResponse(Response response, JSONObject json, ResultCallback callback, Runnable retry) {
        handleError(response, json, callback, retry);
    }

    public static void processSyncResponse(Response response, JSONObject json, ResultCallback callback, Runnable retry) {
        handleError(response, json, callback, retry);
    }

    /**
     * Sends the details of a failed connection to the error log.
     */
    public static void reportConnectionError(JSONObject details) {
        sendErrorLog(details);
    }

    /**
     * A GET request handle; setCallback or enqueue starts it.
     */
    public final network.Call get(String url) {
        return new network.Call(createGet(url));
    }

    public final network.Call getRequest(String url) {
        return new network.Call(createGet(url));
    }

    /**
     * A JSON POST request handle; setCallback or enqueue starts it.
     */
    public final network.Call post(String url, JSONObject json) {
        return new network.Call(createPost(url, json));
    }

    public final network.Call postJson(String url, JSONObject json) {
        return new network.Call(createPost(url, json));
    }

    public final network.Call postRequest(String url, JSONObject json) {
        return new network.Call(createPost(url, json));
    }

    /**
     * A multipart POST request handle; setCallback or enqueue starts it.
     */
    public final network.Call postMultipart(String url, MultipartBody.Builder builder) {
        return new network.Call(createMultipart(url, builder));
    }

    public final network.Call postForm(String url, MultipartBody.Builder builder) {
        return new network.Call(createMultipart(url, builder));
    }

    /**
     * A failed request: the callback gets onResult with kind 0 and no payload, as onEmpty does.
     */
    public final void notifyFailure(ResultCallback callback) {
        onEmpty(callback);
    }

    public final void fail(ResultCallback callback) {
        onEmpty(callback);
    }

    public final void handleFailure(ResultCallback callback) {
        onEmpty(callback);
    }

    public final void deliverFailure(ResultCallback callback) {
        onEmpty(callback);
    }

    public final void onRequestFailed(ResultCallback callback) {
        onEmpty(callback);
    }

    public final void notifyError(ResultCallback callback) {
        onEmpty(callback);
    }

    /**
     * An error result for the callback, delivered as postResult delivers it.
     */
    public final void notifyError(ResultCallback callback, MessengerIpcClient error) {
        postResult(callback, error);
    }

    /**
     * Success without a payload: the callback gets onData(null), as postCancel delivers it.
     */
    public final void notifySuccess(ResultCallback callback) {
        postCancel(callback);
    }

    public final void succeed(ResultCallback callback) {
        postCancel(callback);
    }

    public final void handleCompletion(ResultCallback callback) {
        postCancel(callback);
    }

    /**
     * Success with a payload: the callback gets onData(data) on the main thread, as postData
     * delivers it.
     */
    public final void notifySuccess(ResultCallback callback, Object data) {
        postData(callback, data);
    }

    public final void notifyData(ResultCallback callback, Object data) {
        postData(callback, data);
    }

    public final void deliverResult(ResultCallback callback, Object data) {
        postData(callback, data);
    }

    public final void handleSuccess(ResultCallback callback, Object data) {
        postData(callback, data);
    }

    public final void notifyCallback(ResultCallback callback, Object data) {
        postData(callback, data);
    }

    public final void deliverSuccess(ResultCallback callback) {
        postCancel(callback);
    }

    /**
     * The GET request handle for url; the caller enqueues it.
     */
    public final network.Call request(String url) {
        return new network.Call(createGet(url));
    }

    /**
     * Reads the user config stored for the current conference slug, as UserConfigLoader does: keys
     * that the model does not declare are passed over. Call it off the main thread.
     */
    public final UserResponse fetchUser() {
        // Reads userConfData from the unencrypted config_<slug> file, keyed by the credentials
        // slug and not by the conferenceId that version storage uses. An absent or empty value
        // gives UserResponse(3, null, null). Otherwise the stored text is decoded with the
        // UserResponse serializer.
        MKApp app = MKApp.instance;
        String storedValue = new EncryptedPrefs("config_" + (String) app.getCredentials().slug, false).getString("userConfData", "");
        // Before any user config is stored, the user is empty, as in UserConfigLoader.
        if (storedValue == null || storedValue.isEmpty()) {
            return new UserResponse(3, null, null);
        }
        return (UserResponse) ApiUrls.json.decodeFromString(UserResponse.Companion.serializer(), storedValue);
    }

    /**
     * Stores the user config for the current conference slug, as UserConfigSaver does.
     */
    public final void saveUserConfig(UserResponse response) {
        // Runs UserConfigSaver's body directly on the calling thread, passing no continuation.
        new UserConfigSaver(response, null).invokeSuspend(Unit.INSTANCE);
    }
}
