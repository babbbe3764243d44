/*
 * Handles the event detail screen's own buttons: onClick reads the event the fragment holds at
 * click time, not at construction, and then either opens MapsActivity with the event's addresses
 * or dials the organiser's number through UiHelper.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import model.ConferenceInfo;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.MapsActivity;
import ui.UiHelper;

/**
 * The event screen's own buttons: 0 shows the event's addresses on the full map, 1 dials the
 * organiser's phone.
 */
public final class EventDetailClickListener implements View.OnClickListener {
    public final EventDetailFragment fragment;
    public final int kind;

    public EventDetailClickListener(EventDetailFragment eventDetailFragment, int kind) {
        this.fragment = eventDetailFragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        EventDetailFragment fragment = this.fragment;
        // Read at each click, so a listener attached before the event loaded works once it has;
        // until then clicks are ignored.
        ConferenceInfo event = fragment.event;
        if (event == null) {
            return;
        }
        switch (this.kind) {
            case 0: {
                FragmentActivity activity = fragment.getActivity();
                // Without an attached activity or without addresses the map is not opened and the
                // click does nothing.
                if (activity != null && event.addresses != null) {
                    Intent intent = new Intent(activity, MapsActivity.class);
                    intent.putExtra("addresses", event.addresses);
                    fragment.startActivity(intent);
                    activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                }
                return;
            }
            // Every kind other than 0 dials.
            default:
                UiHelper.dialPhone(fragment, event.phone);
                return;
        }
    }
}
