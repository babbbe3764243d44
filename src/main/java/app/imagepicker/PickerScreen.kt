package app.imagepicker

/**
 * The photo / video chooser dialog of MediaCaptureHelper.
 */
typealias PickerScreen = CameraDialog
