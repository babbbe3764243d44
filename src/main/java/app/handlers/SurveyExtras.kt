package app.handlers

import android.content.Intent
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Fills the intent of a survey screen from the value in holder, the same way IntentExtrasSetter
 * does for its kind (0: the ids of the surveys in holder).
 */
class SurveyExtras(private val kind: Int, private val holder: Ref.ObjectRef<*>) : Lambda<Unit>(1), Function1<Intent, Unit> {

    fun applyTo(intent: Intent) {
        invoke(intent)
    }

    override fun invoke(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        IntentExtrasSetter(kind, holder as Ref.ObjectRef<Any?>).applyExtras(intent)
    }
}
