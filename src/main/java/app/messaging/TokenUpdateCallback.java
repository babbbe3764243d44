/*
 * Continues a successful token fetch. It stores the new token, with the current time and the app
 * version code, in the messaging Store's SharedPreferences. Then, for the default Firebase app
 * only, it broadcasts a NEW_TOKEN intent carrying the token when that token differs from the one
 * stored before. The returned task always succeeds with the same token string.
 */
package app.messaging;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Store;

public final class TokenUpdateCallback implements SuccessContinuation {

    public final FirebaseMessaging messaging;
    public final String senderId;
    /**
     * Token read before this fetch, or null if none. Its value field is compared with the new
     * token to decide whether to broadcast.
     */
    public final TokenEncoder storedToken;

    public TokenUpdateCallback(FirebaseMessaging messaging, String senderId, TokenEncoder storedToken) {
        this.messaging = messaging;
        this.senderId = senderId;
        this.storedToken = storedToken;
    }

    @Override
    public final Task then(Object token) {
        FirebaseMessaging messaging = this.messaging;
        String senderId = this.senderId;
        String fcmToken = (String) token;

        Store holder = FirebaseMessaging.getStore(messaging.context);
        FirebaseApp app = messaging.firebaseApp;
        // The "[DEFAULT]" Firebase app uses an empty prefix. Any other app uses app.getPersistenceKey().
        String appName = "[DEFAULT]".equals(app.getName()) ? "" : app.getPersistenceKey();
        String installationId = messaging.metadata.getAppVersionCode();

        // Holding the Store's monitor keeps this encode-and-commit step from interleaving with
        // other code that locks the same Store. commit writes to disk before returning.
        synchronized (holder) {
            String encodedToken = TokenEncoder.encode(System.currentTimeMillis(), fcmToken, installationId);
            if (encodedToken != null) {
                SharedPreferences prefs = (SharedPreferences) holder.store;
                android.content.SharedPreferences.Editor editor = prefs.edit();
                // Example: the default app and sender id 123 give the key |T|123|*.
                String cacheKey = appName + "|T|" + senderId + "|*";
                editor.putString(cacheKey, encodedToken);
                editor.commit();
            }
        }

        // A null previous token counts as a change, so a first token reaches the default-app check
        // and the broadcast.
        if (storedToken == null || !fcmToken.equals(storedToken.value)) {
            FirebaseApp app1 = messaging.firebaseApp;
            if ("[DEFAULT]".equals(app1.getName())) {
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + app1.getName());
                }

                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", fcmToken);
                BroadcastSender sender = new BroadcastSender(messaging.context);
                sender.send(intent);
            }
        }

        return Tasks.forResult(fcmToken);
    }
}
