package entity;

import java.io.Serializable;

/**
 * A category of speakers (SpeakerCategory table of the session store).
 */
public final class SpeakerCategory implements Serializable {
    public int id;
    public String name;
    public int position;
    public String status;
    /**
     * Colours as text ("#rrggbb"), and parsed when the categories are loaded for display.
     */
    public String colorHex;
    public String textColorHex;
    public int color;
    public int textColor;
}
