package app.screens;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Refreshes the events of EventListFragment, both on a swipe and when a screen started for a
 * result returns.
 */
public final class EventListCallbacks implements ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {
    public final EventListFragment fragment;

    public EventListCallbacks(EventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        fragment.refreshEvents();
    }

    @Override
    public void onRefresh() {
        fragment.refreshEvents();
    }
}
