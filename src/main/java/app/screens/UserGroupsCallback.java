/*
 * Handles the answer to a GroupsFragment request. On data it rebuilds the group spinner from the
 * groups stored under userGroups, not from the received object, but only while refreshEnabled is
 * set, and then clears that flag. Both paths clear firstDisposable, stop the refresh circle and
 * call refreshData, except that data arriving for a detached fragment stops right after clearing
 * firstDisposable.
 */
package app.screens;

import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.model.GroupKt;

import app.network.callbacks.ResultCallback;
import ipc.MessengerIpcClient;
import app.databinding.ConstraintSpinnerListBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.json.Json;

public final class UserGroupsCallback implements ResultCallback {
    public final GroupsFragment fragment;

    public UserGroupsCallback(GroupsFragment groupsFragment) {
        this.fragment = groupsFragment;
    }

    @Override // app.network.callbacks.ResultCallback
    public final void onData(Object obj) {
        AppCompatSpinner appCompatSpinner;
        List spinnerEntries;
        // it is not read below; the groups come from the user manager's stored text.
        JSONObject it = (JSONObject) obj;
        GroupsFragment groupsFragment = this.fragment;
        groupsFragment.firstDisposable = null;
        // A detached fragment returns here, leaving refreshEnabled set and the refresh circle as
        // it was.
        if (groupsFragment.getActivity() == null) {
            return;
        }
        // Only the first data answer after refreshEnabled is set rebuilds the spinner, since the
        // flag is cleared below either way.
        if (groupsFragment.refreshEnabled) {
            try {
                Json jsonFormat = Json.Default;
                AppConfig userManager = groupsFragment.getUserManager();
                String string = userManager != null ? userManager.readString("userGroups") : null;
                if (string == null) {
                    // No stored value decodes as an empty list.
                    string = "[]";
                }
                jsonFormat.getClass();
                // Malformed text or an unexpected shape throws and is caught, giving null entries.
                spinnerEntries = (List) jsonFormat.decodeFromString(new ArrayListSerializer(GroupKt.Companion.serializer()), string);
            } catch (Exception unused) {
                spinnerEntries = null;
            }
            groupsFragment.items = spinnerEntries;
            // Example: "[]" gives an empty list, so the spinner shows with no entries and group
            // becomes null; a decode failure hides it (8 is GONE) and also leaves group null.
            if (spinnerEntries != null) {
                ConstraintSpinnerListBinding constraintSpinnerListBinding = (ConstraintSpinnerListBinding) groupsFragment.contentView;
                View view = constraintSpinnerListBinding != null ? constraintSpinnerListBinding.spinner : null;
                if (view != null) {
                    view.setVisibility(0);
                }
                ConstraintSpinnerListBinding constraintSpinnerListBinding2 = (ConstraintSpinnerListBinding) groupsFragment.contentView;
                if (constraintSpinnerListBinding2 != null && (appCompatSpinner = constraintSpinnerListBinding2.spinner) != null) {
                    // ArrayAdapter shows each group through its toString.
                    appCompatSpinner.setAdapter(new ArrayAdapter(groupsFragment.requireContext(), android.R.layout.simple_spinner_dropdown_item, spinnerEntries));
                }
            } else {
                ConstraintSpinnerListBinding constraintSpinnerListBinding3 = (ConstraintSpinnerListBinding) groupsFragment.contentView;
                View view2 = constraintSpinnerListBinding3 != null ? constraintSpinnerListBinding3.spinner : null;
                if (view2 != null) {
                    view2.setVisibility(8);
                }
            }
            List list = groupsFragment.items;
            // group is taken from items by CollectionsKt.firstOrNull and is null whenever items is null.
            groupsFragment.group = list != null ? (GroupKt) CollectionsKt.firstOrNull(list) : null;
        }
        groupsFragment.refreshEnabled = false;
        ConstraintSpinnerListBinding constraintSpinnerListBinding4 = (ConstraintSpinnerListBinding) groupsFragment.contentView;
        SwipeRefreshLayout swipeRefreshLayout = constraintSpinnerListBinding4 != null ? constraintSpinnerListBinding4.refreshLayout : null;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The list reloads after every data answer that reaches here, with the group chosen above
        // or the one kept from before.
        groupsFragment.refreshData();
    }

    @Override // app.network.callbacks.ResultCallback
    public final void onResult(MessengerIpcClient error) {
        // A null error throws before any state changes.
        Intrinsics.checkNotNullParameter(error, "error");
        GroupsFragment groupsFragment = this.fragment;
        // The error path keeps items, group and refreshEnabled as they were and still reloads.
        groupsFragment.firstDisposable = null;
        ConstraintSpinnerListBinding constraintSpinnerListBinding = (ConstraintSpinnerListBinding) groupsFragment.contentView;
        SwipeRefreshLayout swipeRefreshLayout = constraintSpinnerListBinding != null ? constraintSpinnerListBinding.refreshLayout : null;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        groupsFragment.refreshData();
    }
}
