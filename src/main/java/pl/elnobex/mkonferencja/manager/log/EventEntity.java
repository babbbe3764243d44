package pl.elnobex.mkonferencja.manager.log;

/**
 * One row of the Event table: a logged action under the session sessionId, created at createdAt
 * (whole seconds since the epoch).
 */
public final class EventEntity {
    public int id;
    public int sessionId;
    public int createdAt;
    public int module;
    public int eventType;
    public int eventDetail;
    public int eventId;
    public String conferenceGroup;
    public String conference;
    public String deviceCode;
    public String systemVersion;
    public String appVersion;
    public int deviceType;

    public EventEntity() {}
}
