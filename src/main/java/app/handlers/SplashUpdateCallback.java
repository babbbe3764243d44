package app.handlers;

import app.model.Conference;
import app.network.callbacks.ResultCallback;
import ipc.MessengerIpcClient;
import pl.elnobex.mkonferencja.activities.SplashActivity;

/**
 * Result of the user settings update sent from the splash screen, handed on to the SplashCallback
 * of the same mode (mode 0: the conference initialisation starts).
 */
public final class SplashUpdateCallback implements ResultCallback {
    public final SplashCallback callback;

    public SplashUpdateCallback(SplashActivity activity, Conference conference, int mode) {
        this.callback = new SplashCallback(activity, conference, mode);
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
