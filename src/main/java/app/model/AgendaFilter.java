package app.model;

import java.io.Serializable;

import models.CheckableOption;

/**
 * A user group that the agenda can be filtered by and that pushes can be sent to ("groups" of
 * the user JSON and of the admin push form: id and name); the admin push form's tag list reads
 * its NotificationTag rows as these too.
 */
public class AgendaFilter implements Serializable, CheckableOption {
    public int id;
    public String name;
    /**
     * Chosen in a group list: the group checklist ticks it and its rows toggle it.
     */
    public boolean selected;
    /**
     * The name under which the group checklist shows it.
     */
    public String label;

    @Override
    public final boolean getChecked() {
        return selected;
    }

    @Override
    public final void setChecked(boolean checked) {
        this.selected = checked;
    }
}
