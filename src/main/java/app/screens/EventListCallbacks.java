package app.screens;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * EventListFragment's swipe and picker-result callback, under the name the fragment builds it by, typed for the
 * result launcher: it hands both on to the fragment's ActivityResultHandler, which refreshes the list on a swipe and
 * offers a meeting with the participant the picker returns.
 */
public final class EventListCallbacks implements ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {
    public final ActivityResultHandler handler;

    public EventListCallbacks(EventListFragment fragment) {
        this.handler = new ActivityResultHandler(fragment);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        handler.onActivityResult(result);
    }

    @Override
    public void onRefresh() {
        handler.onRefresh();
    }
}
