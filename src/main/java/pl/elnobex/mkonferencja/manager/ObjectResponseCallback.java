/*
 * An OkHttp callback for two ConferenceSyncManager requests. Both kinds handle failure and success
 * the same way: failure goes to handleFailure, and success passes the parsed JSON to
 * handleSuccess. Kind only picks the retry. On an error response, a DelayedCallRunnable of the
 * same kind is handed to ApiManager.handleErrorResponse. Kind 0 re-sends through
 * sendAgendaItemQuestionStatus, and any other kind re-sends through registerForAgendaItem.
 */
package pl.elnobex.mkonferencja.manager;

import java.io.IOException;

import org.json.JSONObject;

import app.network.callbacks.ResultCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ObjectResponseCallback implements Callback {
    public final int kind;
    public final ConferenceSyncManager owner;
    public final ResultCallback callback;
    public final int requestCode;
    public final int extra;

    public ObjectResponseCallback(ConferenceSyncManager confManager, ResultCallback callback, int requestCode, int extra, int n) {
        this.kind = n;
        this.owner = confManager;
        this.callback = callback;
        this.requestCode = requestCode;
        this.extra = extra;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Both branches do the same thing, so the kind makes no difference on failure.
        switch (this.kind) {
            case 0:
                this.owner.handleFailure(this.callback);
                return;
            default:
                this.owner.handleFailure(this.callback);
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        boolean success = response.isSuccessful();
        switch (this.kind) {
            case 0:
                ConferenceSyncManager manager = this.owner;
                JSONObject resp = ApiManager.parseResponse(response);
                if (success) {
                    manager.handleSuccess(this.callback, resp);
                    return;
                } else {
                    // requestCode and extra become the runnable's two arguments, and this callback
                    // becomes its handler, so the retry repeats the call with the same values.
                    ApiManager.handleErrorResponse(response, resp, this.callback, new DelayedCallRunnable(this, this.requestCode, this.extra, this.callback, 0));
                    return;
                }
            default:
                ConferenceSyncManager manager1 = this.owner;
                JSONObject resp1 = ApiManager.parseResponse(response);
                if (success) {
                    manager1.handleSuccess(this.callback, resp1);
                    return;
                } else {
                    ApiManager.handleErrorResponse(response, resp1, this.callback, new DelayedCallRunnable(this, this.requestCode, this.extra, this.callback, 1));
                    return;
                }
        }
    }
}
