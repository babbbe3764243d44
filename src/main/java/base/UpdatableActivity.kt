package base

/**
 * A screen that holds the app's Play update manager (appUpdateManager).
 */
typealias UpdatableActivity = app.ui2.BaseActivity
