package app.messaging;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Stores a new token under a per-app, per-sender key and broadcasts NEW_TOKEN when the token
 * changed.
 */
public final class TokenUpdateCallback implements D4.h_2 {

    public final FirebaseMessaging messaging;
    public final String senderId;
    public final TokenEncoder storedToken;

    public TokenUpdateCallback(FirebaseMessaging messaging, String senderId, TokenEncoder storedToken) {
        this.messaging = messaging;
        this.senderId = senderId;
        this.storedToken = storedToken;
    }

    @Override
    public final D4.p_2 d(Object token) {
        FirebaseMessaging messaging = this.messaging;
        String senderId = this.senderId;
        String fcmToken = (String) token;

        x5.e_2 holder = FirebaseMessaging.d(messaging.b);
        u5.g_2 app = messaging.a;
        app.a();
        // The "[DEFAULT]" Firebase app uses an empty prefix. Any other app uses app.d().
        String appName = "[DEFAULT]".equals(app.b) ? "" : app.d();
        String installationId = messaging.i.b();

        // Holding this lock keeps concurrent writers from interleaving on the shared preferences.
        synchronized (holder) {
            String encodedToken = TokenEncoder.encode(System.currentTimeMillis(), fcmToken, installationId);
            // When the encoded value is null, nothing is stored, but the broadcast check below
            // still runs.
            if (encodedToken != null) {
                SharedPreferences prefs = (SharedPreferences) holder.r;
                android.content.SharedPreferences.Editor editor = prefs.edit();
                // With the default app and senderId "123", the key is "|T|123|*".
                String cacheKey = appName + "|T|" + senderId + "|*";
                editor.putString(cacheKey, encodedToken);
                // commit() writes synchronously before the lock is released.
                editor.commit();
            }
        }

        // A missing stored token counts as changed.
        if (storedToken == null || !fcmToken.equals(storedToken.value)) {
            u5.g_2 app1 = messaging.a;
            app1.a();
            // Only the default app gets the broadcast.
            if ("[DEFAULT]".equals(app1.b)) {
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    app1.a();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + app1.b);
                }

                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", fcmToken);
                BroadcastSender sender = new BroadcastSender(messaging.b);
                sender.send(intent);
            }
        }

        return l5.b_2.q(fcmToken);
    }
}
