package app.screens;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The survey list's pull-to-refresh, row and activity-result callbacks: the same handling as
 * RefreshOnResultHandler (the surveys are fetched again; a screen that finished with RESULT_OK
 * also reloads the list).
 */
public final class SurveyListCallbacks implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    public final RefreshOnResultHandler handler;

    public SurveyListCallbacks(SurveyListFragment surveyListFragment) {
        this.handler = new RefreshOnResultHandler(surveyListFragment);
    }

    @Override
    public final void onRefresh() {
        this.handler.onRefresh();
    }

    @Override
    public final void onActivityResult(Object value) {
        this.handler.onActivityResult(value);
    }
}
