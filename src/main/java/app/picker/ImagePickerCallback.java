package app.picker;

import app.media.PickedMedia;

/**
 * Told when the keyboard inserts an image into a text field.
 */
public interface ImagePickerCallback {
    void onImagePicked(PickedMedia media);
}
