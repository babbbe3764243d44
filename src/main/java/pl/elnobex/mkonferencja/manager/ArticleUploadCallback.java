/*
 * OkHttp callback for the request that ContentApi.uploadArticle sends, holding every argument of
 * that call along with the manager and the result callback. A transport failure goes to
 * manager.handleFailure. A response with isSuccessful() true goes to manager.handleError. Any
 * other response is handed, with its parsed JSON and a TaskRunnable carrying the same upload
 * arguments, to ApiManager.processResponse.
 */
package pl.elnobex.mkonferencja.manager;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

import app.network.callbacks.ResultCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ArticleUploadCallback implements Callback {
    public final ContentApi manager;
    public final ResultCallback callback;
    public final boolean pushFlag;
    public final File photo;
    public final String title;
    public final String message;
    public final int category;
    public final int push;
    public final int date;

    public ArticleUploadCallback(ContentApi manager, ResultCallback callback, boolean pushFlag,
                                 File photo, String title, String message,
                                 int category, int push, int date) {
        this.manager = manager;
        this.callback = callback;
        this.pushFlag = pushFlag;
        this.photo = photo;
        this.title = title;
        this.message = message;
        this.category = category;
        this.push = push;
        this.date = date;
    }

    @Override
    public void onFailure(Call call, IOException error) {
        manager.handleFailure(callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The body is parsed before the status check, but only the non-successful branch uses
        // json.
        JSONObject json = ApiManager.parseResponse(response);
        // When isSuccessful() is true only handleError runs and no task is built. Otherwise the
        // task goes to processResponse with the parsed JSON.
        if (response.isSuccessful()) {
            manager.handleError(callback);
        } else {
            // The local copies hold the values captured when the upload was started, so the task
            // gets exactly what uploadArticle was called with.
            final boolean parsePush = pushFlag;
            final File photoRef = photo;
            final String titleRef = title;
            final String messageRef = message;
            final int categoryRef = category;
            final int pushRef = push;
            final int dateRef = date;
            final Runnable task = new TaskRunnable(this, parsePush,
                    photoRef, titleRef, messageRef, categoryRef, pushRef, dateRef, callback);

            ApiManager.processResponse(response, json, callback, task);
        }
    }
}
