/*
 * OkHttp callback for the request that ContentApi.sendNotification sends, keeping that call's
 * arguments. A transport failure goes to manager.handleFailure. A response with isSuccessful()
 * true goes to manager.handleError. Any other response is handed to ApiManager.processResponse
 * together with a SendNotificationTask that can call sendNotification again with the same
 * arguments.
 */
package pl.elnobex.mkonferencja.manager;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.callbacks.ResultCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class NotificationSendCallback implements Callback {
    public final ContentApi manager;
    public final ResultCallback callback;
    public final HashMap localizedItems;
    public final String title;
    public final boolean pushFlag;
    public final int date;
    public final JSONArray groups;
    public final JSONArray tags;

    public NotificationSendCallback(ContentApi manager, ResultCallback callback, HashMap localizedItems,
                                    String title, boolean pushFlag, int date, JSONArray groups, JSONArray tags) {
        this.manager = manager;
        this.callback = callback;
        this.localizedItems = localizedItems;
        // Holds the value sendNotification passed as its language argument, which is the key of
        // the main entry in localizedItems.
        this.title = title;
        this.pushFlag = pushFlag;
        this.date = date;
        this.groups = groups;
        this.tags = tags;
    }

    @Override
    public void onFailure(Call call, IOException error) {
        manager.handleFailure(callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Parsed before the status check; only the non-successful branch uses json.
        JSONObject json = ApiManager.parseResponse(response);
        // When isSuccessful() is true only handleError runs. Otherwise processResponse receives a
        // SendNotificationTask built from the stored arguments.
        if (response.isSuccessful()) {
            manager.handleError(callback);
        } else {
            // Local copies carry the values captured when the send started into the task, so a
            // repeat uses the same items, groups, tags and date.
            final HashMap itemsRef = localizedItems;
            final String titleRef = title;
            final boolean pushRef = pushFlag;
            final int dateRef = date;
            final JSONArray groupsRef = groups;
            final JSONArray tagsRef = tags;
            final Runnable task = new SendNotificationTask(this, itemsRef, titleRef,
                    pushRef, dateRef, groupsRef, tagsRef, callback);

            ApiManager.processResponse(response, json, callback, task);
        }
    }
}
