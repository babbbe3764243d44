package app.admin.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a coroutine body written as a Java suspend lambda (its invoke(scope, continuation) form, as
 * GalleryClearCoroutine and the other gallery result blocks are) in the given context, the way
 * kotlinx's withContext runs a Kotlin block, and returns its result.
 */
suspend fun withContext(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>): Any? =
    kotlinx.coroutines.withContext(context) {
        suspendCoroutineUninterceptedOrReturn { continuation -> block.invoke(this, continuation) }
    }
