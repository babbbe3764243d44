package app.handlers

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

/**
 * Completion handler of the deferred a coroutine waits on during a refresh request: when the
 * wait is cancelled (the coroutine's scope went away), the request held in requestHolder is
 * cancelled too, so its callback no longer runs. kind tells the callers apart.
 */
class ResultCallbackLoader(
    val deferred: CompletableDeferred<Unit>,
    val requestHolder: Ref.ObjectRef<Any?>,
    val kind: Int
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (deferred.isCancelled) {
            (requestHolder.element as? okhttp3.Call)?.cancel()
        }
    }
}
