package pl.elnobex.mkonferencja.manager;

import androidx.annotation.NonNull;

import app.network.callbacks.ResultCallback;
import app.model.ConferenceGroup;

/**
 * An ApiRequest that also has a callback receiving the loaded group.
 */
public interface GroupLoadListener extends ResultCallback {
    void onGroupLoaded(@NonNull ConferenceGroup group);
}
