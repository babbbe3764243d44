package entity;

import java.io.Serializable;

/**
 * A notification of the conference (Notification table of the session store), shown in the
 * notifications module to the user groups it is meant for.
 */
public final class Notification implements Serializable {
    public int id;
    public String title;
    public String message;
    /**
     * Publication time, epoch seconds.
     */
    public int publishAt;
    public String status;
    public String groupIds;
    /*
     * The same values under the names the notification list reads: body = message, timestamp =
     * publishAt, groups = groupIds.
     */
    public String body;
    public int timestamp;
    public String groups;

    /**
     * Copies the stored values into the fields the notification list reads under other names;
     * called once the notification is read.
     */
    public final void fillListFields() {
        this.body = this.message;
        this.timestamp = this.publishAt;
        this.groups = this.groupIds;
    }
}
