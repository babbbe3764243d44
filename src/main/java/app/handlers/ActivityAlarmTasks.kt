package app.handlers

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Cancels the scheduled reminders of all attended activities: runs the body of
 * CancelActivityAlarmsCoroutine in the calling scope.
 */
suspend fun CoroutineScope.cancelActivityAlarms(context: Context?) {
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        CancelActivityAlarmsCoroutine(context, null).invoke(this, continuation)
    }
}

/**
 * The launch block that cancels the activity reminders, taking the arguments of
 * CancelActivityAlarmsCoroutine; the continuation is supplied by launch, so completion is unused.
 */
@Suppress("UNUSED_PARAMETER")
fun cancelActivityAlarmsBlock(context: Context?, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { cancelActivityAlarms(context) }
