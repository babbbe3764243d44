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
     * Registrations may be cancelled, until this time (epoch seconds, 0 = no limit).
     */
    public boolean canCancel;
    public int canCancelUntil;
    public String status;
    /**
     * Whether the current user is signed up in this category, as the server sends it with the
     * category.
     */
    public boolean registered;

    /** Whether a sign-up may be cancelled (canCancel), as the detail screen reads it. */
    public final boolean getEnabled() {
        return canCancel;
    }

    /** Until when a sign-up may be cancelled (canCancelUntil), as the detail screen reads it. */
    public final int getUnlockAt() {
        return canCancelUntil;
    }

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
