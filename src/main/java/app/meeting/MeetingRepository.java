package app.meeting;

import android.content.Context;
import android.database.Cursor;

import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;
import app.serial.AppUtils;

import config.ConfigValue;

import entity.Speaker;

import ipc.MessengerIpcClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import model.BusinessCard;
import model.CurrentUser;
import model.Meeting;

import network.Call;

import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.ResponseStatus;
import pl.elnobex.mkonferencja.model.TimeSlotsResponse;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.manager.MultiRequestCallback;

/**
 * The B2B meetings of one conference (MKApp.localStore, rebuilt when the slug changes): meetings,
 * places and business cards are synced from the server into the conference's meeting database
 * (meeting_<slug>), meetings are proposed, changed, accepted, rejected, cancelled and removed, the
 * user's blocked time slots are saved, business cards are requested, and the hotel room-mate
 * invitations are listed, sent and answered. Every request reports to its ResultCallback on the
 * main thread; a failed response goes through ApiManager.handleResponse with a task that repeats
 * it.
 */
public class MeetingRepository extends ApiManager {
    /**
     * Version of the meeting database schema; MeetingDatabase.onUpgrade steps up to it.
     */
    public static final int DATABASE_VERSION = 6;

    public final String slug;
    public final MeetingDatabase database;
    /**
     * The same database, under the name MKApp closes it by.
     */
    public final MeetingDatabase db;

    public MeetingRepository(Context context, String slug) {
        super(context);
        this.slug = slug;
        this.database = new MeetingDatabase(this.context, "meeting_" + slug, null, DATABASE_VERSION);
        this.db = this.database;
    }

    /**
     * A meeting from the server's JSON, or null for a missing object or one without an id. The
     * highest meeting version seen is kept in configValue under MEETING_VERSION.
     */
    public static Meeting parseMeeting(JSONObject json, ConfigValue configValue) {
        if (json == null || !json.has("id")) {
            return null;
        }
        Meeting meeting = new Meeting();
        meeting.id = json.optInt("id");
        meeting.startTime = json.optInt("start");
        meeting.endTime = json.optInt("end");
        meeting.description = AppUtils.getJsonStringOrEmpty("description", json);
        meeting.createdBy = json.optInt("createdBy");
        meeting.invited = json.optInt("invited");
        meeting.placeId = json.has("placeId") ? json.optInt("placeId") : json.optInt("place");
        meeting.awaitsFrom = json.optInt("awaitsFrom");
        meeting.meetingToken = json.isNull("meetingToken") ? null : json.optString("meetingToken");
        // "status" is the sync status ("d" deletes the meeting); the meeting's own state is the
        // MeetingStatus ordinal, STATUS_NEW when unknown.
        meeting.serverStatus = AppUtils.getJsonStringOrEmpty("status", json);
        int ordinal = json.optInt("meetingStatus");
        MeetingStatus[] statuses = MeetingStatus.values();
        meeting.status = ordinal >= 0 && ordinal < statuses.length ? statuses[ordinal] : MeetingStatus.STATUS_NEW;
        if (configValue != null) {
            int version = json.optInt("version");
            if (configValue.version < version) {
                configValue.version = version;
            }
            configValue.key = "MEETING_VERSION";
        }
        meeting.fillListFields();
        return meeting;
    }

    /**
     * Success with the response body, as notifySuccess(callback, data) delivers it.
     */
    public final void notifySuccessWithData(ResultCallback callback, JSONObject data) {
        notifySuccess(callback, data);
    }

    // ---- URLs ----

    private static String conferenceUrl() {
        return MKApp.Companion.getInstance().getCredentials().getApiUrl();
    }

    private static String userUrl() {
        return MKApp.Companion.getInstance().getCredentials().getConferenceUrl();
    }

