package app.inject

import app.binding.BindingSource
import app.helpers.EventBus
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/**
 * Gives out one shared object, created on the first get(): for kind 9 the app's update manager.
 */
class InstanceProvider(private val source: BindingSource) {
    private var instance: Any? = null

    @Synchronized
    fun get(): Any? {
        if (instance == null && source.kind == 9) {
            instance = EventBus(AppUpdateManagerFactory.create(source.context))
        }
        return instance
    }
}
