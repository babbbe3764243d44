package data;

import java.io.Serializable;

import app.model.EventEntry;

/**
 * A row of the WallMessageComment table: one comment under a wall entry, keyed by id and wallId.
 * Its timestamp (epoch seconds, stored in the updatedAt column) is the EventEntry's, so the comment
 * list shows the comment itself.
 */
public class FileEntry extends EventEntry implements Serializable {
    public int id;
    public int wallId;
    public String text;
    public int createdBy;
    /**
     * timestamp under the column's name, as the row writer reads it (set with timestamp).
     */
    public int updatedAt;
}
