package app.invitation2;

import fragments.ItemClickListener;

/**
 * TimeSlotsFragment's listener for the rows of its meeting list; SlotsAdapter hands it to each
 * MeetingViewHolder.
 */
public final class SlotsChangeListener extends ItemClickListener {

    public SlotsChangeListener(TimeSlotsFragment fragment) {
        super(fragment);
    }
}
