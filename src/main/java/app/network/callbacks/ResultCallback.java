package app.network.callbacks;

import ipc.MessengerIpcClient;

/**
 * Receives either an ApiError through onResult or a payload through onData.
 */
public interface ResultCallback {
    void onResult(MessengerIpcClient error);

    void onData(Object data);

    /**
     * onResult under the name some callbacks implement it by (they override this and forward
     * onResult to it).
     */
    default void onError(MessengerIpcClient error) {
        onResult(error);
    }

    /**
     * onData under the name some callbacks implement it by.
     */
    default void onSuccess(Object data) {
        onData(data);
    }

    /**
     * onData under the name some callbacks implement it by (they override this and forward onData
     * to it).
     */
    default void onResponse(Object data) {
        onData(data);
    }
}
