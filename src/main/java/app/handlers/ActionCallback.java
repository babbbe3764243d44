package app.handlers;

import app.network.callbacks.ResultCallback;
import ipc.MessengerIpcClient;

/**
 * Result of a request made for a screen, handed on to the ResponseCallback of the same kind and
 * target (kind 4: the security code checked on the splash screen).
 */
public final class ActionCallback implements ResultCallback {
    public final ResponseCallback callback;

    public ActionCallback(int kind, Object target) {
        this.callback = new ResponseCallback(kind, target);
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        this.callback.onResult(error);
    }

    @Override
    public final void onData(Object data) {
        this.callback.onData(data);
    }
}
