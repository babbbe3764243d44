package model;

/**
 * A business card exchanged between participants (BusinessCard table of the meeting database).
 */
public final class BusinessCard extends Contact2 {
    /**
     * The participant the card belongs to.
     */
    public int participantId;
    /**
     * Chosen in the card list, and the choice before the list was opened.
     */
    public boolean selected;
    public boolean lastSelected;

    public final int getOwnerId() {
        return this.participantId;
    }
}
