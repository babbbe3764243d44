package app.model;

import java.util.ArrayList;
import java.util.Date;

import entity.Room;
import entity.Speaker;
import model.AgendaSession;

/**
 * One item of the conference programme (AgendaItems table): a talk, workshop or break, with its
 * time, room, speakers, rating, questions, sign-up seats and stream. The first group of fields
 * holds what the server sends; the rest is filled when the item is read for display.
 */
public final class AgendaItem extends AgendaSession {
    public int categoryId;
    public int roomId;
    public String additionalSpeakers;
    /**
     * JSON array of AgendaItemSpeaker entries (speakerId, speakerRoleId, position, roleName).
     */
    public String agendaItemSpeakers;
    /**
     * The same JSON under the name the sync reads it by when it relinks the speakers.
     */
    public String speakersJson;
    public String title;
    public String description;
    /**
     * Start and end in epoch seconds.
     */
    public long startTs;
    public long endTs;
    public boolean ratable;
    public boolean showRate;
    public boolean askable;
    public boolean hideDates;
    public double latitude;
    public double longitude;
    public boolean highlighted;
    /**
     * Seats of the sign-up, per registration, and already taken.
     */
    public int amountLimit;
    public int amountLimitPerRegister;
    public int usedCounter;
    public boolean canRegister;
    public String participants;
    /**
     * Group ids, each in its own brackets: "[1][2]".
     */
    public String groupIds;
    public String photo;
    public boolean showHighlightedLogoList;
    public boolean showHighlightedLogoDetails;
    public int highlightedColor;
    public int stream;
    public String streamCode;
    public String streamPassword;
    public int chatRoomId;
    public String guid;
    public int rateFrom;
    public int rateTo;
    public String status;
    public int position;
    public int version;

    /**
     * Filled when the item is read for display: start and end as dates, the formatted start
     * time, the category colour, the place and the room.
     */
    public Date startDate;
    public Date endDate;
    public String timeLabel;
    public String color;
    public String location;
    public Room room;
    /**
     * Speakers (Speaker objects), their names joined with ", ", and the speaker role.
     */
    public ArrayList<Speaker> speakers;
    public String speakerNames;
    public String speakerRole;
    /**
     * The star: in the user's favourites (the AgendaFavorites table), toggled by the star button.
     */
    public boolean starred;
    /**
     * The user's own place on the item, under the names its writers use: favorite where the
     * agenda list marks the items of myAgendaItems, inMyAgenda where the registration form and
     * the other screens set it, submitted once a sign-up from the list went through.
     */
    public boolean favorite;
    public boolean inMyAgenda;
    /**
     * Free/all seats text of the sign-up.
     */
    public String slotsText;
    /**
     * Picked in the lists where items are chosen, and signed up from there.
     */
    public boolean selected;
    public boolean submitted;

    /*
     * The same data under the names the list rows and the detail screen read it by.
     */

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.speakerNames;
    }

    public final String getExtraInfo() {
        return this.speakerNames;
    }

    public final Date getStartTime() {
        return this.startDate;
    }

    public final Date getEndTime() {
        return this.endDate;
    }

    public final long getStartTimestamp() {
        return this.startTs;
    }

    public final long getEndTimestamp() {
        return this.endTs;
    }

    public final long getDurationSeconds() {
        return this.endTs - this.startTs;
    }

    public final boolean getHideTime() {
        return this.hideDates;
    }

    public final boolean getHideTimes() {
        return this.hideDates;
    }

    public final String getLiveText() {
        return this.timeLabel;
    }

    public final String getLabel() {
        return this.timeLabel;
    }

    public final String getPhotoUrl() {
        return this.photo;
    }

    public final boolean getShowPhoto() {
        return this.showHighlightedLogoList;
    }

    public final String getMapImageUrl() {
        return this.photo;
    }

    public final boolean getShowMapImage() {
        return this.showHighlightedLogoDetails;
    }

    public final boolean getColored() {
        return this.highlighted;
    }

    public final int getCustomColor() {
        return this.highlightedColor;
    }

    public final String getColorHex() {
        return this.color;
    }

    public final Room getRoom() {
        return this.room;
    }

    /**
     * Rows are grouped by room.
     */
    public final int getGroupId() {
        return this.roomId;
    }

    public final int getStreamId() {
        return this.stream;
    }

    public final String getParticipantsJson() {
        return this.participants;
    }

    public final boolean getRateEnabled() {
        return this.ratable;
    }

    public final boolean getCommentEnabled() {
        return this.showRate;
    }

    public final boolean getQuestionsEnabled() {
        return this.askable;
    }

    public final int getRateUntil() {
        return this.rateTo;
    }

    public final boolean isFavorite() {
        return this.starred;
    }

    public final void setFavorite(boolean favorite) {
        this.starred = favorite;
    }

    private boolean hasOwnPlace() {
        return this.inMyAgenda || this.favorite || this.submitted;
    }

    /**
     * Sign-up: enabled, seats in all, taken, at most per registration, and the user's own state.
     */
    public final boolean getSignUpEnabled() {
        return this.canRegister;
    }

    public final int getSeats() {
        return this.amountLimit;
    }

    public final int getTotalSeats() {
        return this.amountLimit;
    }

    public final int getMaxParticipants() {
        return this.amountLimit;
    }

    public final int getTakenSeats() {
        return this.usedCounter;
    }

    public final int getOccupiedSeats() {
        return this.usedCounter;
    }

    public final int getMaxSeats() {
        return this.amountLimitPerRegister;
    }

    public final boolean getSignedUp() {
        return hasOwnPlace();
    }

    public final boolean getHasAction() {
        return this.canRegister;
    }

    public final String getActionText() {
        return this.slotsText;
    }

    public final boolean getActionDone() {
        return hasOwnPlace();
    }

    public final int getCurrentCount() {
        return this.usedCounter;
    }

    public final int getMaxCount() {
        return this.amountLimit;
    }

    public final ArrayList<Speaker> getSpeakersObjects() {
        return this.speakers;
    }

    public final String getTimeText() {
        return this.timeLabel;
    }

    public final void setTimeText(String timeText) {
        this.timeLabel = timeText;
    }

    public final String getSeatsText() {
        return this.slotsText;
    }

    public final void setSeatsText(String seatsText) {
        this.slotsText = seatsText;
    }

    public final String getSpeakersText() {
        return this.speakerNames;
    }

    public final void setSpeakersText(String speakersText) {
        this.speakerNames = speakersText;
    }

    public final boolean isMyAgendaItem() {
        return hasOwnPlace();
    }

    public final void setMyAgendaItem(boolean myAgendaItem) {
        this.inMyAgenda = myAgendaItem;
    }

    /**
     * The chat room of the item, 0 when it has none.
     */
    public final int getChatId() {
        return this.chatRoomId;
    }
}
