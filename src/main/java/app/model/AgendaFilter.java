package app.model;

import java.io.Serializable;

/**
 * A user group that the agenda can be filtered by and that pushes can be sent to ("groups" of
 * the user JSON and of the admin push form: id and name).
 */
public final class AgendaFilter implements Serializable {
    public int id;
    public String name;
    /**
     * Chosen in a group list.
     */
    public boolean selected;
}
