package app.imagepicker;

/**
 * Companion of CameraDialog.
 */
public final class DialogFactory {
}
