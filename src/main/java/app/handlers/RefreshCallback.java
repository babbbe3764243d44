/*
 * Receives group-loading results through GroupLoadListener and sends each one, by kind, either to
 * a pending deferred result or to a group list screen. onData and onResult forward to onSuccess
 * and onError, and onSuccess forwards to handleResponse, so every successful reply ends in
 * handleResponse. For the deferred, a success first saves the privacy policy text from the
 * response to the app settings and only then completes the deferred with the response. A caller
 * awaiting it therefore finds the setting already written. The target is cast on every call, so
 * its runtime type must match the kind given to the constructor.
 */
package app.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONObject;

import app.databinding.GroupListBinding;
import app.screens.GroupListFragment;
import app.json.JsonUtils;
import kotlin.jvm.internal.Intrinsics;
import app.model.ConferenceGroup;
import ipc.MessengerIpcClient;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.GroupLoadListener;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Job;

/**
 * Kind 0 takes a CompletableDeferred target; any other kind takes a GroupListFragment. For the
 * fragment, error, group-loaded and success all clear firstDisposable and stop the refresh
 * spinner. Only success calls refreshData first.
 */
public final class RefreshCallback implements GroupLoadListener {
    // Selects which response handling this instance performs.
    public final int kind;
    /**
     * Either a CompletableDeferred or a GroupListFragment, depending on kind. A mismatch surfaces
     * as a ClassCastException at the first callback, not at construction.
     */
    public final Object target;

    public RefreshCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onError(MessengerIpcClient error) {
        // Both branches reject a null error through the Kotlin null check before the target is
        // touched.
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(error, "error");
                // Cancels with no cause, so a coroutine awaiting this deferred gets a cancellation
                // instead of a value.
                Object pendingResult = (CompletableDeferred) this.target;
                ((Job) pendingResult).cancel(null);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(error, "error");
                    GroupListFragment groupList = (GroupListFragment) this.target;
                    // Reset before the view lookup, so it happens even when the fragment has no
                    // view binding.
                    groupList.firstDisposable = null;

                    // contentView may be null. In that case swipeRefreshLayout stays null and
                    // setRefreshing is skipped instead of throwing.
                    GroupListBinding groupListBinding = (GroupListBinding) groupList.contentView;
                    SwipeRefreshLayout swipeRefreshLayout;
                    if (groupListBinding != null) {
                        swipeRefreshLayout = groupListBinding.refreshLayout;
                    } else {
                        swipeRefreshLayout = null;
                    }
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    return;
                }
        }
    }

    @Override
    public final void onGroupLoaded(ConferenceGroup group) {
        // Unlike onError there is no null check here, and the group argument is never read; only
        // the target reacts.
        switch (this.kind) {
            case 0: {
                // A group-loaded callback also ends the wait without a value, exactly as an error
                // does.
                Object pendingResult = (CompletableDeferred) this.target;
                ((Job) pendingResult).cancel(null);
                return;
            }
            default: {
                    // Same cleanup as onError: firstDisposable is cleared, and the spinner stops
                    // if a binding exists.
                    GroupListFragment groupList = (GroupListFragment) this.target;
                    groupList.firstDisposable = null;

                    GroupListBinding groupListBinding = (GroupListBinding) groupList.contentView;
                    SwipeRefreshLayout swipeRefreshLayout;
                    if (groupListBinding != null) {
                        swipeRefreshLayout = groupListBinding.refreshLayout;
                    } else {
                        swipeRefreshLayout = null;
                    }
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    return;
                }
        }
    }

    @Override
    public final void onSuccess(Object jsonObject) {
        // Both branches do the same cast and call; the kind split happens inside handleResponse. A
        // null reply passes the cast and reaches handleResponse as null.
        switch (this.kind) {
            case 0: {
                this.handleResponse((JSONObject) jsonObject);
                return;
            }
            default: {
                this.handleResponse((JSONObject) jsonObject);
                return;
            }
        }
    }

    public final void handleResponse(JSONObject response) {
        switch (this.kind) {
            case 0: {
                    // Stays null unless the response has a conference_group object. In that case
                    // it takes that object's privacy_policy value.
                    String string = null;
                    Object pendingResult = (CompletableDeferred) this.target;
                    MKApp.Companion.getClass();
                    // The application instance is asserted non-null, so a call before it exists
                    // throws NullPointerException.
                    MKApp app = MKApp.instance;
                    Intrinsics.checkNotNull(app);
                    AppConfig userManager = app.getSettings();
                    if (userManager != null) {
                        if (response != null) {
                            JSONObject group = response.optJSONObject("conference_group");
                            if (group != null) {
                                String policy = JsonUtils.optString("privacy_policy", group);
                                string = policy;
                            }
                        }

                        // Runs even when string is null. For example, a response without
                        // conference_group passes null under PrivacyPolicy. Without settings
                        // nothing is saved, but the deferred below is still completed.
                        userManager.saveString("PrivacyPolicy", string);
                    }

                    ((CompletableDeferred) pendingResult).complete(response);
                    return;
                }
            default: {
                    GroupListFragment groupList = (GroupListFragment) this.target;
                    // Runs while firstDisposable still holds its value; the reset and spinner stop
                    // follow.
                    groupList.refreshData();
                    groupList.firstDisposable = null;

                    GroupListBinding groupListBinding = (GroupListBinding) groupList.contentView;
                    SwipeRefreshLayout swipeRefreshLayout;
                    if (groupListBinding != null) {
                        swipeRefreshLayout = groupListBinding.refreshLayout;
                    } else {
                        swipeRefreshLayout = null;
                    }
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    return;
                }
        }
    }


    /**
     * The reply of the request as ResultCallback hands it on: a success as onSuccess.
     */
    @Override
    public final void onData(Object data) {
        onSuccess(data);
    }

    /**
     * A failed request as ResultCallback hands it on: as onError.
     */
    @Override
    public final void onResult(MessengerIpcClient error) {
        onError(error);
    }
}
