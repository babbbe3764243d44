package pl.elnobex.mkonferencja.manager;

import java.io.IOException;

import org.json.JSONObject;

import app.network.callbacks.ResultCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer to the admin content reads of ContentApi: kind 0 is fetchArticles (the article
 * categories), any other kind fetchUserGroups (the groups a push can be sent to). A successful
 * body goes to the callback as it is; an error response goes through the common error handling,
 * which may run the same request again (run) after a token refresh.
 */
public final class ContentRequestCallback implements Callback, Runnable {
    public final int kind;
    public final ContentApi owner;
    public final ResultCallback callback;

    public ContentRequestCallback(ContentApi owner, ResultCallback callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.owner.handleFailure(this.callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        JSONObject json = ApiManager.parseResponse(response);
        if (response.isSuccessful()) {
            this.owner.deliverResult(this.callback, json);
        } else {
            ApiManager.handleErrorResponse(response, json, this.callback, this);
        }
    }

    /**
     * Runs the same request again.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.fetchArticles(this.callback);
                return;
            default:
                this.owner.fetchUserGroups(this.callback);
                return;
        }
    }
}
