package entity;

import java.io.Serializable;

/**
 * A category of agenda items (AgendaCategory table), offered as a filter of the agenda.
 */
public final class AgendaCategory implements Serializable {
    public int id;
    public String name;
    public int position;
    public String status;
    /**
     * Stored exactly as received.
     */
    public String color;
    /**
     * Always starts with "#" when set.
     */
    public String textColor;
    /**
     * Checked in the agenda filter list (AgendaCategories.filter): the agenda lists the items of
     * checked categories only.
     */
    public boolean filter;
}
