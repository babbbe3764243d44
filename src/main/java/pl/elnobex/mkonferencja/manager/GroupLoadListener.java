package pl.elnobex.mkonferencja.manager;

import androidx.annotation.NonNull;

import app.network.callbacks.ResultCallback;
import app.model.ConferenceGroup;
import ipc.MessengerIpcClient;

/**
 * An ApiRequest that also has a callback receiving the loaded group.
 */
public interface GroupLoadListener extends ResultCallback {
    void onGroupLoaded(@NonNull ConferenceGroup group);

    /**
     * The group response, delivered as the request's data.
     */
    default void onSuccess(Object data) {
        onData(data);
    }

    /**
     * A failed group request, delivered as the request's result.
     */
    default void onError(MessengerIpcClient error) {
        onResult(error);
    }
}
