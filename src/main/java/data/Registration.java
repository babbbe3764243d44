package data;

import java.io.Serializable;

/**
 * A category of activities (ActivityCategory table of the activity database).
 */
public final class Registration implements Serializable {
    public int id;
    public String name;
    public int position;
    public String photo;
    public boolean showParticipants;
    /**
     * Registrations may be cancelled, until this time (epoch seconds).
     */
    public boolean canCancel;
    public int canCancelUntil;
    public String status;
    /**
     * The current user's state in this category, as the server sends it with the category: whether
     * the user is signed up, whether sign-up is open to the user, and when the user's schedule
     * unlocks (epoch seconds, 0 = not locked).
     */
    public boolean registered;
    public boolean enabled;
    public int unlockAt;

    /** Whether the detail screen lists the participants (showParticipants). */
    public final boolean getParticipantsVisible() {
        return showParticipants;
    }

    public final String getTitle() {
        return this.name;
    }

    public final String getImageUrl() {
        return this.photo;
    }
}
