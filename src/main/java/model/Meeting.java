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
    /*
     * The same values under the names other screens read: start and end = startTime and endTime
     * (the table's columns), senderId and ownerId = createdBy, receiverId and participantId =
     * invited, topic = description. See fillListFields.
     */
    public int start;
    public int end;
    public int senderId;
    public int receiverId;
    public int ownerId;
    public int participantId;
    public String topic;
    /*
     * And under the names the meeting preview and time slot screens read: organizerId and userId
     * = createdBy, name = description.
     */
    public int organizerId;
    public int userId;
    public String name;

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

    /**
     * Copies startTime, endTime, createdBy, invited and description into the fields read under
     * other names; called when the meeting is read, parsed or saved.
     */
    public final void fillListFields() {
        this.start = this.startTime;
        this.end = this.endTime;
        this.senderId = this.createdBy;
        this.ownerId = this.createdBy;
        this.receiverId = this.invited;
        this.participantId = this.invited;
        this.topic = this.description;
        this.organizerId = this.createdBy;
        this.userId = this.createdBy;
        this.name = this.description;
    }

    /**
     * The code of the meeting's video call room, its meetingToken.
     */
    public final String getMeetingCode() {
        return this.meetingToken;
    }
}
