/*
 * Routes network results to an EventListFragment, using a mode fixed at construction to pick one
 * of three behaviors. onResult forwards to onError and onData forwards to onResponse. In every
 * mode, onResponse casts the payload to JSONObject and passes it to handleResponse. Mode 0 closes
 * the dialog and then either updates the list or shows a message. Mode 1 reloads meetings and
 * refreshes the adapter, the empty view, the search query and the spinner. Any other mode closes
 * the dialog and reports through a message or snackbar.
 */
package app.screens;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

import app.adapters.ContactAdapter;
import app.databinding.EventListBinding;
import app.json.JsonUtils;
import app.network.callbacks.ResultCallback;
import app.serial.AppUtils;
import app.meeting.MeetingRepository;
import ui.UiHelper;
import ipc.MessengerIpcClient;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshCallback implements ResultCallback {
    public final EventListFragment fragment;
    /**
     * Any value other than 0 or 1 takes the default branch in both onError and handleResponse.
     */
    public final int mode;

    public RefreshCallback(EventListFragment eventListFragment, int i) {
        this.mode = i;
        this.fragment = eventListFragment;
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        onError(error);
    }

    @Override
    public final void onData(Object data) {
        onResponse(data);
    }

    @Override
    public final void onError(MessengerIpcClient error) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(error, "error");
                this.fragment.dismissDialog();
                // When the error carries a response body in appContext, one message is shown;
                // without a body, a different message is shown. Both appear after the dialog
                // closes.
                if (((JSONObject) error.appContext) != null) {
                    EventListFragment eventListFragment = this.fragment;
                    String string = eventListFragment.getString(2131951925);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    UiHelper.showMessage(eventListFragment, string, null, null, 14);
                    return;
                }
                EventListFragment eventListFragment2 = this.fragment;
                String string2 = eventListFragment2.getString(2131951959);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                UiHelper.showMessage(eventListFragment2, string2, null, null, 14);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(error, "error");
                // Views are changed only while the fragment is attached to an activity.
                if (this.fragment.getActivity() != null) {
                    // An empty list shows the empty view; for example, 3 cached meetings keep it
                    // hidden even though the refresh failed.
                    int sizeOrZero = AppUtils.sizeOrZero(this.fragment.meetings);
                    View view = null;
                    if (sizeOrZero == 0) {
                        EventListBinding eventListBinding = (EventListBinding) this.fragment.contentView;
                        View view2 = eventListBinding != null ? eventListBinding.emptyView : null;
                        if (view2 != null) {
                            view2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        EventListBinding eventListBinding2 = (EventListBinding) this.fragment.contentView;
                        View view3 = eventListBinding2 != null ? eventListBinding2.emptyView : null;
                        if (view3 != null) {
                            view3.setVisibility(View.GONE);
                        }
                    }
                    EventListBinding eventListBinding3 = (EventListBinding) this.fragment.contentView;
                    if (eventListBinding3 != null) {
                        view = eventListBinding3.refreshLayout;
                    }
                    if (view != null) {
                        ((SwipeRefreshLayout) view).setRefreshing(false);
                        return;
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(error, "error");
                this.fragment.dismissDialog();
                JSONObject jSONObject = (JSONObject) error.appContext;
                View view4 = null;
                // Only a body whose text contains "1022" gets the second snackbar text; a missing
                // body or any other content gets the first.
                if (jSONObject == null || !JsonUtils.containsText(jSONObject, "toString(...)", "1022", false)) {
                    EventListFragment eventListFragment3 = this.fragment;
                    String string3 = eventListFragment3.getString(2131951959);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    EventListBinding eventListBinding4 = (EventListBinding) this.fragment.contentView;
                    if (eventListBinding4 != null) {
                        view4 = eventListBinding4.rootLayout;
                    }
                    UiHelper.showSnackbar(eventListFragment3, string3, view4, 2);
                    return;
                }
                EventListFragment eventListFragment4 = this.fragment;
                String string4 = eventListFragment4.getString(2131951701);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                EventListBinding eventListBinding5 = (EventListBinding) this.fragment.contentView;
                if (eventListBinding5 != null) {
                    view4 = eventListBinding5.rootLayout;
                }
                UiHelper.showSnackbar(eventListFragment4, string4, view4, 2);
                return;
        }
    }

    @Override
    public final void onResponse(Object obj) {
        switch (this.mode) {
            case 0:
                // Every mode casts the payload to JSONObject, so a payload of another type fails
                // here with ClassCastException.
                handleResponse((JSONObject) obj);
                return;
            case 1:
                handleResponse((JSONObject) obj);
                return;
            default:
                handleResponse((JSONObject) obj);
                return;
        }
    }

    public final void handleResponse(JSONObject jSONObject) {
        switch (this.mode) {
            case 0:
                this.fragment.dismissDialog();
                // The dialog closes before updateList runs.
                this.fragment.updateList();
                return;
            case 1:
                // A detached fragment ignores the response entirely.
                if (this.fragment.getActivity() != null) {
                    EventListFragment eventListFragment = this.fragment;
                    MeetingRepository meetingRepository = eventListFragment.getRepository();
                    ArrayList meetings;
                    if (meetingRepository != null) {
                        meetings = meetingRepository.loadAll();
                    } else {
                        meetings = null;
                    }
                    eventListFragment.meetings = meetings;
                    // The card clicks, the delete step and the vCard export read the same list under their own names.
                    eventListFragment.cards = eventListFragment.items = eventListFragment.participants = meetings;
                    // Throws NullPointerException when there is no repository, after null has
                    // already been stored in every alias.
                    Intrinsics.checkNotNull(meetings);
                    if (meetings.size() == 0) {
                        EventListBinding eventListBinding = (EventListBinding) this.fragment.contentView;
                        View emptyView = eventListBinding != null ? eventListBinding.emptyView : null;
                        if (emptyView != null) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        EventListBinding eventListBinding2 = (EventListBinding) this.fragment.contentView;
                        View emptyView2 = eventListBinding2 != null ? eventListBinding2.emptyView : null;
                        if (emptyView2 != null) {
                            emptyView2.setVisibility(View.GONE);
                        }
                    }
                    ContactAdapter contactAdapter = this.fragment.adapter;
                    if (contactAdapter != null) {
                        // The adapter's contacts field is pointed at the fragment's meetings list,
                        // and notifyChanged redraws the rows.
                        contactAdapter.contacts = this.fragment.meetings;
                        contactAdapter.notifyChanged();
                    }
                    Collection collection = this.fragment.meetings;
                    // The saved filterKey is applied again only when there are meetings; an empty
                    // or null list clears the query by passing null.
                    String str = (collection == null || collection.isEmpty()) ? null : this.fragment.filterKey;
                    this.fragment.searchHelper.setQuery(str);
                    EventListBinding eventListBinding3 = (EventListBinding) this.fragment.contentView;
                    SwipeRefreshLayout swipeRefreshLayout = eventListBinding3 != null ? eventListBinding3.refreshLayout : null;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    return;
                }
                return;
            default:
                EventListFragment eventListFragment3 = this.fragment;
                String string = eventListFragment3.getString(2131951704);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                EventListBinding eventListBinding4 = (EventListBinding) this.fragment.contentView;
                // Here the message is shown before the dialog is dismissed, the opposite order
                // from modes 0 and 1.
                UiHelper.showMessage(eventListFragment3, string, null, eventListBinding4 != null ? eventListBinding4.rootLayout : null, 6);
                this.fragment.dismissDialog();
                return;
        }
    }
}
