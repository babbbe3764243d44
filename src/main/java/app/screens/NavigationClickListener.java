/*
 * Handles clicks for several controls of a NavigationDrawerFragment, chosen by the actionId fixed
 * at construction. Code 0 opens EventSwitcherActivity with a close-enter transition. Codes 1 and 2
 * both call the fragment's onActionClick. Any other code scrolls the drawer's list to its last
 * item. Each path reads the fragment's fields at click time, so a binding or adapter replaced
 * later is picked up.
 */
package app.screens;

import pl.elnobex.mkonferencja.R;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ColorItemAdapter;
import app.databinding.ConstraintFabBinding;
import pl.elnobex.mkonferencja.activities.EventSwitcherActivity;
import pl.elnobex.mkonferencja.fragments.NavigationDrawerFragment;

public final class NavigationClickListener implements View.OnClickListener {
    public final int actionId;
    public final NavigationDrawerFragment fragment;

    public NavigationClickListener(final NavigationDrawerFragment fragment, final int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final int actionId = this.actionId;
        final NavigationDrawerFragment fragment = this.fragment;
        switch (actionId) {
            case 0:
                {
                    fragment.startActivity(new Intent(fragment.getActivity(), EventSwitcherActivity.class));
                    final Activity activity = fragment.getActivity();
                    if (activity != null) {
                        // The transition is applied only while the fragment still has an activity.
                        activity.overridePendingTransition(R.anim.close_enter, R.anim.anim_hold);
                    }
                    return;
                }
            case 1:
                {
                    fragment.onActionClick();
                    return;
                }
            case 2:
                {
                    fragment.onActionClick();
                    return;
                }
            default:
                {
                    // scrolls the list to its last item
                    final ConstraintFabBinding binding = (ConstraintFabBinding) fragment.contentView;
                    if (binding != null) {
                        final RecyclerView recyclerView = binding.recyclerView;
                        if (recyclerView != null) {
                            final ColorItemAdapter itemAdapter = fragment.itemAdapter;
                            int size;
                            if (itemAdapter != null) {
                                size = itemAdapter.items.size();
                            }
                            else {
                                size = 0;
                            }
                            // With no adapter or an empty list this gives -1; e.g. 5 items scroll
                            // to position 4.
                            size--;
                            recyclerView.scrollToPosition(size);
                        }
                    }
                    return;
                }
        }
    }
}
