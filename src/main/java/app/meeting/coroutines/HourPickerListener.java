/*
 * Applies an hour picked from a dialog list to the meeting form. The label at the clicked index
 * goes into the binding's title field, and the entry of hours at the same index, in seconds, sets
 * the start calendar. The end calendar is that start plus the activity's pendingIndex seconds, so
 * data and hours must be parallel lists of the same length.
 */
package app.meeting.coroutines;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Calendar;

import app.databinding.CoordinatorToolbarBinding;
import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.meeting.MeetingActivity;

public final class HourPickerListener implements DialogInterface.OnClickListener {
    public final MeetingActivity activity;
    public final String[] data;
    public final ArrayList hours;

    public HourPickerListener(MeetingActivity meetingActivity, String[] strArr, ArrayList arrayList) {
        this.activity = meetingActivity;
        this.data = strArr;
        this.hours = arrayList;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = MeetingActivity.DEFAULT_POSITION;
        MeetingActivity meetingActivity = this.activity;
        Intrinsics.checkNotNullParameter(meetingActivity, "this$0");
        String[] strArr = this.data;
        Intrinsics.checkNotNullParameter(strArr, "$data");
        ArrayList arrayList = this.hours;
        Intrinsics.checkNotNullParameter(arrayList, "$hours");
        CoordinatorToolbarBinding activityMeetingBinding = meetingActivity.binding;
        // If binding has not been set yet, this throws instead of writing to the form.
        if (activityMeetingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextInputEditText) activityMeetingBinding.titleText).setText(strArr[i]);
        Calendar calendar = meetingActivity.startCalendar;
        Intrinsics.checkNotNull(calendar);
        // The seconds become milliseconds: an entry of 36000 gives 36,000,000 ms.
        calendar.setTimeInMillis(((Number) arrayList.get(i)).longValue() * 1000L);
        Calendar calendar2 = meetingActivity.endCalendar;
        Intrinsics.checkNotNull(calendar2);
        // The sum is taken in int before the long multiply: 36000 + 1800 = 37800 seconds, giving
        // 37,800,000 ms.
        calendar2.setTimeInMillis((((Number) arrayList.get(i)).intValue() + meetingActivity.pendingIndex) * 1000L);
    }
}
