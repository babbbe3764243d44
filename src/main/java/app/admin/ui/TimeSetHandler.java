/*
 * Takes the hour and minute chosen in a TimePickerDialog and writes them into the publishDate
 * calendar of the news screen (mode 0) or the push screen (any other mode), then refreshes that
 * screen's time field. It only edits an existing calendar. While publishDate is null, which lasts
 * until DateSetHandler creates it, the choice is dropped and nothing on screen changes. The host
 * is cast to the screen type the mode expects, so a mismatched pair fails with ClassCastException.
 */
package app.admin.ui;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

import app.databinding.ActivityDetailBinding;
import app.databinding.RelativeFormBinding;
import app.ui2.BaseActivity;

import java.text.DateFormat;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import pl.elnobex.mkonferencja.admin.AdminNewsActivity;
import pl.elnobex.mkonferencja.admin.AdminPushActivity;
import pl.elnobex.mkonferencja.manager.DateFormatter;

public final class TimeSetHandler implements TimePickerDialog.OnTimeSetListener {
    public final int mode;
    public final BaseActivity host;

    public TimeSetHandler(BaseActivity baseActivity, int i6) {
        this.mode = i6;

        this.host = baseActivity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int i6, int i10) {
        BaseActivity baseActivity = this.host;
        switch (mode) {
            case 0:
                AdminNewsActivity adminNewsActivity = (AdminNewsActivity) baseActivity;
                int i11 = AdminNewsActivity.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(adminNewsActivity, "this$0");

                Calendar publishDate = adminNewsActivity.publishDate;
                // The hour goes into field 11, Calendar.HOUR_OF_DAY, so the picker's 0–23 value is
                // stored unchanged; for example 14 stays 14. The minute goes into field 12,
                // Calendar.MINUTE. Seconds and milliseconds keep their earlier values.
                if (publishDate != null) {
                    publishDate.set(11, i6);

                    Calendar publishDate2 = adminNewsActivity.publishDate;
                    Intrinsics.checkNotNull(publishDate2);

                    publishDate2.set(12, i10);
                    RelativeFormBinding activityRelativeBinding = adminNewsActivity.binding;
                    if (activityRelativeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    // Only the time field is refreshed, since setting hour and minute leaves the
                    // day as it was.
                    EditText editText = activityRelativeBinding.secondEdit;
                    DateFormat dateFormat = DateFormatter.timeFormat;
                    Calendar publishDate3 = adminNewsActivity.publishDate;
                    Intrinsics.checkNotNull(publishDate3);

                    // Milliseconds are divided by 1000 because formatTimestamp takes whole
                    // seconds.
                    editText.setText(DateFormatter.formatTimestamp((int) (publishDate3.getTime().getTime() / 1000), dateFormat));
                    return;
                }
                return;

            default:
                AdminPushActivity adminPushActivity = (AdminPushActivity) baseActivity;
                int i12 = AdminPushActivity.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(adminPushActivity, "this$0");

                // The push screen repeats mode 0 against its own publishDate and timeInput field,
                // and a null publishDate again drops the choice.
                Calendar publishDate4 = adminPushActivity.publishDate;
                if (publishDate4 != null) {
                    publishDate4.set(11, i6);
                    Calendar publishDate5 = adminPushActivity.publishDate;
                    Intrinsics.checkNotNull(publishDate5);

                    publishDate5.set(12, i10);
                    ActivityDetailBinding activityDetailBinding = adminPushActivity.binding;
                    if (activityDetailBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    EditText editText2 = (EditText) activityDetailBinding.timeInput;
                    DateFormat dateFormat2 = DateFormatter.timeFormat;
                    Calendar publishDate6 = adminPushActivity.publishDate;
                    Intrinsics.checkNotNull(publishDate6);

                    editText2.setText(DateFormatter.formatTimestamp((int) (publishDate6.getTime().getTime() / 1000), dateFormat2));
                    return;
                }
                return;
        }
    }
}
