/*
 * Static helpers for Firebase Cloud Messaging. They fetch the device token, send it to the backend
 * for the current conference and group, create a high-importance notification channel, and
 * subscribe to or unsubscribe from topics. The token flow runs from registerFcmToken to
 * RegistrationTokenAction on the main thread, then to sendTokenToServer, which hands the
 * preferences and new token to its response handler. Tokens live in encrypted preferences under
 * "GCM_TOKEN" plus the suffix from buildTokenKey, made from the group GUID, slug and group. Topic
 * names get an "_android" part and a "_dev" or "_demo" suffix chosen from the server URL.
 */
package pl.elnobex.mkonferencja.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Iterator;
import java.util.Set;

import app.network.callbacks.UserService;
import app.ui2.ResultCallback;
import app.handlers.ResponseHandler;
import pl.elnobex.mkonferencja.MKApp;
import app.json.JsonUtils;

import app.messaging.TaskRunnable;
import app.messaging.TopicCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PushMessagingHelper {
    /**
     * Removes one stored token per set entry from the "config_"+str2 preferences, using keys laid
     * out like buildTokenKey's. For example, str "g1", str2 "conf" and entry "a" remove
     * "GCM_TOKEN_g1_conf_a". An empty set removes nothing.
     */
    public static void clearTopicTokens(String str, String str2, Set set) {
        EncryptedPrefs encryptedPrefs = new EncryptedPrefs("config_".concat(str2), false);
        Iterator it = ((Iterable) set).iterator();
        while (it.hasNext()) {
            String str3 = "_" + str + "_" + str2 + "_" + ((String) it.next());
            encryptedPrefs.remove("GCM_TOKEN" + str3);
        }
    }

    public static String getStoredToken() {
        // When both slug and group are set, the token is read from that conference's preferences
        // under the full key. Otherwise it comes from the shared "common" preferences under plain
        // "GCM_TOKEN". A missing value yields "".
        if (MKApp.instance.getCredentials().slug != null && MKApp.instance.getCredentials().group != null) {
            return new EncryptedPrefs("config_" + MKApp.instance.getCredentials().slug, false).getString("GCM_TOKEN" + buildTokenKey(), "");
        }
        return new EncryptedPrefs("common", false).getString("GCM_TOKEN", "");
    }

    // Suffix of the preference key under which the token is stored.
    public static String buildTokenKey() {
        // For example, guid "g1", slug "conf" and group "a" give "_g1_conf_a". A null slug or
        // group is concatenated as the text "null".
        return "_" + ConferenceGroupManager.getGroupGuid(true) + "_" + MKApp.instance.getCredentials().slug + "_" + MKApp.instance.getCredentials().group;
    }

    public static void createNotificationChannel(Context context, String str, String str2) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Notification channels exist only from API 26; on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            Object systemService = context.getSystemService("notification");
            // If the service lookup does not return a NotificationManager, the channel is built
            // but never registered.
            NotificationManager notificationManager = systemService instanceof NotificationManager ? (NotificationManager) systemService : null;
            NotificationChannel channel = new NotificationChannel(str, str2, NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * str is the new token, str2 the group GUID, str3 the slug, str4 the group, and z forces the
     * send.
     */
    public static void sendTokenToServer(Context context, String str, String str2, String str3, String str4, boolean z) {
        // Without force, a blank group or slug ends the call. A null token ends it even when
        // forced.
        if (JsonUtils.isNullOrBlank(str4) && !z) {
            return;
        }
        if (JsonUtils.isNullOrBlank(str3) && !z) {
            return;
        }
        if (str == null) {
            return;
        }
        EncryptedPrefs encryptedPrefs = new EncryptedPrefs("config_" + str3, false);
        // Unless forced, the call also stops when the stored token under the current key equals
        // the new one, so an unchanged token is not sent again.
        if (TextUtils.equals(encryptedPrefs.getString("GCM_TOKEN" + buildTokenKey(), ""), str) && !z) {
            return;
        }
        // The previously stored token, or "" if there is none, is sent to the server together with
        // the new one.
        String string = encryptedPrefs.getString("GCM_TOKEN" + buildTokenKey(), "");
        JsonUtils.log("[FBIDService] " + str3 + " " + str4 + " sendRegistrationToServer");

        new UserService(context).updatePushToken(string, str, str2, str3, str4, new ResponseHandler(encryptedPrefs, 9, str));
    }

    // Fetches the current token and passes it on to RegistrationTokenAction.
    public static void registerFcmToken(Context context, boolean z) {
        // The token task's result is copied into a TaskCompletionSource. Its task delivers a
        // success to RegistrationTokenAction on the main thread, passing z on as the force flag.
        // On failure no action runs, and exceptions during setup also end the attempt silently.
        try {
            FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
            firebaseMessaging.getClass();
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            firebaseMessaging.getToken().addOnSuccessListener(taskCompletionSource::setResult).addOnFailureListener(taskCompletionSource::setException);
            taskCompletionSource.getTask().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ResultCallback(1, new RegistrationTokenAction(context, z)));
        } catch (Exception e) {
        }
    }

    public static void subscribeToTopic(String str) {
        Intrinsics.checkNotNullParameter(str, "topicName");
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // The environment suffix comes from the server URL, and "demo." takes precedence over
        // "dev.". Topic "news" becomes "news_android_demo" on a demo URL, "news_android_dev" on a
        // dev URL, and "news_android" otherwise.
        boolean startsWith = StringsKt.contains(MKApp.instance.getCredentials().getServerUrl(), "dev.", false);
        String topic = str.concat("_android") + (StringsKt.contains(MKApp.instance.getCredentials().getServerUrl(), "demo.", false) ? "_demo" : startsWith ? "_dev" : "");
        if (TextUtils.isEmpty(topic)) {
            return;
        }
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
        JsonUtils.log("[FBIDService] subscribeToTopic ".concat(topic));
    }

    public static void unsubscribeFromTopic(String str) {
        Intrinsics.checkNotNullParameter(str, "topic");
        if (TextUtils.isEmpty(str)) {
            return;
        }
        boolean startsWith = StringsKt.contains(MKApp.instance.getCredentials().getServerUrl(), "dev.", false);
        boolean startsWith2 = StringsKt.contains(MKApp.instance.getCredentials().getServerUrl(), "demo.", false);
        // The suffix is chosen the same way as in subscribeToTopic, with demo overriding dev.
        String str2 = startsWith ? "_dev" : "";
        if (startsWith2) {
            str2 = "_demo";
        }
        JsonUtils.log("[FBIDService] unsubscribeFromTopic " + str + str2);
        JsonUtils.log("[FBIDService] unsubscribeFromTopic " + str + "_android" + str2);
        // Both the plain name and the "_android" name are unsubscribed. On a dev URL, "news" drops
        // "news_dev" and "news_android_dev".
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        firebaseMessaging.getClass();
        firebaseMessaging.unsubscribeFromTopic(str.concat(str2));
        FirebaseMessaging firebaseMessaging2 = FirebaseMessaging.getInstance();
        firebaseMessaging2.getClass();
        firebaseMessaging2.unsubscribeFromTopic(str + "_android" + str2);
    }
}
