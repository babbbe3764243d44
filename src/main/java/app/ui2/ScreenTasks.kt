package app.ui2

import android.content.Context
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one coroutine body of the screens (IdleCoroutine, SettingsLoader, WalletLoader,
 * UpdateChecker, PhotoDownloader) in the calling scope and returns what it returns.
 */
private suspend fun CoroutineScope.runBody(body: Function2<Any?, Any?, Any?>): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> body.invoke(this, continuation) }

suspend fun CoroutineScope.idleCoroutine() {
    runBody(IdleCoroutine(2, null))
}

/**
 * Leaves the conference group of the API manager in resultRef.element.
 */
suspend fun CoroutineScope.loadSettings(resultRef: Ref.ObjectRef<Any?>) {
    runBody(SettingsLoader(resultRef, null))
}

/**
 * Leaves the conference of the stored credentials in resultRef.element.
 */
suspend fun CoroutineScope.loadWallet(resultRef: Ref.ObjectRef<Any?>) {
    runBody(WalletLoader(resultRef, null))
}

/**
 * Asks the update manager for the update info; outdated tells whether the version is below the
 * required one.
 */
suspend fun CoroutineScope.checkUpdate(activity: BaseActivity, outdated: Ref.BooleanRef) {
    runBody(UpdateChecker(activity, outdated, null))
}

/**
 * Downloads the image at url into fragment.photo and leaves its temp file in resultRef.element.
 */
suspend fun CoroutineScope.downloadPhoto(url: String, fragment: BaseFragment<*>, resultRef: Ref.ObjectRef<Any?>, context: Context?) {
    runBody(PhotoDownloader(url, fragment, resultRef, context, null))
}
