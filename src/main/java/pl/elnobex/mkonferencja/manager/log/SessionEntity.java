package pl.elnobex.mkonferencja.manager.log;

/**
 * One row of the Session table: a stretch of app use from start to end, in whole seconds since the
 * epoch. ended is set when the app goes to the background, and ended rows are uploaded and removed.
 */
public final class SessionEntity {
    public int id;
    public int start;
    public int end;
    public String conferenceGroup;
    public String conference;
    public String deviceCode;
    public String systemVersion;
    public String appVersion;
    public int deviceType;
    public boolean ended;
    public boolean sent;

    public SessionEntity() {}
}
