package entity;

import java.io.Serializable;

/**
 * A room of the venue where agenda items take place (Room table of the session store).
 */
public final class Room implements Serializable {
    public int id;
    public String name;
    /**
     * Colours ("#rrggbb") of the room's header in the agenda.
     */
    public String color;
    public String textColor;
    public int position;
    public String status;

    public final String getName() {
        return this.name;
    }

    public final String getColorHex() {
        return this.color;
    }

    public final String getTextColorHex() {
        return this.textColor;
    }
}
