/*
 * A result callback that sends a local "ACTION_REFRESH_MENU" broadcast each time data arrives. The
 * content of the data plays no part in the broadcast.
 */
package pl.elnobex.mkonferencja.manager;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import app.network.callbacks.ResultCallback;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import ipc.MessengerIpcClient;

public final class RefreshMenuCallback implements ResultCallback {
    public final int variant;
    public final Context context;

    public RefreshMenuCallback(Context context, int variant) {
        this.variant = variant;
        this.context = context;
    }

    @Override public void onData(Object result) {
        // Throws ClassCastException if the result is not a JSONObject. null passes the cast.
        sendRefreshBroadcast((JSONObject) result);
    }

    public void sendRefreshBroadcast(JSONObject resp) {
        // LocalBroadcastManager delivers only to receivers registered inside this app process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_REFRESH_MENU"));
    }

    @Override public void onResult(MessengerIpcClient result) {
        // not used in this object
    }
}
