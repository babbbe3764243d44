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
    /**
     * The partners of the type, as the search lists read them (filled when the type is read with its partners).
     */
    public java.util.ArrayList<Partner> partners = new java.util.ArrayList<>();

    /**
     * The type's name, shown as the heading of its partners.
     */
    public final String getTitle() {
        return name;
    }
}
