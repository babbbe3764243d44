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

    public final String getTitle() {
        return this.name;
    }

    public final String getImageUrl() {
        return this.photo;
    }
}
