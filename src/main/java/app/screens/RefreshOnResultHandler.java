/*
 * Serves a SurveyListFragment both as its pull-to-refresh listener and as an activity-result
 * callback; in both cases it calls loadSurveys on that fragment.
 */
package app.screens;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshOnResultHandler implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
   public final SurveyListFragment fragment;

   public RefreshOnResultHandler(SurveyListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onRefresh() {
      SurveyResultsCompanion companion = SurveyListFragment.Companion;
      SurveyListFragment fragment = this.fragment;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // A swipe reloads without clearing, so the current items stay visible until new data
      // arrives.
      fragment.loadSurveys();
   }

   // Reloads the list when the launched screen finished with RESULT_OK.
   @Override
   public final void onActivityResult(Object value) {
      ActivityResult result = (ActivityResult) value;
      SurveyResultsCompanion companion = SurveyListFragment.Companion;
      SurveyListFragment fragment = this.fragment;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // Any other result code leaves the list as it is. Unlike onRefresh, the items are cleared
      // before the reload.
      if (result.getResultCode() == -1) {
         fragment.clearItems();
         fragment.loadSurveys();
      }
   }
}
