package app.screens;

import app.network.callbacks.ResultCallback;
import ipc.MessengerIpcClient;

/**
 * Result of the settings sent again when the login must be confirmed (kind 4): the
 * same handling as ResponseHandler of that kind.
 */
public final class LoginCallback implements ResultCallback {
    public final ResponseHandler handler;

    public LoginCallback(LoginFragment fragment, int kind) {
        this.handler = new ResponseHandler(fragment, kind);
    }

    @Override
    public final void onData(Object data) {
        this.handler.onData(data);
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        this.handler.onResult(error);
    }
}
