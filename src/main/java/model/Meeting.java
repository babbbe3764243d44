package model;

import java.io.Serializable;

import app.meeting.MeetingStatus;
import entity.MeetingPlace;

/**
 * A B2B meeting between the participant who proposed it (createdBy) and the one invited, at a
 * place and time of the meeting days (Meeting table of the meeting database).
 */
public final class Meeting implements Serializable {
    public int id;
    /**
     * Start and end, epoch seconds (start and end columns).
     */
    public int startTime;
    public int endTime;
    /**
     * Topic of the meeting.
     */
    public String description;
    public int createdBy;
    public int invited;
    public int placeId;
    public MeetingStatus status;
    /**
     * Participant whose answer the meeting waits for.
     */
    public int awaitsFrom;
    /**
     * Token of the video call of the meeting, if any.
     */
    public String meetingToken;
    /**
     * Sync status; "d" deletes the meeting. Not stored.
     */
    public String serverStatus;
    /**
     * Loaded with the meeting: its place, the other participant, and the chat room of the
     * meeting.
     */
    public MeetingPlace place;
    public Contact2 participant;
    public int roomId;

    public final String getTitle() {
        return this.description;
    }

    public final String getName() {
        return this.description;
    }

    public final int getOwnerId() {
        return this.createdBy;
    }

    /**
     * Name of the place, "" when none.
     */
    public final String getSubtitle() {
        MeetingPlace meetingPlace = this.place;
        return meetingPlace != null && meetingPlace.name != null ? meetingPlace.name : "";
    }

    public final String getProfileImageUrl() {
        MeetingPlace meetingPlace = this.place;
        return meetingPlace != null ? meetingPlace.photo : null;
    }

    /**
     * Set when the meeting has a video call.
     */
    public final String getJoinUrl() {
        return this.meetingToken;
    }

    public final boolean isFinished() {
        return this.endTime > 0 && this.endTime * 1000L < System.currentTimeMillis();
    }
}
