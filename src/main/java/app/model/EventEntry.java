package app.model;

import model.Contact2;

/**
 * A row of a wall message's comment list as its adapter reads it: the text, when (epoch seconds),
 * who wrote it and the writer's id. A stored comment (FileEntry, WallMessageComment) is one.
 */
public class EventEntry {
    public String title;
    public int timestamp;
    public Contact2 contact;
    public Integer ownerId;
}
