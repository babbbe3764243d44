package app.model;

import model.Contact2;

/**
 * An entry of a participant's event list: what happened, when (epoch seconds), who did it and
 * whose entry it is.
 */
public final class EventEntry {
    public String title;
    public int timestamp;
    public Contact2 contact;
    public Integer ownerId;
}
