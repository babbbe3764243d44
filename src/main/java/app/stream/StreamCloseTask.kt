package app.stream

import app.serial.AppUtils
import app.ui.SseLineParser
import java.io.IOException
import java.util.regex.Pattern
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Reads the chat's event stream: each line goes to the SSE line parser, which hands every complete
 * message to the chat. Reading ends when the server closes the stream or the call is canceled.
 */
class StreamCloseTask(private val connection: StreamConnection) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        AppUtils.validateString("SSE closed: " + e.message)
    }

    override fun onResponse(call: Call, response: Response) {
        val parser = SseLineParser()
        parser.connection = connection
        parser.retryPattern = Pattern.compile("^[\\d]+$")
        parser.dataBuffer = StringBuilder()
        parser.eventType = "message"
        response.use {
            if (!it.isSuccessful) {
                AppUtils.validateString("SSE refused: " + it.code)
                return
            }
            val source = it.body.source()
            while (!call.isCanceled()) {
                val line = source.readUtf8Line() ?: break
                parser.processLine(line)
            }
        }
    }
}
