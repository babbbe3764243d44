package fragments;

import app.invitation2.TimeSlotsFragment;

/**
 * The click target handed to the meeting rows of a day's list (MeetingViewHolder): a tapped
 * card opens the meeting of the row from fragment.slotTimes (app.invitation.ViewClickListener
 * kind 0).
 */
public class ItemClickListener {
    public final TimeSlotsFragment fragment;

    public ItemClickListener(TimeSlotsFragment fragment) {
        this.fragment = fragment;
    }
}
