package app.model;

import java.io.Serializable;

/**
 * An activity (workshop, trip) of the activities module, as stored in the Activity table of the
 * activity database: time, capacity and the user's registration.
 */
public final class Attendance implements Serializable {
    public int id;
    public int categoryId;
    public String name;
    public String description;
    public String photo;
    public String video;
    public int position;
    /**
     * Start and end in epoch seconds; an end of 0 means none.
     */
    public int start;
    public int end;
    public boolean canRegister;
    public boolean hideDates;
    /**
     * Places in all (-1: no limit, a reminder only) and places taken.
     */
    public int amountLimit;
    public int usedCounter;
    /**
     * 1 when the current user is registered.
     */
    public int registered;
    /**
     * JSON array of the registered users.
     */
    public String users;
    public String status;
    /**
     * Place of the activity, 1 in mode for an online activity.
     */
    public String location;
    public int mode;
    /**
     * The user's sign-up state: allowed to sign up, and the time the schedule unlocks (epoch
     * seconds, 0 when not locked).
     */
    public boolean enabled;
    public int unlockAt;
    /**
     * Whether the registered participants are listed on the detail screen (the category's
     * showParticipants).
     */
    public boolean showParticipants;

    public final String getTitle() {
        return this.name;
    }

    public final String getImageUrl() {
        return this.photo;
    }

    public final int getStartTime() {
        return this.start;
    }

    public final int getEndTime() {
        return this.end;
    }

    public final int getCapacity() {
        return this.amountLimit;
    }

    public final int getBooked() {
        return this.usedCounter;
    }

    public final boolean getAllowed() {
        return this.canRegister;
    }

    public final boolean getVisible() {
        return this.canRegister;
    }

    public final boolean getTimeHidden() {
        return this.hideDates;
    }

    /**
     * The registered users as the JSON array the activity row stores (users).
     */
    public final String getAttendeesJson() {
        return this.users;
    }

    public final boolean getParticipantsVisible() {
        return this.showParticipants;
    }
}
