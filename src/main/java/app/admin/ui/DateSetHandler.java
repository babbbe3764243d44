/*
 * Takes the date chosen in a DatePickerDialog, stores it in the calendar state of whichever of
 * three screens built the handler, then shows the new value in that screen's fields. Mode 0 serves
 * the news screen and mode 1 the push screen, and both follow the same steps: create publishDate
 * as now plus one minute in the activity's time zone if absent, replace its day, and write its
 * date and time into two text fields. Any other mode serves the meeting screen, updating both its
 * start and end calendars and the date text. The host is cast to the activity type the mode
 * expects, so a mismatched pair fails with ClassCastException.
 */
package app.admin.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import app.databinding.ActivityDetailBinding;
import app.databinding.CoordinatorToolbarBinding;
import app.databinding.RelativeFormBinding;
import app.ui2.BaseActivity;

import com.google.android.material.textfield.TextInputEditText;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import pl.elnobex.mkonferencja.admin.AdminNewsActivity;
import pl.elnobex.mkonferencja.admin.AdminPushActivity;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.DateFormatter;
import pl.elnobex.mkonferencja.meeting.MeetingActivity;

public final class DateSetHandler implements DatePickerDialog.OnDateSetListener {
    public final int mode;
    public final BaseActivity host;

    public DateSetHandler(BaseActivity baseActivity, int i6) {
        this.mode = i6;

        this.host = baseActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i6, int i10, int i11) {
        BaseActivity baseActivity = this.host;
        switch (mode) {
            case 0:
                AdminNewsActivity adminNewsActivity = (AdminNewsActivity) baseActivity;
                int i12 = AdminNewsActivity.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(adminNewsActivity, "this$0");

                // A first date pick creates the calendar from the current moment plus one minute
                // (12 is Calendar.MINUTE). Only year, month and day are replaced below, so that
                // hour and minute remain, and the time field shows now plus one minute until a
                // time is chosen.
                if (adminNewsActivity.publishDate == null) {
                    Calendar calInstance = Calendar.getInstance(TimeZone.getTimeZone(adminNewsActivity.getTimeZoneId()));
                    adminNewsActivity.publishDate = calInstance;

                    if (calInstance != null) {
                        calInstance.add(12, 1);
                    }
                }

                Calendar publishDate = adminNewsActivity.publishDate;
                Intrinsics.checkNotNull(publishDate);
                // set(year, month, day) leaves hour and minute untouched. The month is the
                // picker's zero-based value, so March arrives as 2.
                publishDate.set(i6, i10, i11);

                RelativeFormBinding activityRelativeBinding = adminNewsActivity.binding;
                if (activityRelativeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditText editText = activityRelativeBinding.firstEdit;
                DateFormat dateFormat = DateFormatter.isoDateFormat;
                Calendar publishDate2 = adminNewsActivity.publishDate;
                Intrinsics.checkNotNull(publishDate2);

                // formatTimestamp takes whole seconds, so the milliseconds from getTime are
                // divided by 1000; for example 1500000000999 ms becomes 1500000000.
                editText.setText(DateFormatter.formatTimestamp((int) (publishDate2.getTime().getTime() / 1000), dateFormat));

                RelativeFormBinding activityRelativeBinding2 = adminNewsActivity.binding;
                if (activityRelativeBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Refreshing the time field too keeps it in step with publishDate, which matters
                // when the calendar was just created with its default time.
                EditText editText2 = activityRelativeBinding2.secondEdit;
                DateFormat dateFormat2 = DateFormatter.timeFormat;
                Calendar publishDate3 = adminNewsActivity.publishDate;
                Intrinsics.checkNotNull(publishDate3);

                editText2.setText(DateFormatter.formatTimestamp((int) (publishDate3.getTime().getTime() / 1000), dateFormat2));
                return;

            case 1:
                AdminPushActivity adminPushActivity = (AdminPushActivity) baseActivity;
                int i13 = AdminPushActivity.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(adminPushActivity, "this$0");

                // Same steps as mode 0, run against the push screen's publishDate and its
                // dateInput and timeInput fields.
                if (adminPushActivity.publishDate == null) {
                    Calendar calInstance2 = Calendar.getInstance(TimeZone.getTimeZone(adminPushActivity.getTimeZoneId()));
                    adminPushActivity.publishDate = calInstance2;

                    if (calInstance2 != null) {
                        calInstance2.add(12, 1);
                    }
                }

                Calendar publishDate4 = adminPushActivity.publishDate;
                Intrinsics.checkNotNull(publishDate4);

                publishDate4.set(i6, i10, i11);
                ActivityDetailBinding activityDetailBinding = adminPushActivity.binding;
                if (activityDetailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditText editText3 = (EditText) activityDetailBinding.dateInput;
                DateFormat dateFormat3 = DateFormatter.isoDateFormat;
                Calendar publishDate5 = adminPushActivity.publishDate;
                Intrinsics.checkNotNull(publishDate5);
                editText3.setText(DateFormatter.formatTimestamp((int) (publishDate5.getTime().getTime() / 1000), dateFormat3));

                ActivityDetailBinding activityDetailBinding2 = adminPushActivity.binding;
                if (activityDetailBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                EditText editText4 = (EditText) activityDetailBinding2.timeInput;
                DateFormat dateFormat4 = DateFormatter.timeFormat;
                Calendar publishDate6 = adminPushActivity.publishDate;
                Intrinsics.checkNotNull(publishDate6);

                editText4.setText(DateFormatter.formatTimestamp((int) (publishDate6.getTime().getTime() / 1000), dateFormat4));
                return;

            default:
                MeetingActivity meetingActivity = (MeetingActivity) baseActivity;
                int i14 = MeetingActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(meetingActivity, "this$0");

                // The meeting calendars use the device's default time zone, not the activity's
                // zone used by modes 0 and 1.
                Calendar startCalendar = meetingActivity.startCalendar;
                // A missing start calendar is created at 08:00 on the picked day, with seconds and
                // milliseconds kept from the moment of creation. An existing one keeps its hour
                // and minute, and only its day changes.
                if (startCalendar == null) {
                    Calendar calInstance3 = Calendar.getInstance();
                    meetingActivity.startCalendar = calInstance3;

                    Intrinsics.checkNotNull(calInstance3);
                    calInstance3.set(i6, i10, i11, 8, 0);
                } else {
                    startCalendar.set(i6, i10, i11);
                }

                // The end calendar follows the same rule, so after a first pick the start and end
                // share the same day and time.
                Calendar endCalendar = meetingActivity.endCalendar;
                if (endCalendar == null) {
                    Calendar calInstance4 = Calendar.getInstance();
                    meetingActivity.endCalendar = calInstance4;

                    Intrinsics.checkNotNull(calInstance4);
                    calInstance4.set(i6, i10, i11, 8, 0);
                } else {
                    endCalendar.set(i6, i10, i11);
                }

                CoordinatorToolbarBinding coordinatorToolbarBinding = meetingActivity.binding;
                if (coordinatorToolbarBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                TextView textView = (TextInputEditText) coordinatorToolbarBinding.bodyView;
                DateFormat dateFormat5 = meetingActivity.dateFormat;
                Calendar startCalendar2 = meetingActivity.startCalendar;
                Intrinsics.checkNotNull(startCalendar2);

                // Only the start is displayed, formatted with the activity's own dateFormat rather
                // than DateFormatter.
                textView.setText(dateFormat5.format(startCalendar2.getTime()));
                AppConfig settings2 = meetingActivity.getSettings2();
                // When the config is non-null and its meetingType is 1, titleText is also cleared
                // after the date changes. A null config skips this step.
                if (settings2 != null && settings2.meetingType == 1) {
                    CoordinatorToolbarBinding coordinatorToolbarBinding2 = meetingActivity.binding;
                    if (coordinatorToolbarBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ((TextInputEditText) coordinatorToolbarBinding2.titleText).setText(null);
                    return;
                }
                return;
        }
    }
}
