package model;

import data.FileEntry;

/**
 * A comment under a wall entry, with its sync status and, once resolved from the contacts, its
 * author.
 */
public final class WallMessageComment extends FileEntry {
    /**
     * "d" deletes the comment. Not stored.
     */
    public String status;
    public Contact2 author;
}
