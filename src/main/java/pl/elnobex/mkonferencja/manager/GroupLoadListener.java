package pl.elnobex.mkonferencja.manager;

import androidx.annotation.NonNull;

import api.ApiRequest;
import models.GroupModel;

/**
 * An ApiRequest that also has a callback receiving the loaded group.
 */
public interface GroupLoadListener extends ApiRequest {
    void onGroupLoaded(@NonNull GroupModel group);
}
