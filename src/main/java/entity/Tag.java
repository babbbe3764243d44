package entity;

import java.io.Serializable;

/**
 * A participant tag (Tag table of the session store); its name always starts with "#".
 */
public final class Tag implements Serializable {
    public int id;
    public String name;
    /**
     * 1 when users may give themselves the tag.
     */
    public int assignable;
    public String status;
    /**
     * Chosen in the tag lists.
     */
    public boolean selected;
}
