package app.handlers

import app.auth.AuthClient
import app.network.callbacks.ResultCallback
import app.serial.AppUtils
import ipc.MessengerIpcClient
import org.json.JSONObject
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.MainActivity
import ui.UiHelper

/**
 * Server's answer to a code scanned from the main screen (kind 0): the progress closes and the
 * outcome is shown; a refused code shows the server's own message when it sends one.
 */
class CodeResultCallback(private val activity: MainActivity, private val client: AuthClient, private val kind: Int) :
    ResultCallback {

    override fun onResult(error: MessengerIpcClient?) {
        activity.dismissDialog()
        val body = error?.appContext as? JSONObject
        val message = body?.let { AppUtils.getJsonStringOrEmpty("message", it) }
        UiHelper.showMessage(activity, if (message.isNullOrEmpty()) activity.getString(R.string.error_server) else message)
    }

    override fun onData(data: Any?) {
        activity.dismissDialog()
        UiHelper.showMessage(activity, activity.getString(R.string.code_scanned))
    }
}
