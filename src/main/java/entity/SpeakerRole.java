package entity;

import java.io.Serializable;

/**
 * The role a speaker has in an agenda item, e.g. moderator (SpeakerRole table).
 */
public final class SpeakerRole implements Serializable {
    public final String name;
    public final int id;
    public final String status;

    public SpeakerRole(String name, int id, String status) {
        this.name = name;
        this.id = id;
        this.status = status;
    }
}
