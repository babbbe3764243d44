package data;

import app.network.callbacks.ResultCallback;

import ipc.MessengerIpcClient;

import pl.elnobex.mkonferencja.manager.ApiManager;

/**
 * A call waiting for a token refresh: after new tokens are stored the action (the failed call) is
 * run again; when the refresh fails, the call's callback gets the error.
 */
public final class TokenRefreshTask {
    public final ApiManager manager;
    public final Runnable action;
    public final ResultCallback callback;
    public final int kind;

    public TokenRefreshTask(ApiManager manager, Runnable action, ResultCallback callback, int kind) {
        this.manager = manager;
        this.action = action;
        this.callback = callback;
        this.kind = kind;
    }

    public final void onLoadError(MessengerIpcClient error) {
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onResult(error);
        }
    }
}
