/*
 * Loads one static page for StaticPageFragment. Group pages first require a logged-in user. Any
 * cached copy is shown through staticPageLoader, a BannerRunnable is posted on the refresh layout,
 * and then a network fetch starts. The fetch reports to ResponseCallback(0, w) and its handle is
 * kept in firstDisposable.
 */
package app.screens

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.databinding.StaticPageBinding
import app.network.callbacks.UserService
import tasks.BannerRunnable
import app.ui2.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun refreshPagesJob(w: StaticPageFragment, pageId: Int) {
  // Throws if the fragment is detached, because this runs before any other check.
  val activity: Context = w.activity!!
  val handler: Handler = Handler(Looper.getMainLooper())
  val appContext: Context = activity.applicationContext
  MKApp.instance!!
  // group pages need a logged-in user
  if (w.isGroup && !UserService.isLoggedIn()) {
    (w.contentView as StaticPageBinding?)?.refreshLayout?.isRefreshing = false
    (w.activity as? BaseActivity)?.showLoginRequired()
    return
  }
  // A page id of zero or less stops before both the cache and the network, with the refresh
  // indicator left as it is.
  if (pageId <= 0) return
  withContext(Dispatchers.IO) {
    // staticPageLoader switches back to Main itself to render a cached copy before the fresh
    // fetch.
    staticPageLoader(w, pageId)
  }
  (w.contentView as StaticPageBinding?)?.refreshLayout?.post(
    BannerRunnable(28, w)
  )
  // Each run replaces firstDisposable with the new request handle.
  w.firstDisposable =
    ConferenceSyncManager(w.activity)
      .fetchStaticPage(
        pageId,
        w.isGroup,
        UserService.getGroupsArray(),
        ResponseCallback(0, w),
      )
}

/**
 * The launch block of refreshPagesJob (StaticPageFragment starts it for the page it shows). The
 * continuation is supplied by launch, so completion is unused.
 */
@Suppress("UNUSED_PARAMETER")
class RefreshPagesJob(
  private val fragment: StaticPageFragment,
  private val pageId: Int,
  completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    refreshPagesJob(fragment, pageId)
  }
}
