/*
 * Routes each click on the meeting form to the screen, dialog or save its kind calls for, reading
 * the form's state from MeetingActivity: participant, start and end calendars, place, free slots
 * and settings. The date and time pickers hand their choice back through DateSetHandler and
 * HourPickerListener. Saving goes through the local MeetingRepository, and MeetingCallback
 * receives its reply.
 */
package handlers;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Calendar;

import app.admin.ui.DateSetHandler;

import app.meeting.MeetingRepository;
import app.meeting.MeetingStatus;
import app.meeting.coroutines.HourPickerListener;
import app.meeting.coroutines.MeetingCallback;
import app.screens.LaunchActivityLambda;
import app.util.EditTextUtil;

import model.Meeting;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.GalleryDetailActivity;
import pl.elnobex.mkonferencja.activities.ProfileActivity;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.DateFormatter;
import pl.elnobex.mkonferencja.meeting.MeetingActivity;

import theme.ThemeColors;
import ui.UiHelper;

/**
 * Click listener of the meeting form; kind is the view: 0 the place photo (shown full screen),
 * 1 the other participant (profile), 2 to 4 the date and time fields (the time-slot picker; with
 * fixed terms, meeting type 1, the date picker for the date and the day's free terms for the
 * time), 5 the invite button (the meeting is saved: new ones as invitations, existing ones as
 * changes).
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
                // The intent is passed to LaunchActivityLambda before startActivity, so whatever
                // that lambda puts in it is there when the full-screen view opens.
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
            case 4: {
                AppConfig settings = activity.getSettings2();
                // Missing settings count as a meeting without fixed terms, so they also open the
                // time-slot picker.
                if (settings == null || settings.meetingType != 1) {
                    activity.openTimeSlots();
                    return;
                }
                Calendar day = activity.startCalendar != null ? activity.startCalendar : Calendar.getInstance();
                // The date field, or any time field while no date is picked yet, opens the date
                // picker on the picked day or on today; DateSetHandler kind 2 takes the choice.
                if (this.kind == 2 || activity.startCalendar == null) {
                    new DatePickerDialog(activity, new DateSetHandler(activity, 2), day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show();
                    return;
                }
                // The free terms of the picked day, "start - end" in the event's zone.
                ArrayList<Integer> hours = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();
                String zone = ThemeColors.getTimeZone().getID();
                // hours and labels grow together, so a tapped label's index is also its start's
                // index in hours; HourPickerListener gets both lists.
                for (Object slot : activity.availableSlots) {
                    int start = ((Number) slot).intValue();
                    Calendar at = Calendar.getInstance();
                    // Slots are epoch seconds. Multiplying by 1000L makes the product a long,
                    // because an int product would overflow for any start above about 2.1 million
                    // seconds.
                    at.setTimeInMillis(start * 1000L);
                    // A slot belongs to the day when its year and day of year match, both read in
                    // the device's default zone from Calendar.getInstance.
                    if (at.get(Calendar.YEAR) == day.get(Calendar.YEAR) && at.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                        hours.add(start);
                        // Each label ends at start plus pendingIndex seconds: a start s with
                        // pendingIndex 1800 shows s and s + 1800, both in the event's zone.
                        labels.add(DateFormatter.formatTimestampOptionalZone(zone, start, DateFormatter.timeFormat, true) + " - "
                                + DateFormatter.formatTimestampOptionalZone(zone, start + activity.pendingIndex, DateFormatter.timeFormat, true));
                    }
                }
                String[] data = labels.toArray(new String[0]);
                new AlertDialog.Builder(activity).setItems(data, new HourPickerListener(activity, data, hours)).show();
                return;
            }
            default: {
                // Nothing is sent without both ends of the time range; the time-slot picker opens
                // instead.
                if (activity.startCalendar == null || activity.endCalendar == null) {
                    activity.openTimeSlots();
                    return;
                }
                Meeting meeting = activity.meeting;
                String description = EditTextUtil.getTrimmedText((EditText) activity.binding.appBar);
                // Times go out as int epoch seconds: the millisecond value divided by 1000, with
                // the remainder dropped.
                int start = (int) (activity.startCalendar.getTimeInMillis() / 1000L);
                int end = (int) (activity.endCalendar.getTimeInMillis() / 1000L);
                // 0 stands for no place here, and below for a new meeting or a missing
                // participant.
                int placeId = activity.selectedPlace != null ? activity.selectedPlace.id : 0;
                MeetingRepository repository = MKApp.instance.getLocalStore();
                activity.showMessageDialog(activity.getString(R.string.sending));
                // The sending dialog is shown first; MeetingCallback kind 1 gets the repository's
                // reply.
                repository.updateMeeting(meeting != null ? meeting.id : 0, activity.participant != null ? activity.participant.id : 0,
                        description, start, end, placeId,
                        meeting != null ? MeetingStatus.STATUS_MODIFY : MeetingStatus.STATUS_NEW, new MeetingCallback(activity, 1));
                return;
            }
        }
    }
}
