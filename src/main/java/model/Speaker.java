package model;

/**
 * A row of the speakers grid: either the header of a speaker category or a speaker.
 */
public final class Speaker {
    public int id;
    /**
     * Id of the speaker a speaker row shows.
     */
    public int speakerId;
    public String name;
    public String subtitle;
    public String imageUrl;
    public boolean isHeader;
    /**
     * Not opened when tapped.
     */
    public boolean isHidden;
    /**
     * Colours of a header row, from its category.
     */
    public int color;
    public int textColor;
}
