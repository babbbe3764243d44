package handlers;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.meeting.MeetingRepository;
import app.meeting.MeetingStatus;
import app.meeting.coroutines.MeetingCallback;
import app.screens.LaunchActivityLambda;
import app.util.EditTextUtil;

import model.Meeting;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.GalleryDetailActivity;
import pl.elnobex.mkonferencja.activities.ProfileActivity;
import pl.elnobex.mkonferencja.meeting.MeetingActivity;

import ui.UiHelper;

/**
 * Click listener of the meeting form; kind is the view: 0 the place photo (shown full screen),
 * 1 the other participant (profile), 2 to 4 the date and time fields (the time-slot picker),
 * 5 the invite button (the meeting is saved: new ones as invitations, existing ones as changes).
 */
public final class ClickHandler implements View.OnClickListener {
    public final MeetingActivity activity;
    public final int kind;

    public ClickHandler(MeetingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MeetingActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                Intent intent = new Intent(activity, GalleryDetailActivity.class);
                new LaunchActivityLambda(2, activity).invoke(intent);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                return;
            }
            case 1: {
                if (activity.participant == null) {
                    return;
                }
                Intent intent = new Intent(activity, ProfileActivity.class);
                intent.putExtra("object", activity.participant);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                return;
            }
            case 2:
            case 3:
            case 4:
                activity.openTimeSlots();
                return;
            default: {
                if (activity.startCalendar == null || activity.endCalendar == null) {
                    activity.openTimeSlots();
                    return;
                }
                Meeting meeting = activity.meeting;
                String description = EditTextUtil.getTrimmedText((EditText) activity.binding.appBar);
                int start = (int) (activity.startCalendar.getTimeInMillis() / 1000L);
                int end = (int) (activity.endCalendar.getTimeInMillis() / 1000L);
                int placeId = activity.selectedPlace != null ? activity.selectedPlace.id : 0;
                MeetingRepository repository = MKApp.instance.getLocalStore();
                activity.showMessageDialog(activity.getString(R.string.sending));
                repository.updateMeeting(meeting != null ? meeting.id : 0, activity.participant != null ? activity.participant.id : 0,
                        description, start, end, placeId,
                        meeting != null ? MeetingStatus.STATUS_MODIFY : MeetingStatus.STATUS_NEW, new MeetingCallback(activity, 1));
                return;
            }
        }
    }
}