    private static JSONObject groupsBody() {
        JSONObject params = new JSONObject();
        JSONArray groups = UserService.getGroupsArray();
        if (groups != null) {
            try {
                params.put("groups", ConferenceSyncManager.toIdArray(groups));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    // ---- sync ----

    /**
     * Meetings, places, tags and users changed since the stored versions, stored by
     * SyncResponseCallback (type 2).
     */
    public final Call syncMeetings(ResultCallback callback) {
        String url = userUrl()
                + "/" + getVersion("MEETING_VERSION")
                + "/" + getVersion("MEETING_PLACE_VERSION")
                + "/meetings.json"
                + getQueryParams();
        Call request = postRequest(url, groupsBody());
        request.setCallback(new SyncResponseCallback(2, callback, this));
        return request;
    }

    public final Call syncBusinessCards(ResultCallback callback) {
        String url = userUrl()
                + "/" + getVersion("MEETING_BUSINESS_CARD_VERSION")
                + "/business-cards.json"
                + getQueryParams();
        Call request = getRequest(url);
        request.setCallback(new SyncResponseCallback(0, callback, this));
        return request;
    }

    public final Call syncParticipants(ResultCallback callback) {
        String url = conferenceUrl()
                + "/" + getVersion("PARTICIPANTS_VERSION")
                + "/meeting-participants.json"
                + getQueryParams();
        Call request = postRequest(url, groupsBody());
        request.setCallback(new SyncResponseCallback(1, callback, this));
        return request;
    }

    /**
     * The meetings sync under the names its callers use: the menu refresh, the meetings list,
     * the meeting push, and the profile and speaker screens before a new meeting is proposed.
     */
    public final Call fetchMeetings(ResultCallback callback) {
        return syncMeetings(callback);
    }

    public final Call loadMeetings(ResultCallback callback) {
        return syncMeetings(callback);
    }

    public final Call fetchMeeting(ResultCallback callback) {
        return syncMeetings(callback);
    }

    /**
     * The business-card screen's refresh: the cards collected since the stored version.
     */
    public final Call fetch(ResultCallback callback) {
        return syncBusinessCards(callback);
    }

    public final Call fetchProfile(ResultCallback callback) {
        return syncMeetings(callback);
    }

    public final Call load(ResultCallback callback) {
        return syncMeetings(callback);
    }

    // ---- meetings ----

    /**
     * Proposes a meeting (status STATUS_NEW, meetingId 0) or changes one; the server's copy is
     * stored by MeetingSaveCallback.
     */
    public final Call updateMeeting(int meetingId, String description, int start, int end, int placeId, MeetingStatus status, ResultCallback callback) {
        return updateMeeting(meetingId, 0, description, start, end, placeId, status, callback);
    }

    /**
     * As above; a new proposal (meetingId 0) goes to the participant invitedId.
     */
    public final Call updateMeeting(int meetingId, int invitedId, String description, int start, int end, int placeId, MeetingStatus status, ResultCallback callback) {
        JSONObject params = new JSONObject();
        try {
            if (meetingId != 0) {
                params.put("id", meetingId);
            } else {
                params.put("invited", invitedId);
            }
            params.put("description", description);
            params.put("start", start);
            params.put("end", end);
            params.put("placeId", placeId);
            params.put("meetingStatus", status.ordinal());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = userUrl() + "/meeting.json" + getQueryParams();
        Call request = postRequest(url, params);
        request.setCallback(new MeetingSaveCallback(meetingId, start, end, placeId, description, callback, this, status));
        return request;
    }

    /**
     * Sends the changed time, place and description of an existing meeting.
     */
    public final Call syncMeeting(int meetingId, String description, int start, int end, int placeId, ResultCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("description", description);
            params.put("start", start);
            params.put("end", end);
            params.put("placeId", placeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = userUrl() + "/meeting/" + meetingId + "/update.json" + getQueryParams();
        Call request = postRequest(url, params);
        request.setCallback(new ActionResponseCallback(meetingId, start, end, placeId, description, callback, this));
        return request;
    }

    public final Call acceptInvitation(int meetingId, ResultCallback callback) {
        return meetingAction(meetingId, 0, "accept", callback);
    }

    public final Call rejectInvitation(int meetingId, ResultCallback callback) {
        return meetingAction(meetingId, 1, "reject", callback);
    }

    public final Call cancelInvitation(int meetingId, ResultCallback callback) {
        return meetingAction(meetingId, 2, "cancel", callback);
    }

    public final Call confirmMeeting(int meetingId, ResultCallback callback) {
        return meetingAction(meetingId, 3, "confirm", callback);
    }

    public final Call removeMeeting(int meetingId, ResultCallback callback) {
        return meetingAction(meetingId, 4, "remove", callback);
    }

    /**
     * type follows ConnectionActionTask: 0 accept, 1 reject, 2 cancel, 3 confirm, 4 remove.
     */
    private Call meetingAction(int meetingId, int type, String action, ResultCallback callback) {
        String url = userUrl() + "/meeting/" + meetingId + "/" + action + ".json" + getQueryParams();
        Call request = postRequest(url, new JSONObject());
        request.setCallback(new MeetingResponseCallback(meetingId, type, callback, this));
        return request;
    }

    /**
     * The free terms ("availableTerms") of the user's meeting partner for the meeting form.
     */
    public final Call getMeeting(int userId, ResultCallback callback) {
        String url = userUrl() + "/meeting/" + userId + "/available-terms.json" + getQueryParams();
        Call request = getRequest(url);
        request.setCallback(new JsonResponse(this, callback, new AvailableTermsTask(this, userId, callback)));
        return request;
    }

    /**
     * Saves the user's blocked 15-minute slots (their start times, epoch seconds).
     */
    public final Call saveTimeSlots(List slots, ResultCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("blockedTerms", new JSONArray(slots));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = userUrl() + "/blocked-terms.json" + getQueryParams();
        Call request = postRequest(url, params);
        request.setCallback(new MessengerIpcClient(slots, callback, this));
        return request;
    }

    /**
     * Saves the blocked slots and hands the outcome to onResult as (status, body).
     */
    public final Call saveSlots(List slots, Function2<? super ResponseStatus, Object, Unit> onResult) {
        return saveTimeSlots(slots, new StatusResultCallback(onResult, false));
    }

    /**
     * Reads the blocked slots of the given user and hands them to onResult as (status,
     * TimeSlotsResponse).
     */
    public final Call getTimeSlots(int userId, Function2<? super ResponseStatus, ? super TimeSlotsResponse, Unit> onResult) {
        String url = userUrl() + "/meeting/" + userId + "/blocked-terms.json" + getQueryParams();
        Call request = getRequest(url);
        request.setCallback(new JsonResponse(this, new StatusResultCallback(onResult, true), new TimeSlotsTask(this, userId, onResult)));
        return request;
    }

    // ---- business cards ----

    /**
     * Asks the participant for their business card; the server answers 1022 when they have none.
     */
    public final Call requestCard(int participantId, ResultCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("participantId", participantId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = userUrl() + "/business-card/request.json" + getQueryParams();
        Call request = postRequest(url, params);
        request.setCallback(new JsonResponse(this, callback, new BusinessCardTask(this, participantId, callback)));
        return request;
    }

    /**
     * The business-card screen's delete of the card with the id: the server answers with the
     * user's cards, the deleted one with status "d", which SyncResponseCallback takes out of the
     * stored list.
     */
    public final Call send(int cardId, ResultCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", cardId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = userUrl() + "/business-card/delete.json" + getQueryParams();
        Call request = postRequest(url, params);
        request.setCallback(new SyncResponseCallback(0, callback, this));
        return request;
    }

    /**
     * The speaker screen's business-card request, for the speaker with the id: the card of the
     * speaker's own account, which the request names as the profile screen's does.
     */
    public final Call loadMeetings(int speakerId, ResultCallback callback) {
        Speaker speaker = MKApp.instance.getSessionStore().findSpeaker(speakerId);
        return requestCard(speaker != null ? speaker.getUserId() : 0, callback);
    }

    /**
     * The profile screen's business-card request for the participant it shows.
     */
    public final Call fetchProfile(int participantId, ResultCallback callback) {
        return requestCard(participantId, callback);
    }

    // ---- hotel room-mate invitations ----

    /**
     * The user's invitations ("myInvitations") and the users who cannot be invited
     * ("unavailable").
     */
    public final Call loadMatches(ResultCallback callback) {
        String url = userUrl() + "/hotel-match/invitations.json" + getQueryParams();
        Call request = getRequest(url);
        request.setCallback(new JsonResponse(this, callback, new MatchesTask(this, callback)));
        return request;
    }

    /**
     * Invites the participant to share a room.
     */
    public final Call loadMeeting(int participantId, ResultCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("invited", participantId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = userUrl() + "/hotel-match/invite.json" + getQueryParams();
        Call request = postRequest(url, params);
        request.setCallback(new JsonResponse(this, callback, new InviteTask(this, participantId, callback)));
        return request;
    }

    /**
     * Accepts, rejects or cancels an invitation (status sent by its number).
     */
    public final Call updateInvitationStatus(int invitationId, InvitationStatus status, ResultCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("status", status.ordinal());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = userUrl() + "/hotel-match/invitation/" + invitationId + "/status.json" + getQueryParams();
        Call request = postRequest(url, params);
        request.setCallback(new MultiRequestCallback(invitationId, callback, status, this));
        return request;
    }

    // ---- local store ----

    /**
     * Meetings starting from from to to (epoch seconds, both inclusive), earliest first, each with
     * its place and the other participant.
     */
    public final List<Meeting> getMeetings(int from, int to) {
        return query("SELECT * FROM Meeting WHERE start >= ? AND start <= ? ORDER BY start", new String[]{String.valueOf(from), String.valueOf(to)});
    }

    /**
     * The meetings of a day (from and to in epoch seconds), without the cancelled and rejected
     * ones.
     */
    public final ArrayList getTimeSlots(int from, int to) {
        return query("SELECT * FROM Meeting WHERE start >= ? AND start <= ? AND meetingStatus != ? AND meetingStatus != ? ORDER BY start",
                new String[]{String.valueOf(from), String.valueOf(to),
                        String.valueOf(MeetingStatus.STATUS_CANCELED.ordinal()), String.valueOf(MeetingStatus.STATUS_REJECTED.ordinal())});
    }

    /**
     * Every stored meeting, earliest first.
     */
    /**
     * The stored business cards (the business-card screen's list), by last and first name.
     */
    public final ArrayList loadAll() {
        ArrayList<BusinessCard> cards = new ArrayList<>();
        Cursor cursor = this.database.getReadableDatabase().rawQuery(
                "SELECT id, participantId, firstName, lastName, title, company, bio, photo, contactPhone, socialEmail,"
                        + " socialFacebook, socialTwitter, socialGoogle, socialLinkedin, socialYouTube, socialInstagram"
                        + " FROM BusinessCard ORDER BY lastName, firstName", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            BusinessCard card = new BusinessCard();
            card.id = cursor.getInt(0);
            card.participantId = cursor.getInt(1);
            card.firstName = cursor.getString(2);
            card.lastName = cursor.getString(3);
            card.title = cursor.getString(4);
            card.jobTitle = card.title;
            card.company = cursor.getString(5);
            card.bio = cursor.getString(6);
            card.photo = cursor.getString(7);
            card.contactPhone = cursor.getString(8);
            card.phone = card.contactPhone;
            card.contactEmail = cursor.getString(9);
            card.email = card.contactEmail;
            card.socialFacebook = cursor.getString(10);
            card.socialTwitter = cursor.getString(11);
            card.socialGoogle = cursor.getString(12);
            card.socialLinkedin = cursor.getString(13);
            card.socialYouTube = cursor.getString(14);
            card.socialInstagram = cursor.getString(15);
            cards.add(card);
            cursor.moveToNext();
        }
        cursor.close();
        return cards;
    }

    private ArrayList<Meeting> query(String sql, String[] args) {
        ArrayList<Meeting> meetings = new ArrayList<>();
        Cursor cursor = this.database.getReadableDatabase().rawQuery(sql, args);
        CurrentUser user = UserService.isLoggedIn() ? UserService.loadUser() : null;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Meeting meeting = this.database.readMeeting(cursor);
            // The other participant: the invited one for the user's own meetings, the proposer
            // otherwise.
            int otherId = user != null && meeting.createdBy == user.id ? meeting.invited : meeting.createdBy;
            meeting.participant = AppComponents.getContact(this.context, otherId);
            meetings.add(meeting);
            cursor.moveToNext();
        }
        cursor.close();
        return meetings;
    }

    // ---- response handling ----

    /**
     * Hands the response body to the callback on success; otherwise ApiManager.handleResponse
     * reports the error (or refreshes the session first) and may run retry.
     */
    static final class JsonResponse implements Callback {
        final MeetingRepository repository;
        final ResultCallback callback;
        final Runnable retry;

        JsonResponse(MeetingRepository repository, ResultCallback callback, Runnable retry) {
            this.repository = repository;
            this.callback = callback;
            this.retry = retry;
        }

        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
            this.repository.notifyFailure(this.callback);
        }

        @Override
        public void onResponse(okhttp3.Call call, Response response) {
            JSONObject json = ApiManager.parseResponse(response);
            if (response.isSuccessful()) {
                this.repository.notifySuccessWithData(this.callback, json);
            } else {
                ApiManager.handleResponse(response, json, this.callback, this.retry);
            }
        }
    }

    static final class TimeSlotsTask implements Runnable {
        final MeetingRepository repository;
        final int userId;
        final Function2 onResult;

        TimeSlotsTask(MeetingRepository repository, int userId, Function2 onResult) {
            this.repository = repository;
            this.userId = userId;
            this.onResult = onResult;
        }

        @Override
        public void run() {
            this.repository.getTimeSlots(this.userId, this.onResult);
        }
    }

    static final class AvailableTermsTask implements Runnable {
        final MeetingRepository repository;
        final int userId;
        final ResultCallback callback;

        AvailableTermsTask(MeetingRepository repository, int userId, ResultCallback callback) {
            this.repository = repository;
            this.userId = userId;
            this.callback = callback;
        }

        @Override
        public void run() {
            this.repository.getMeeting(this.userId, this.callback);
        }
    }

    static final class BusinessCardTask implements Runnable {
        final MeetingRepository repository;
        final int participantId;
        final ResultCallback callback;

        BusinessCardTask(MeetingRepository repository, int participantId, ResultCallback callback) {
            this.repository = repository;
            this.participantId = participantId;
            this.callback = callback;
        }

        @Override
        public void run() {
            this.repository.requestCard(this.participantId, this.callback);
        }
    }

    static final class MatchesTask implements Runnable {
        final MeetingRepository repository;
        final ResultCallback callback;

        MatchesTask(MeetingRepository repository, ResultCallback callback) {
            this.repository = repository;
            this.callback = callback;
        }

        @Override
        public void run() {
            this.repository.loadMatches(this.callback);
        }
    }

    static final class InviteTask implements Runnable {
        final MeetingRepository repository;
        final int participantId;
        final ResultCallback callback;

        InviteTask(MeetingRepository repository, int participantId, ResultCallback callback) {
            this.repository = repository;
            this.participantId = participantId;
            this.callback = callback;
        }

        @Override
        public void run() {
            this.repository.loadMeeting(this.participantId, this.callback);
        }
    }
}
