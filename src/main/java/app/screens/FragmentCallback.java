package app.screens;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The notification list's pull-to-refresh and the result of a screen it started: both fetch the
 * notifications again (refreshSpeakers).
 */
public final class FragmentCallback implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    public final SpeakersFragment fragment;

    public FragmentCallback(SpeakersFragment speakersFragment) {
        this.fragment = speakersFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.refreshSpeakers();
    }

    @Override
    public final void onActivityResult(Object result) {
        this.fragment.refreshSpeakers();
    }
}
