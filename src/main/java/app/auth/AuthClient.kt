package app.auth

import android.content.Context
import app.network.callbacks.ResultCallback
import app.network.callbacks.UserService
import auth.AuthToken
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager

/**
 * The signed-in user's session as the screens need it: whether someone is logged in, the session
 * tokens, and sending a scanned code to the server on the user's behalf.
 */
class AuthClient(private val context: Context) {

    fun isLoggedIn(): Boolean = UserService.isLoggedIn()

    /**
     * The stored session tokens; empty ones when none are stored.
     */
    fun currentSession(): AuthToken = MKApp.instance!!.getDatabase().session ?: AuthToken()

    fun verifyCode(code: String, callback: ResultCallback) {
        ConferenceSyncManager(context).sendQrCode(code, callback)
    }
}
