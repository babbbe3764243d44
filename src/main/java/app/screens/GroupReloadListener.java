/*
 * Ends a group refresh for GroupListFragment: each of the three callbacks funnels into finish,
 * which clears the fragment's pending request, stops the refresh spinner and, on success, reloads
 * the list.
 */
package app.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.GroupListBinding;
import app.model.ConferenceGroup;
import ipc.MessengerIpcClient;
import pl.elnobex.mkonferencja.manager.GroupLoadListener;

/**
 * Answer of the group list's refresh (ConferenceGroupManager.fetchGroup): the request is over, the
 * spinner stops and, when the group came, its stored events are shown again.
 */
public final class GroupReloadListener implements GroupLoadListener {
    public final int kind;
    public final GroupListFragment fragment;

    public GroupReloadListener(int kind, GroupListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onGroupLoaded(ConferenceGroup group) {
        finish(true);
    }

    @Override
    public final void onData(Object data) {
        finish(true);
    }

    /**
     * The error path still stops the spinner but leaves the shown list as it is.
     */
    @Override
    public final void onResult(MessengerIpcClient error) {
        finish(false);
    }

    public final void finish(boolean loaded) {
        GroupListFragment fragment = this.fragment;
        // Dropped first, whether or not the request succeeded.
        fragment.firstDisposable = null;
        GroupListBinding binding = (GroupListBinding) fragment.contentView;
        SwipeRefreshLayout refreshLayout = binding != null ? binding.refreshLayout : null;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // The reload is skipped when the fragment is no longer attached to an activity.
        if (loaded && fragment.getActivity() != null) {
            fragment.refreshData();
        }
    }
}
