/*
 * A ResultCallback that accepts both data and error results and does nothing with either, whatever
 * the kind.
 */
package app.handlers;

import org.json.JSONObject;

import app.network.callbacks.ResultCallback;
import ipc.MessengerIpcClient;

public final class NoOpCallback implements ResultCallback {
    public final int $kind;

    public NoOpCallback(int i) {
        this.$kind = i;
    }

    @Override
    public final void onData(Object obj) {
        // The cast is the only effect, so a payload that is not a JSONObject still throws
        // ClassCastException.
        switch (this.$kind) {
            case 0:
                JSONObject data = (JSONObject) obj;
                return;
            default:
                JSONObject data2 = (JSONObject) obj;
                return;
        }
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        switch (this.$kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
