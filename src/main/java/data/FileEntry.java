package data;

import java.io.Serializable;

/**
 * A row of the WallMessageComment table: one comment under a wall entry, keyed by id and wallId.
 */
public class FileEntry implements Serializable {
    public int id;
    public int wallId;
    public String text;
    public int createdBy;
    /**
     * Epoch seconds; stored in the updatedAt column.
     */
    public int timestamp;
    /**
     * timestamp under the column's name, as the row writer reads it (set with timestamp).
     */
    public int updatedAt;
}
