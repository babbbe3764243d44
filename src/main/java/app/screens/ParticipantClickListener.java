/*
 * The row position indexes the fragment's participants list directly, so that list must stay in
 * the adapter's order. The profile screen is started from the fragment, with the participant's
 * extras and the activity's open animation.
 */
package app.screens;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.handlers.LaunchIntentExtras;
import kotlin.collections.CollectionsKt;
import model.Contact2;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.ProfileActivity;

/**
 * A tapped row of the participants list opens that participant's profile.
 */
public final class ParticipantClickListener implements AdapterView.OnItemClickListener {
    public final ParticipantsFragment fragment;
    public final int kind;

    public ParticipantClickListener(ParticipantsFragment participantsFragment, int kind) {
        this.fragment = participantsFragment;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ParticipantsFragment fragment = this.fragment;
        ArrayList participants = fragment.participants;
        // getOrNull gives null for a position past the list's end, and the list itself may not be
        // loaded yet; either way the tap does nothing.
        Contact2 participant = participants != null ? (Contact2) CollectionsKt.getOrNull(participants, position) : null;
        FragmentActivity activity = fragment.getActivity();
        if (participant != null && activity != null) {
            Intent intent = new Intent(activity, ProfileActivity.class);
            new LaunchIntentExtras(participant, 0).applyTo(intent);
            fragment.startActivity(intent);
            // This runs after startActivity so that the open animation replaces the default
            // transition.
            activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
        }
    }
}
