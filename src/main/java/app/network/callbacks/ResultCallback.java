package app.network.callbacks;

import ipc.MessengerIpcClient;

/**
 * Receives either an ApiError through onResult or a payload through onData.
 */
public interface ResultCallback {
    void onResult(MessengerIpcClient error);

    void onData(Object data);
}
