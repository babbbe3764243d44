package app.screens;

import app.network.callbacks.ResultCallback;
import ipc.MessengerIpcClient;

/**
 * Result of the profile fetched after a login (kind 1): the same handling as
 * ResponseHandler of that kind.
 */
public final class LoginResultCallback implements ResultCallback {
    public final ResponseHandler handler;

    public LoginResultCallback(PhoneVerificationFragment fragment, int kind) {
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
