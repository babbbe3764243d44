/*
 * Runnable that hands a stored MessengerIpcClient to a ResultCallback's onResult when run, so the
 * result can be delivered later on whatever thread runs it.
 */
package pl.elnobex.mkonferencja.manager;

import app.network.callbacks.ResultCallback;
import ipc.MessengerIpcClient;

public final class ResultRunnable implements Runnable {
    public final int kind;
    public final ResultCallback callback;
    public final MessengerIpcClient result;

    /**
     * Arguments come in the order callback, result, kind, unlike the field order.
     */
    public ResultRunnable(ResultCallback callback, MessengerIpcClient result, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MessengerIpcClient result = this.result;
        ResultCallback resultCallback = this.callback;
        // All branches make the same call, so kind never changes what is delivered; every kind
        // passes the result unchanged.
        switch (kind) {
            case 0:
                resultCallback.onResult(result);
                return;
            case 1:
                resultCallback.onResult(result);
                return;
            case 2:
                resultCallback.onResult(result);
                return;
            case 3:
                resultCallback.onResult(result);
                return;
            case 4:
                resultCallback.onResult(result);
                return;
            default:
                resultCallback.onResult(result);
                return;
        }
    }
}
