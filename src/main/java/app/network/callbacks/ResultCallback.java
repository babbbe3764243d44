package app.network.callbacks;

import ipc.ApiError;

/**
 * Receives either an ApiError through onResult or a payload through onData.
 */
public interface ResultCallback {
    void onResult(ApiError error);

    void onData(Object data);
}
