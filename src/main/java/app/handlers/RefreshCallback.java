package app.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONObject;

import app.databinding.GroupListBinding;
import app.screens.GroupListFragment;
import json.JsonUtils;
import l5.Intrinsics;
import model.ConferenceGroup;
import network.ApiError;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.GroupLoadListener;

/**
 * Kind 0 takes a target of the y7 types; any other kind takes a GroupListFragment. For the
 * fragment, error, group-loaded and success all clear firstDisposable and stop the refresh
 * spinner. Only success calls refreshData first.
 */
public final class RefreshCallback implements GroupLoadListener {
    // Selects which response handling this instance performs.
    public final int kind;
    public final Object target;

    public RefreshCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onError(ApiError error) {
        switch (this.kind) {
            case 0: {
                Intrinsics.k(error, "error");
                // Error and group-loaded take the identical path here. Only onSuccess hands the
                // response on, after saving the privacy policy.
                Object pendingResult = (y7.n_2) this.target;
                ((y7.e0_2) pendingResult).c(null);
                return;
            }
            default: {
                Intrinsics.k(error, "error");
                    GroupListFragment groupList = (GroupListFragment) this.target;
                    groupList.firstDisposable = null;

                    // contentView may be null. In that case only firstDisposable is cleared.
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
        switch (this.kind) {
            case 0: {
                Object pendingResult = (y7.n_2) this.target;
                ((y7.e0_2) pendingResult).c(null);
                return;
            }
            default: {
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
                    String string = null;
                    Object pendingResult = (y7.n_2) this.target;
                    MKApp.Companion.getClass();
                    MKApp app = MKApp.instance;
                    Intrinsics.h(app);
                    // With no settings nothing is saved, but the response is still forwarded.
                    AppConfig userManager = app.getSettings();
                    if (userManager != null) {
                        if (response != null) {
                            JSONObject group = response.optJSONObject("conference_group");
                            if (group != null) {
                                String policy = JsonUtils.optString("privacy_policy", group);
                                string = policy;
                            }
                        }

                        // A null response, or one without conference_group, passes null here.
                        userManager.saveString("PrivacyPolicy", string);
                    }

                    ((y7.o_2) pendingResult).R(response);
                    return;
                }
            default: {
                    GroupListFragment groupList = (GroupListFragment) this.target;
                    // refreshData runs before the spinner is stopped.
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

}
