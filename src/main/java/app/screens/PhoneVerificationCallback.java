package app.screens;

import app.network.callbacks.ResultCallback;
import ipc.MessengerIpcClient;

/**
 * Result of the activation link sent again (kind 0): the same handling as ResponseHandler
 * of that kind.
 */
public final class PhoneVerificationCallback implements ResultCallback {
    public final ResponseHandler handler;

    public PhoneVerificationCallback(PhoneVerificationFragment fragment, int kind) {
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
