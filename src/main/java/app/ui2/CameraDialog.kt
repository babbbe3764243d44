package app.ui2

/**
 * The dialog actions of BaseActivity: kind 0 opens the login screen, kind 1 the store page of the
 * meeting app.
 */
typealias CameraDialog = ShareAppAction
