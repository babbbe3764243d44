/*
 * OkHttp callback for an ActivityRepository request. A successful response is parsed, applied to
 * the repository and then passed to the caller's ResultCallback. An unsuccessful HTTP response
 * goes to ApiManager.handleResponse with a RetryAction built from this callback, the stored index
 * and the caller's callback. A transport failure is reported through notifyFailure. The two kind
 * branches differ only in the number given to RetryAction, 5 or 6.
 */
package pl.elnobex.mkonferencja.manager;

import java.io.IOException;

import org.json.JSONObject;

import app.network.callbacks.ResultCallback;
import retry.RetryAction;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ResponseCallback implements Callback {
    public final int kind;
    public final ActivityRepository owner;
    public final ResultCallback callback;
    public final int index;

    public ResponseCallback(ActivityRepository provider, ResultCallback response, int offset, int kind) {
        this.kind = kind;
        owner = provider;
        callback = response;
        index = offset;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        int kind = this.kind;
        ResultCallback callback = this.callback;
        ApiManager owner = this.owner;
        switch (kind) {
            case 0:
                // Failures with no HTTP response at all are reported the same way for every kind.
                owner.notifyFailure(callback);
                break;
            default:
                owner.notifyFailure(callback);
                break;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        boolean successful = response.isSuccessful();
        int kind = this.kind;
        int index = this.index;
        ResultCallback callback = this.callback;
        ActivityRepository owner = this.owner;
        switch (kind) {
            case 0:
                owner.getClass();
                // The body is parsed before success is checked, so the error path can pass it to
                // handleResponse too.
                JSONObject parseResponse = ApiManager.parseResponse(response);
                if (successful) {
                    // The data is applied before the caller is notified, so the callback sees an
                    // already updated repository.
                    ActivityRepository.applyJson(owner, parseResponse);
                    owner.notifyCallback(callback, parseResponse);
                }
                else {
                    // The retry action keeps this callback, the index and the caller's callback,
                    // so a repeated request reports back to the same caller.
                    ApiManager.handleResponse(response, parseResponse, callback, new RetryAction(this, index, callback, 5));
                    break;
                }
                break;
            default:
                owner.getClass();
                JSONObject parseResponse2 = ApiManager.parseResponse(response);
                if (successful) {
                    ActivityRepository.applyJson(owner, parseResponse2);
                    owner.notifyCallback(callback, parseResponse2);
                }
                else {
                    // Same as kind 0, except the RetryAction is built with 6.
                    ApiManager.handleResponse(response, parseResponse2, callback, new RetryAction(this, index, callback, 6));
                    break;
                }
                break;
        }
    }
}
