/*
 * Routes clicks on the news editing screen to one of four actions fixed at construction: picking
 * an image, checking the form before asking to confirm the add, and opening a date or a time
 * picker for the publication moment. Both pickers start from the activity's shared publishDate
 * calendar, or from the current time in the activity's time zone when none is set. They pass the
 * chosen values to DateSetHandler and TimeSetHandler in mode 0, which write them back into
 * publishDate and the form.
 */
package app.admin.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.view.View;

import app.databinding.RelativeFormBinding;
import app.handlers.ActivityActionContinuation;
import app.util.EditTextUtil;
import ui.UiHelper;

import java.util.Calendar;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.admin.AdminNewsActivity;

public final class AdminNewsClickListener implements View.OnClickListener {
    /**
     * Any value other than 0, 1 or 2 falls through to the time picker branch.
     */
    public final int action;

    public AdminNewsClickListener(AdminNewsActivity adminNewsActivity, int i6) {
        this.action = i6;
        this.activity = adminNewsActivity;
    }

    public final AdminNewsActivity activity;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AdminNewsActivity adminNewsActivity = this.activity;
        int i6 = this.action;
        switch (i6) {
            case 0:
                int i10 = AdminNewsActivity.DEFAULT_RESULT;
                // Throws if the listener was built with a null activity, before any action runs.
                Intrinsics.checkNotNullParameter(adminNewsActivity, "this$0");

                adminNewsActivity.imagePicker.pick();
                return;

            case 1:
                int i11 = AdminNewsActivity.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(adminNewsActivity, "this$0");

                // The keyboard is hidden before any check, so it is gone whichever message or
                // dialog follows.
                UiHelper.hideKeyboard(adminNewsActivity);
                RelativeFormBinding activityRelativeBinding = adminNewsActivity.binding;
                // binding must have been assigned by the activity before any click; otherwise
                // Kotlin's uninitialized-property exception is thrown.
                if (activityRelativeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Checks run in a fixed order and stop at the first failure: secondInput, then
                // firstInput, then the loaded categories. A completely empty form therefore
                // reports only the secondInput message.
                if (TextUtils.isEmpty(EditTextUtil.textOf(activityRelativeBinding.secondInput))) {
                    UiHelper.showMessage(adminNewsActivity, adminNewsActivity.getString(R.string.ap003), null, null, 6);
                    return;
                }
                RelativeFormBinding activityRelativeBinding2 = adminNewsActivity.binding;
                if (activityRelativeBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                if (TextUtils.isEmpty(EditTextUtil.textOf(activityRelativeBinding2.firstInput))) {
                    UiHelper.showMessage(adminNewsActivity, adminNewsActivity.getString(R.string.ap011), null, null, 6);
                    return;
                } else if (adminNewsActivity.attachments == null) {
                    UiHelper.showMessage(adminNewsActivity, adminNewsActivity.getString(R.string.ap010), null, null, 6);
                    return;
                } else {
                    String string = adminNewsActivity.getString(R.string.ap012);
                    String string2 = adminNewsActivity.getString(R.string.ap004);
                    // This only opens a confirmation; the add itself is left to
                    // ActivityActionContinuation, built with code 1 and the activity.
                    UiHelper.showDialog(adminNewsActivity, string, string2, adminNewsActivity.getString(R.string.lbl_add), adminNewsActivity.getString(R.string.cancel), new ActivityActionContinuation(1, adminNewsActivity), null, null, 976);
                    return;
                }

            case 2:
                int i12 = AdminNewsActivity.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(adminNewsActivity, "this$0");

                // The default is today in the activity's zone. Calendar months are zero-based, as
                // DatePickerDialog expects, so they pass through unchanged.
                Calendar calInstance1 = Calendar.getInstance(TimeZone.getTimeZone(adminNewsActivity.getTimeZoneId()));
                int i13 = calInstance1.get(Calendar.YEAR);
                int i14 = calInstance1.get(Calendar.MONTH);
                int i15 = calInstance1.get(Calendar.DATE);

                Calendar publishDate = adminNewsActivity.publishDate;
                // An existing publishDate wins, so reopening the picker shows the day chosen
                // before.
                if (publishDate != null) {
                    i13 = publishDate.get(Calendar.YEAR);

                    Calendar publishDate2 = adminNewsActivity.publishDate;
                    Intrinsics.checkNotNull(publishDate2);

                    i14 = publishDate2.get(Calendar.MONTH);

                    Calendar publishDate3 = adminNewsActivity.publishDate;
                    Intrinsics.checkNotNull(publishDate3);

                    i15 = publishDate3.get(Calendar.DATE);
                }

                DatePickerDialog datePickerDialog = new DatePickerDialog(adminNewsActivity, new DateSetHandler(adminNewsActivity, 0), i13, i14, i15);
                datePickerDialog.show();
                return;

            default:
                int i16 = AdminNewsActivity.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(adminNewsActivity, "this$0");

                int i17;
                int i18;
                Calendar publishDate4 = adminNewsActivity.publishDate;
                if (publishDate4 != null) {
                    i17 = publishDate4.get(Calendar.HOUR_OF_DAY);

                    Calendar publishDate5 = adminNewsActivity.publishDate;
                    Intrinsics.checkNotNull(publishDate5);

                    i18 = publishDate5.get(Calendar.MINUTE);
                } else {
                    // With no publishDate yet, the picker proposes one minute from now; for
                    // example 10:59 becomes 11:00, with add carrying into the hour. TimeSetHandler
                    // drops a choice made while publishDate is still null, so a date has to be
                    // picked first for the time to stick.
                    Calendar calGetInstance = Calendar.getInstance(TimeZone.getTimeZone(adminNewsActivity.getTimeZoneId()));
                    calGetInstance.add(Calendar.MINUTE, 1);

                    i17 = calGetInstance.get(Calendar.HOUR_OF_DAY);
                    i18 = calGetInstance.get(Calendar.MINUTE);
                }

                // The final true shows the picker in 24-hour mode.
                TimePickerDialog timePickerDialog = new TimePickerDialog(adminNewsActivity, new TimeSetHandler(adminNewsActivity, 0), i17, i18, true);
                timePickerDialog.show();
                return;
        }
    }

}
