/*
 * Handles the OkHttp result of one request made for a UserService, and keeps the url and token so
 * they can travel with the error path. A network failure goes back to the owner's notifyFailure. A
 * 2xx reply is reported through notifySuccess. An error reply goes to ApiManager.handleError
 * together with a CompositeTask. The code field only picks the tag on that CompositeTask, 5 for
 * code 0 and 6 for any other code; every other step is the same for both.
 */
package app.network.callbacks;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.ApiManager;

import tasks.CompositeTask;

public final class ApiResponseListener implements Callback {

    public final UserService owner;
    public final ResultCallback callback;
    public final String url;
    public final String token;
    /**
     * Within this class it changes nothing but the tag given to the CompositeTask on an error
     * reply.
     */
    public final int code;

    public ApiResponseListener(UserService owner, ResultCallback callback, String url, String token, int code) {
        this.code = code;
        this.owner = owner;
        this.callback = callback;
        this.url = url;
        this.token = token;
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        int code = this.code;
        ResultCallback resultCallback = this.callback;
        ApiManager apiManager = this.owner;
        // Both branches make the same call, so the IOException is dropped and the callback only
        // learns that the request failed.
        switch (code) {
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
        ResultCallback resultCallback = this.callback;
        ApiManager apiManager = this.owner;
        switch (code) {
            case 0:
                // getClass() only forces a NullPointerException when the owner is null, before the
                // body is parsed.
                apiManager.getClass();
                // The body is parsed on every reply but read only on the error path.
                JSONObject body = ApiManager.parseBody(response);
                if (success) {
                    apiManager.notifySuccess(resultCallback);
                    return;
                } else {
                    // A non-2xx reply goes to handleError with a CompositeTask holding this
                    // listener, the url, the token and the callback, tagged 5.
                    ApiManager.handleError(response, body, this.callback, new CompositeTask(this, this.url, this.token, resultCallback, 5));
                    return;
                }
            default:
                apiManager.getClass();
                JSONObject body2 = ApiManager.parseBody(response);
                if (success) {
                    apiManager.notifySuccess(resultCallback);
                    return;
                } else {
                    ApiManager.handleError(response, body2, this.callback, new CompositeTask(this, this.url, this.token, resultCallback, 6));
                    return;
                }
        }
    }
}
