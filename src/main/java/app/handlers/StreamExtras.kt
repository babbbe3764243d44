package app.handlers

import android.content.Intent
import kotlin.jvm.internal.Lambda
import pl.elnobex.mkonferencja.model.Stream

/**
 * Fills the intent of a stream screen: kind 0 (web player) sends the stream code as "data",
 * kind 1 (video screen) as "url"; both send the stream's chat room as "roomId" (-1 for none).
 * StreamLauncher does the filling.
 */
class StreamExtras(private val stream: Stream?, private val kind: Int) : Lambda<Unit>(1), Function1<Intent, Unit> {

    fun applyTo(intent: Intent) {
        invoke(intent)
    }

    override fun invoke(intent: Intent) {
        StreamLauncher(stream, kind).invoke(intent)
    }
}
