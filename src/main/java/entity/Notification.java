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
}
