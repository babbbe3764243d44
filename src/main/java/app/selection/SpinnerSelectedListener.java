/*
 * Handles a spinner pick by storing the GroupKt at the picked position of the GroupsFragment's
 * items and asking the fragment to refreshData. owner is cast to GroupsFragment whatever kind
 * holds.
 */
package app.selection;

import android.view.View;
import android.widget.AdapterView;

import app.screens.GroupsFragment;

import pl.elnobex.mkonferencja.model.GroupKt;

/**
 * Spinner listener; kind 3 is the group picker of the groups ranking: the picked group's
 * participants are loaded and shown.
 */
public final class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object owner;

    public SpinnerSelectedListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        GroupsFragment fragment = (GroupsFragment) this.owner;
        // A null list or an out-of-range position, such as -1, leaves the current group unchanged
        // and triggers no reload.
        if (fragment.items == null || position < 0 || position >= fragment.items.size()) {
            return;
        }
        // The group is stored before refreshData so the reload uses the new pick.
        fragment.group = (GroupKt) fragment.items.get(position);
        fragment.refreshData();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
