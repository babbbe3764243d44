/*
 * Runnable that delivers a null result to a ResultCallback's onData when run, so the callback can
 * be posted and run later on another thread.
 */
package pl.elnobex.mkonferencja.manager;

import app.network.callbacks.ResultCallback;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final ResultCallback callback;

    public CallbackRunnable(int kind, ResultCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ResultCallback resultCallback = this.callback;
        // Both branches make the same call, so every kind ends with onData(null).
        switch (kind) {
            case 0:
                resultCallback.onData(null);
                return;
            default:
                resultCallback.onData(null);
                return;
        }
    }
}
