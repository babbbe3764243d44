package pl.elnobex.mkonferencja.manager

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a block written as a SuspendLambda class (a Function2 of scope and continuation) in the
 * given context and suspends until it finishes, as kotlinx.coroutines.withContext runs a suspend
 * lambda.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun withContext(
    context: CoroutineContext,
    block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
) {
    kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Unit)
}
