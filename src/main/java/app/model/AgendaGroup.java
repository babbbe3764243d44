package app.model;

import java.util.ArrayList;
import java.util.Date;

/**
 * One day page of the agenda: the items that start on that day.
 */
public final class AgendaGroup {
    /**
     * Start of the day, and the same in epoch seconds.
     */
    public Date date;
    public int startSeconds;
    public ArrayList items;
    /**
     * Stable id of the page; a new value makes the pager rebuild the page.
     */
    public long groupId;

    public final int getTime() {
        return (int) this.groupId;
    }

    public final void setTime(int time) {
        this.groupId = time;
    }
}
