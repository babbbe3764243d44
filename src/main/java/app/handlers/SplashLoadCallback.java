/*
 * Group-loading callback with two modes, fixed by the constructor used. Mode 0 serves the splash
 * screen: data launches the route task, a loaded group is made active and a task is posted after a
 * 500 ms delay, and an error shows a retry or unavailable dialog. Mode 1 counts finished group
 * requests through a shared one-element int array. Once the count reaches the number of groups
 * requested, it broadcasts ACTION_REFRESH_GROUPS; mode 1 ignores the other events.
 */
package app.handlers;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

import kotlinx.coroutines.BuildersKt;
import ipc.MessengerIpcClient;
import androidx.lifecycle.LifecycleOwnerKt;
import app.messaging.TaskRunnable;
import app.model.ConferenceGroup;
import app.json.JsonUtils;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;
import pl.elnobex.mkonferencja.manager.GroupLoadListener;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class SplashLoadCallback implements GroupLoadListener {
    /**
     * Holds the group id string in mode 0 and the list of groups to fetch in mode 1; target holds
     * the splash activity or the counter array to match.
     */
    public final Serializable data;
    public final int mode;
    public final ConferenceGroupManager manager;
    public final Object target;

    public SplashLoadCallback(SplashActivity target, String data, ConferenceGroupManager manager) {
        this.mode = 0;
        this.target = target;
        this.data = data;
        this.manager = manager;
    }

    @Override
    public final void onGroupLoaded(ConferenceGroup group) {
        switch (this.mode) {
            case 0:
                String groupId = (String) this.data;
                this.manager.setActiveGroup(groupId);
                SplashActivity target = (SplashActivity) this.target;
                // The loaded group is handed to the task, which runs on the activity's delay
                // handler 500 ms after the group id is made active.
                target.delayHandler.postDelayed(new TaskRunnable(target, 9, group), 500L);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onData(Object obj) {
        switch (this.mode) {
            case 0:
                handleGroupsResponse((JSONObject) obj);
                return;
            default:
                handleGroupsResponse((JSONObject) obj);
                return;
        }
    }

    public final void handleGroupsResponse(JSONObject json) {
        int mode = this.mode;
        Serializable serializable = this.data;
        Object obj = this.target;
        switch (mode) {
            case 0:
                SplashActivity target = (SplashActivity) obj;
                String groupId = (String) serializable;
                // Launching in the activity's lifecycle scope ties the route task to the splash
                // screen, so the task is cancelled if that screen is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(target), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashRouteTask(target, groupId, null));
                return;
            default:
                // Counts finished group requests; refreshes once all of them have answered
                int[] countRef = (int[]) obj;
                countRef[0] = countRef[0] + 1;
                // With three groups requested, the broadcast fires on the third response. Because
                // the test is >=, an empty list fires it on the first response.
                if (countRef[0] >= ((ArrayList) serializable).size()) {
                    Intent intent = new Intent("ACTION_REFRESH_GROUPS");
                    LocalBroadcastManager.getInstance(this.manager.context).sendBroadcast(intent);
                    return;
                }
                return;
        }
    }

    /**
     * countRef must be shared by every callback of one batch and start at 0; a higher start value
     * makes the broadcast come early.
     */
    public SplashLoadCallback(ConferenceGroupManager manager, int[] countRef, ArrayList groupsToFetch) {
        this.mode = 1;
        this.manager = manager;
        this.target = countRef;
        this.data = groupsToFetch;
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        switch (this.mode) {
            case 0:
                JSONObject json = (JSONObject) error.appContext;
                Object obj = this.target;
                // An error body containing "901" leads to the retry dialog for this group id; any
                // other body, or none, shows the unavailable dialog.
                if (json != null && JsonUtils.containsText(json, "toString(...)", "901", false)) {
                    SplashActivity.showRetryDialog((SplashActivity) obj, (String) this.data);
                    return;
                } else {
                    SplashActivity.showUnavailableDialog((SplashActivity) obj);
                    return;
                }
            default:
                return;
        }
    }
}
