/*
 * Runs the confirmed action of a meeting preview dialog, with the behaviour chosen by mode. Mode 0
 * accepts the shown meeting: it may first schedule a reminder alarm, then shows a progress message
 * and asks the activity's MeetingRepository to store the accepted status, and a PreviewCallback in
 * mode 0 handles the reply. Mode 1 hands either the canceled or the rejected status to the
 * activity's rejectMeeting, depending on the current status. Mode 0 reads the meeting from the
 * activity each time and requires it to be non-null, so the activity must set it before the dialog
 * is confirmed.
 */
package app.meeting.coroutines;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import model.Contact2;
import model.CurrentUser;

import app.meeting.MeetingRepository;
import app.meeting.MeetingStatus;
import model.Meeting;
import app.network.callbacks.UserService;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.meeting.MeetingPreviewActivity;
import pl.elnobex.mkonferencja.receiver.AlarmReceiver;

public final class AcceptMeetingAction extends Lambda implements Function0 {
    /**
     * Selects the branch: 0 accepts and any other value rejects or cancels in performAction, while
     * invoke treats values above 1 differently again.
     */
    public final int mode;
    public final MeetingPreviewActivity activity;

    public AcceptMeetingAction(MeetingPreviewActivity meetingPreviewActivity, int i) {
        // Arity 0 for the Kotlin Lambda base, matching Function0, since invoke takes no arguments.
        super(0);
        this.mode = i;
        this.activity = meetingPreviewActivity;
    }

