package app.stream

import app.screens.FragmentHolder2
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Request
import okhttp3.RequestBody
import pl.elnobex.mkonferencja.MKApp

/**
 * The chat's server-sent event stream (the Mercure hub of the event): the request, the listener
 * of its messages and, once opened, the running call. With a body the request is a POST, else a
 * GET.
 */
class StreamConnection(val request: Request, listener: FragmentHolder2) : sse.StreamConnection(listener) {
    var body: RequestBody? = null
    lateinit var call: Call

    /**
     * Creates the call of the stream; the caller enqueues it. The stream stays open, so the read
     * timeout is off.
     */
    fun open(request: Request) {
        val builder = request.newBuilder().header("Accept", "text/event-stream")
        body?.let { builder.post(it) }
        val client = MKApp.instance!!.httpClient.newBuilder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build()
        call = client.newCall(builder.build())
    }
}
