/*
 * One instance serves as both the swipe-refresh listener and the activity-result callback of the
 * same RssFeedFragment, routing both into its refreshFeeds.
 */
package app.screens;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import kotlin.jvm.internal.Intrinsics;

/**
 * onRefresh refreshes the feeds unconditionally. onActivityResult refreshes them only when the news
 * form reports a change (result code 101).
 */
public final class NavigationCallbacks implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
   public final RssFeedFragment owner;

   public NavigationCallbacks(RssFeedFragment owner) {
      this.owner = owner;
   }

   public final void onRefresh() {
      RssFeedFragment owner = this.owner;
      Intrinsics.checkNotNullParameter(owner, "this$0");
      owner.refreshFeeds();
   }

   public final void onActivityResult(Object result) {
      // The result arrives untyped; anything other than an ActivityResult makes this cast throw.
      ActivityResult activityResult = (ActivityResult)result;
      RssFeedFragment owner = this.owner;
      Intrinsics.checkNotNullParameter(owner, "this$0");
      if (activityResult.getResultCode() == 101) {
         owner.refreshFeeds();
      }
   }
}
