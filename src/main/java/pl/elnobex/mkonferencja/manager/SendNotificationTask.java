/*
 * Runnable that repeats a notification send by calling sendNotification on the owner's ContentApi
 * with the arguments that NotificationSendCallback kept.
 */
package pl.elnobex.mkonferencja.manager;

import java.util.HashMap;

import org.json.JSONArray;

import app.network.callbacks.ResultCallback;

public final class SendNotificationTask implements Runnable {
    public final NotificationSendCallback owner;
    public final HashMap localizedItems;
    public final String notificationTitle;
    public final boolean pushFlag;
    public final int date;
    public final JSONArray groups;
    public final JSONArray tags;
    public final ResultCallback callback;

    public SendNotificationTask(NotificationSendCallback owner, HashMap localizedItems,
                                String notificationTitle, boolean pushFlag,
                                int date, JSONArray groups, JSONArray tags, ResultCallback callback) {
        this.owner = owner;
        this.localizedItems = localizedItems;
        this.notificationTitle = notificationTitle;
        this.pushFlag = pushFlag;
        this.date = date;
        this.groups = groups;
        this.tags = tags;
        this.callback = callback;
    }

    @Override
    public void run() {
        // notificationTitle fills the language parameter; it came from
        // NotificationSendCallback.title, which sendNotification filled with its language. Each
        // run enqueues a new request with a new NotificationSendCallback.
        owner.manager.sendNotification(localizedItems, notificationTitle,
                pushFlag, date, groups, tags, callback);
    }
}
