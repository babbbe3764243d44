package entity;

import java.io.Serializable;

/**
 * A type (section) of partners, e.g. sponsors or exhibitors (PartnerType table).
 */
public final class PartnerType implements Serializable {
    public int id;
    public String name;
    public int position;
    /**
     * Partners of the type are shown as a grid with this many columns.
     */
    public int grid;
    public int priority;
    public String status;
}
