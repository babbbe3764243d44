package app.helpers

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener

/**
 * The app's Play update manager shared by all screens: every screen adds its install-state
 * listener to listeners, and removing it from the list unregisters it again.
 */
class EventBus(private val manager: AppUpdateManager) : AppUpdateManager by manager {

    val listeners: MutableList<InstallStateUpdatedListener> = ListenerList()

    fun addListener(listener: InstallStateUpdatedListener) {
        listeners.add(listener)
    }

    private inner class ListenerList : ArrayList<InstallStateUpdatedListener>() {
        override fun add(element: InstallStateUpdatedListener): Boolean {
            manager.registerListener(element)
            return super.add(element)
        }

        override fun remove(element: InstallStateUpdatedListener): Boolean {
            manager.unregisterListener(element)
            return super.remove(element)
        }
    }
}