    public final void performAction() {
        switch (this.mode) {
            case 0:
                int i = MeetingPreviewActivity.DEFAULT_FLAGS;
                MeetingPreviewActivity meetingPreviewActivity = this.activity;
                AppConfig settings2 = meetingPreviewActivity.getSettings2();
                // The reminder depends on settings being present with "meetings_notifications"
                // true, but acceptance below runs either way.
                if (settings2 != null && settings2.readBoolean("meetings_notifications")) {
                    // Converted to seconds because meeting.startTime is held in seconds, as the
                    // later multiplication by 1000 shows.
                    long currentTimeMillis = System.currentTimeMillis() / 1000;
                    Meeting meeting = meetingPreviewActivity.meeting;
                    Intrinsics.checkNotNull(meeting);
                    // Schedule a reminder 15 minutes before the meeting starts
                    if (meeting.startTime - 900 >= currentTimeMillis) {
                        // Worked example: with startTime 10000 and now 9000, 10000 - 900 = 9100 is
                        // at least 9000, so a reminder is set; at now 9200 the check fails and no
                        // alarm is set.
                        Context applicationContext = meetingPreviewActivity.getApplicationContext();
                        new Handler(Looper.getMainLooper());
                        applicationContext.getApplicationContext();
                        MKApp.Companion.getClass();
                        Intrinsics.checkNotNull(MKApp.instance);
                        // The loaded user's id decides below which side of the meeting is the
                        // other person.
                        CurrentUser currentUser = UserService.loadUser();
                        AlarmManager alarmManager = (AlarmManager) meetingPreviewActivity.getSystemService("alarm");
                        Intent intent = new Intent(meetingPreviewActivity, AlarmReceiver.class);
                        Meeting meeting2 = meetingPreviewActivity.meeting;
                        Intrinsics.checkNotNull(meeting2);
                        // AlarmReceiver gets the whole meeting, its id, the app credentials' slug
                        // and a "meeting" type tag in the intent extras.
                        intent.putExtra("meeting", meeting2);
                        Meeting meeting3 = meetingPreviewActivity.meeting;
                        Intrinsics.checkNotNull(meeting3);
                        intent.putExtra("meetingId", meeting3.id);
                        MKApp.Companion.getClass();
                        MKApp mKApp = MKApp.instance;
                        Intrinsics.checkNotNull(mKApp);
                        intent.putExtra("slug", (String) mKApp.getCredentials().slug);
                        intent.putExtra("type", "meeting");
                        String string = meetingPreviewActivity.getString(2131952188);
                        Meeting meeting4 = meetingPreviewActivity.meeting;
                        Intrinsics.checkNotNull(meeting4);
                        int contactId;
                        // If the current user owns the meeting, the title names the participant,
                        // otherwise the owner; with owner 5, participant 9 and user 5, contact 9
                        // is looked up.
                        if (meeting4.ownerId == currentUser.id) {
                            Meeting meeting5 = meetingPreviewActivity.meeting;
                            Intrinsics.checkNotNull(meeting5);
                            contactId = meeting5.participantId;
                        } else {
                            Meeting meeting6 = meetingPreviewActivity.meeting;
                            Intrinsics.checkNotNull(meeting6);
                            contactId = meeting6.ownerId;
                        }
                        Contact2 findContact = AppComponents.findContact(meetingPreviewActivity, contactId);
                        // findContact may return null, and the conditional keeps getDisplayName
                        // from being called on it.
                        intent.putExtra("title", string + " - " + (findContact != null ? findContact.getDisplayName() : null));
                        Meeting meeting7 = meetingPreviewActivity.meeting;
                        Intrinsics.checkNotNull(meeting7);
                        // Offsetting the meeting id gives each meeting its own request code:
                        // meeting 12 uses 400012.
                        PendingIntent broadcast = PendingIntent.getBroadcast(meetingPreviewActivity, meeting7.id + 400000, intent, 201326592);
                        Meeting meeting8 = meetingPreviewActivity.meeting;
                        Intrinsics.checkNotNull(meeting8);
                        // The 1000L literal makes the product a long, so a large second count
                        // cannot overflow int; startTime 1700 gives 1,700,000 - 900,000 = 800,000
                        // ms.
                        long j = (meeting8.startTime * 1000L) - 900000L;
                        if (alarmManager != null) {
                            // getSystemService can return null, and then no alarm is set, but
                            // acceptance still goes ahead.
                            alarmManager.set(0, j, broadcast);
                        }
                    }
                }
                // Shown whether or not a reminder was scheduled; PreviewCallback mode 0 dismisses
                // it when the reply arrives.
                meetingPreviewActivity.showMessage(2131952449);
                MeetingRepository meetingRepository = (MeetingRepository) meetingPreviewActivity.repository.getValue();
                Meeting meeting9 = meetingPreviewActivity.meeting;
                Intrinsics.checkNotNull(meeting9);
                int id = meeting9.id;
                Meeting meeting10 = meetingPreviewActivity.meeting;
                Intrinsics.checkNotNull(meeting10);
                String topic = meeting10.topic;
                Meeting meeting11 = meetingPreviewActivity.meeting;
                Intrinsics.checkNotNull(meeting11);
                int startTime = meeting11.startTime;
                Meeting meeting12 = meetingPreviewActivity.meeting;
                Intrinsics.checkNotNull(meeting12);
                int endTime = meeting12.endTime;
                Meeting meeting13 = meetingPreviewActivity.meeting;
                Intrinsics.checkNotNull(meeting13);
                // Topic, times and place are sent back unchanged, so only the status changes to
                // accepted.
                meetingRepository.updateMeeting(id, topic, startTime, endTime, meeting13.placeId, MeetingStatus.STATUS_ACCEPTED, new PreviewCallback(meetingPreviewActivity, 0));
                return;
            default:
                MeetingPreviewActivity meetingPreviewActivity2 = this.activity;
                Meeting meeting14 = meetingPreviewActivity2.meeting;
                // A null meeting counts as not accepted and leads to the rejected status; an
                // already accepted meeting is canceled instead.
                if ((meeting14 != null ? meeting14.status : null) == MeetingStatus.STATUS_ACCEPTED) {
                    meetingPreviewActivity2.rejectMeeting(MeetingStatus.STATUS_CANCELED);
                    return;
                } else {
                    meetingPreviewActivity2.rejectMeeting(MeetingStatus.STATUS_REJECTED);
                    return;
                }
        }
    }

    @Override // n7.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                performAction();
                return unit;
            case 1:
                performAction();
                return unit;
            default:
                return new UserService(this.activity.getApplicationContext());
        }
    }
}
