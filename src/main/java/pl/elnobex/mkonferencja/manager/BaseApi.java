package pl.elnobex.mkonferencja.manager;

import android.content.Context;

import org.json.JSONObject;

import okhttp3.Call;
import pl.elnobex.mkonferencja.MKApp;

/**
 * Base for API callers that post to the current conference's API: the conference base URL, the
 * query suffix and the authenticated POST call.
 */
public abstract class BaseApi extends ApiManager {

    public BaseApi(Context context) {
        super(context);
    }

    /** The current conference's API base URL. */
    public static String getHostname() {
        return MKApp.instance.getCredentials().getBaseUrl();
    }

    /** The query suffix of every API call, as buildQuery makes it. */
    public static String urlSuffix() {
        return buildQuery();
    }

    /** An authenticated POST of json to url, as createPost builds it. */
    public final Call createRequest(String url, JSONObject json) {
        return createPost(url, json);
    }
}
