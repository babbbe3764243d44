/*
 * Checks connectivity for a scheduled job in three stages: whether a network is active, whether an
 * HTTP request to the host from ApiSettings answers 200, and whether that host name resolves. Each
 * stage runs only when the one before passed, so the final status is false once any stage fails.
 * The result goes out as a local broadcast, and then the job service is told the job is done.
 * While MKApp is not registered, the job is scheduled again.
 */
package pl.elnobex.mkonferencja.manager

import app.settings.ApiSettings
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import pl.elnobex.mkonferencja.MKApp
import app.json.JsonUtils

class ConnectionJobCoroutine(
    private val jobService: ConnectionJobService,
    private val jobParameters: JobParameters,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit { override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) = invoke()
    /** The form the job service builds it in, with the continuation of the launching coroutine (unused). */
    constructor(jobService: ConnectionJobService, jobParameters: JobParameters, completion: kotlin.coroutines.Continuation<*>?) : this(jobService, jobParameters)

    suspend operator fun invoke() {
        var hasInternetConnected = false
        // The safe cast gives null when the service is missing, which makes hasNetworkAvailable
        // false and skips the HTTP check.
        val manager: ConnectivityManager? = jobService.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val hasNetworkAvailable: Boolean = manager?.activeNetworkInfo != null
        JsonUtils.validateString("onJob hasNetworkAvailable: $hasNetworkAvailable")
        if (hasNetworkAvailable) {
            var urlc: HttpURLConnection? = null
            try {
                urlc = URL(ApiSettings.host("https://google.com")).openConnection() as HttpURLConnection
                urlc.setRequestProperty("User-Agent", "ConnectionTest")
                urlc.setRequestProperty("Connection", "close")
                urlc.connectTimeout = 5000
                urlc.connect()
                // Only a 200 counts as connected; a redirect, an error code or a timeout after
                // 5000 ms leaves this false.
                hasInternetConnected = urlc.responseCode == HttpURLConnection.HTTP_OK
                JsonUtils.validateString("onJob hasInternetConnected: $hasInternetConnected")
            } catch (e: IOException) {
                hasInternetConnected = false
            } finally {
                urlc?.disconnect()
            }
        }
        var hasConnection = hasInternetConnected
        if (hasInternetConnected) {
            try {
                hasConnection = !InetAddress.getByName(URL(ApiSettings.host("https://www.google.com")).host).equals("")
            } catch (e: Exception) {
                hasConnection = false
            }
        }
        JsonUtils.validateString("onJobFinished $hasConnection")
        val intent = Intent("EVENT_CONNECTION")
        intent.putExtra("status", hasConnection)
        LocalBroadcastManager.getInstance(MKApp.instance!!.applicationContext).sendBroadcast(intent)
        // The reschedule flag is the inverse of registered, so an unregistered app both asks for a
        // retry here and schedules a new job below.
        jobService.jobFinished(jobParameters, !MKApp.instance!!.registered)
        if (!MKApp.instance!!.registered) {
            MKApp.instance!!.scheduleConnectionJob()
        }
    }
}
