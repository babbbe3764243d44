package app.entities;

import app.meeting.MeetingStatus;

import model.Meeting;

/**
 * One 15-minute slot of a meeting day. Its id is the slot's start time in epoch seconds; booked
 * ids, selected ids and meeting times are all compared against it.
 */
public final class TimeSlot {
    public int id;
    /**
     * False when the slot is outside the meeting hours, booked, or taken by a meeting.
     */
    public boolean available = true;
    /**
     * Outside the meeting hours of the day.
     */
    public boolean disabled;
    public boolean selected;
    /**
     * The first tap of a range being picked: the slot is marked in the list until the range ends
     * or the selection is cleared (isExpanded).
     */
    public boolean marked;
    /**
     * Status and meeting of the last meeting covering this slot, if any.
     */
    public MeetingStatus status;
    public Meeting meeting;

    public TimeSlot(int id) {
        this.id = id;
    }

    public final boolean isAvailable() {
        return this.available;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final boolean isExpanded() {
        return this.marked;
    }

    public final void setExpanded(boolean expanded) {
        this.marked = expanded;
    }
}
