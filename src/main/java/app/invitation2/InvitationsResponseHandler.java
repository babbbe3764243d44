/*
 * Turns the server's replies to three kinds of invitation requests into updates on an
 * InvitationsFragment, with the kind fixed by the integer type given at construction. The request
 * layer calls onResult with a failure or onData with a JSON reply, and onData passes the reply to
 * handleResponse. Types 0 and 1 hide the progress indicator, then either toast an error picked
 * from the reply's error codes or call loadInvitations. Any other type handles the list reply
 * itself: it clears pendingRequest, rebuilds the fragment's invitations list, sorts it, hands it
 * to the adapter, toggles the empty-view text and stops the pull-to-refresh spinner.
 */
package app.invitation2;

import app.sorting.ComparatorHolder;
import app.databinding.InvitationsBinding;
import app.invitation.InvitationAdapter;
import ipc.MessengerIpcClient;
import app.json.JsonUtils;
import app.meeting.InvitationStatus;
import meeting.Invitation;
import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;
import ui.UiHelper;
import model.CurrentUser;
import common.EmptyViewBinding;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.DateFormatter;

public final class InvitationsResponseHandler implements ResultCallback {
    /**
     * Selects the branch in onResult and handleResponse: 0 and 1 have their own error mapping and
     * reload on success, and every other value takes the list-parsing path.
     */
    public final int type;
    public final InvitationsFragment fragment;

    public InvitationsResponseHandler(InvitationsFragment invitationsFragment, int i) {
        this.type = i;
        this.fragment = invitationsFragment;
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        switch (this.type) {
            case 0: {
                Intrinsics.checkNotNullParameter(error, "error");
                InvitationsFragment invitationsFragment = this.fragment;
                invitationsFragment.hideProgress();
                String errorMsg;
                // The error body is read from error.appContext as a JSONObject; when it is null
                // the server_error string is shown without looking at any codes.
                JSONObject json = (JSONObject) error.appContext;
                if (json != null) {
                    // Only code 1067 has its own text (invalid_user_id); a present body carrying
                    // any other code falls back to unknown_error.
                    if (JsonUtils.hasErrorCode(json, "toString(...)", "1067", false)) {
                        errorMsg = invitationsFragment.getString(R.string.invalid_user_id);
                    } else {
                        errorMsg = invitationsFragment.getString(R.string.unknown_error);
                    }
                    Intrinsics.checkNotNull(errorMsg);
                } else {
                    errorMsg = invitationsFragment.getString(R.string.server_error);
                    Intrinsics.checkNotNull(errorMsg);
                }
                UiHelper.showToast(invitationsFragment, errorMsg, null, 6);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(error, "error");
                InvitationsFragment invitationsFragment2 = this.fragment;
                invitationsFragment2.hideProgress();
                String errorMsg2;
                JSONObject json2 = (JSONObject) error.appContext;
                if (json2 != null) {
                    // Codes 1065, 1066 and 1068 share user_end_invitation_error and are tested
                    // first, so a body carrying both 1066 and 1086 shows the shared message, not
                    // the already-started one.
                    if (!JsonUtils.hasErrorCode(json2, "toString(...)", "1065", false) && !JsonUtils.hasErrorCode(json2, "toString(...)", "1066", false) && !JsonUtils.hasErrorCode(json2, "toString(...)", "1068", false)) {
                        // 1086 maps to the already-started text and 1087 to the already-finished
                        // text; a body with none of the five codes gets unknown_error.
                        if (JsonUtils.hasErrorCode(json2, "toString(...)", "1086", false)) {
                            errorMsg2 = invitationsFragment2.getString(R.string.user_end_invitation_already_started);
                        } else if (JsonUtils.hasErrorCode(json2, "toString(...)", "1087", false)) {
                            errorMsg2 = invitationsFragment2.getString(R.string.user_end_invitation_already_finished);
                        } else {
                            errorMsg2 = invitationsFragment2.getString(R.string.unknown_error);
                        }
                    } else {
                        errorMsg2 = invitationsFragment2.getString(R.string.user_end_invitation_error);
                    }
                    Intrinsics.checkNotNull(errorMsg2);
                } else {
                    errorMsg2 = invitationsFragment2.getString(R.string.server_error);
                    Intrinsics.checkNotNull(errorMsg2);
                }
                UiHelper.showToast(invitationsFragment2, errorMsg2, null, 6);
                return;
            }
            // For the list request a failure shows no message: it only clears pendingRequest and
            // stops the spinner, leaving the current list and empty view as they were.
            default: {
                Intrinsics.checkNotNullParameter(error, "error");
                InvitationsFragment invitationsFragment3 = this.fragment;
                invitationsFragment3.pendingRequest = null;
                InvitationsBinding invitationsBinding5 = (InvitationsBinding) invitationsFragment3.binding;
                // Every binding access is null-checked, so a callback arriving while the fragment
                // has no binding changes no views.
                SwipeRefreshLayout swipeRefreshLayout2 = invitationsBinding5 != null ? invitationsBinding5.swipeRefresh : null;
                if (swipeRefreshLayout2 != null) {
                    swipeRefreshLayout2.setRefreshing(false);
                }
                return;
            }
        }
    }

