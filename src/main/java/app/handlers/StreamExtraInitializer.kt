package app.handlers

import android.content.Intent
import pl.elnobex.mkonferencja.model.Stream

/**
 * Puts a stream's code into the intent of its player screen: kind 2 as "data", the embed code
 * VideoWebActivity shows, and kind 3 as "url", the address VideoActivity plays.
 */
class StreamExtraInitializer(val stream: Stream?, val kind: Int) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        when (kind) {
            2 -> intent.putExtra("data", stream?.streamCode)
            3 -> intent.putExtra("url", stream?.streamCode)
        }
    }
}