    @Override
    public final void onData(Object obj) {
        // Every type treats the reply as a JSONObject; a reply of another class throws
        // ClassCastException here, while null passes on to handleResponse.
        switch (this.type) {
            case 0:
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

    /**
     * Applies a successful reply. For types 0 and 1 the body is ignored: the fragment hides its
     * progress indicator and calls loadInvitations.
     */
    public final void handleResponse(JSONObject response) {
        int i = this.type;
        InvitationsFragment invitationsFragment = this.fragment;
        switch (i) {
            case 0:
                invitationsFragment.hideProgress();
                invitationsFragment.loadInvitations();
                return;
            case 1:
                invitationsFragment.hideProgress();
                invitationsFragment.loadInvitations();
                return;
            default:
                // pendingRequest is cleared before the activity check, so it is reset even for a
                // detached fragment; after that, without an activity nothing else runs, not even
                // stopping the spinner.
                invitationsFragment.pendingRequest = null;
                if (invitationsFragment.getActivity() != null) {
                    // A null reply only reveals the empty-view text; the invitations list and the
                    // adapter keep their previous contents.
                    if (response == null) {
                        InvitationsBinding invitationsBinding = (InvitationsBinding) invitationsFragment.binding;
                        EmptyViewBinding emptyBinding;
                        View textView;
                        if (invitationsBinding != null && (emptyBinding = invitationsBinding.emptyBinding) != null) {
                            textView = (TextView) emptyBinding.text;
                        } else {
                            textView = null;
                        }
                        if (textView != null) {
                            textView.setVisibility(0);
                        }
                    } else {
                        // A missing or non-array unavailable entry becomes an empty array, so
                        // unavailableArray and, through the MatchingFragment cast, matchesJson
                        // both receive the same non-null array.
                        JSONArray unavailable = response.optJSONArray("unavailable");
                        if (unavailable == null) {
                            unavailable = new JSONArray();
                        }
                        invitationsFragment.unavailableArray = unavailable;
                        ((MatchingFragment) invitationsFragment).matchesJson = unavailable;
                        JSONArray myInvitations = response.optJSONArray("myInvitations");
                        ArrayList arrayList = invitationsFragment.invitations;
                        // The list is cleared in place, not replaced, and the adapter is later
                        // given this same list object; a reply without myInvitations therefore
                        // ends with an empty list and the empty text shown.
                        arrayList.clear();
                        if (myInvitations != null) {
                            int length = myInvitations.length();
                            for (int index = 0; index < length; index++) {
                                JSONObject object = myInvitations.optJSONObject(index);
                                Invitation invitation = new Invitation();
                                // Each entry starts as STATUS_UNKNOWN; the status is overwritten
                                // once the numeric status has been looked up below.
                                invitation.status = InvitationStatus.STATUS_UNKNOWN;
                                // optInt yields 0 for a missing key, so an entry without invited
                                // or createdBy uses user id 0.
                                int otherUserId = object.optInt("invited");
                                int createdBy = object.optInt("createdBy");
                                object.optInt("createdAt");
                                invitation.id = object.optInt("id");
                                FragmentActivity activity = invitationsFragment.getActivity();
                                // A null session or a missing current user throws
                                // NullPointerException through checkNotNull; the user is loaded
                                // again for each entry.
                                Intrinsics.checkNotNull(invitationsFragment.session);
                                CurrentUser user = UserService.loadUser();
                                Intrinsics.checkNotNull(user);
                                // when the current user was invited, the other party is the creator
                                if (user.id == otherUserId) {
                                    otherUserId = createdBy;
                                }
                                // Worked: with current user 42, an entry with invited=42 and
                                // createdBy=7 looks up name and contact for user 7, while
                                // invited=9 and createdBy=42 looks up user 9.
                                invitation.name = AppComponents.getUserName(activity, otherUserId);
                                invitation.contact = AppComponents.getContact(activity, otherUserId);
                                // The numeric status is matched against the enum ordinals by a
                                // linear scan; a missing key reads as 0 and so picks the first
                                // constant, while a number with no matching ordinal, such as -1,
                                // leaves the loop with null and becomes STATUS_UNKNOWN.
                                InvitationStatus[] values = InvitationStatus.values();
                                int statusCount = values.length;
                                int statusIndex = 0;
                                InvitationStatus invitationStatus;
                                while (true) {
                                    if (statusIndex >= statusCount) {
                                        invitationStatus = null;
                                        break;
                                    }
                                    invitationStatus = values[statusIndex];
                                    if (invitationStatus.ordinal() == object.optInt("status")) {
                                        break;
                                    }
                                    statusIndex++;
                                }
                                if (invitationStatus == null) {
                                    invitationStatus = InvitationStatus.STATUS_UNKNOWN;
                                }
                                invitation.status = invitationStatus;
                                // createdBy and ownerId both receive the creator's id, whichever
                                // side of the invitation the current user is on.
                                invitation.createdBy = createdBy;
                                invitation.ownerId = createdBy;
                                DateFormatter.formatTimestamp(object.optInt("createdAt"), DateFormatter.dateTimeFormat);
                                arrayList.add(invitation);
                            }
                        }
                        // Sorting is skipped for zero or one item; otherwise the list is reordered
                        // in place with the comparator from ComparatorHolder.
                        if (arrayList.size() > 1) {
                            CollectionsKt.sortWith(arrayList, new ComparatorHolder(22));
                        }
                        InvitationAdapter invitationAdapter = invitationsFragment.adapter;
                        if (invitationAdapter != null) {
                            // The adapter receives the fragment's own list object, not a copy,
                            // before refreshItems is called; when there is no adapter yet the
                            // parsed list stays in the fragment only.
                            invitationAdapter.items = arrayList;
                            invitationAdapter.refreshItems();
                        }
                        // messageText is passed only when there are invitations; an empty list
                        // passes null to setMessage.
                        String message = arrayList.isEmpty() ? null : invitationsFragment.messageText;
                        invitationsFragment.messageHelper.setMessage(message);
                        // Visibility 0 is View.VISIBLE and 8 is View.GONE: the empty text shows
                        // for an empty list and is hidden otherwise.
                        if (arrayList.isEmpty()) {
                            InvitationsBinding invitationsBinding2 = (InvitationsBinding) invitationsFragment.binding;
                            EmptyViewBinding emptyBinding2;
                            View textView2;
                            if (invitationsBinding2 != null && (emptyBinding2 = invitationsBinding2.emptyBinding) != null) {
                                textView2 = (TextView) emptyBinding2.text;
                            } else {
                                textView2 = null;
                            }
                            if (textView2 != null) {
                                textView2.setVisibility(0);
                            }
                        } else {
                            InvitationsBinding invitationsBinding3 = (InvitationsBinding) invitationsFragment.binding;
                            EmptyViewBinding emptyBinding3;
                            View textView3;
                            if (invitationsBinding3 != null && (emptyBinding3 = invitationsBinding3.emptyBinding) != null) {
                                textView3 = (TextView) emptyBinding3.text;
                            } else {
                                textView3 = null;
                            }
                            if (textView3 != null) {
                                textView3.setVisibility(8);
                            }
                        }
                    }
                    // The spinner is stopped after both null and parsed replies, but only while
                    // the fragment still has an activity.
                    InvitationsBinding invitationsBinding4 = (InvitationsBinding) invitationsFragment.binding;
                    SwipeRefreshLayout swipeRefreshLayout = invitationsBinding4 != null ? invitationsBinding4.swipeRefresh : null;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                return;
        }
    }
}
