/*
 * A click listener for the buttons of ActivityDetailActivity, where the $kind given at
 * construction picks the action. Kind 0 and any unlisted kind open the gallery, and kind 3
 * finishes the screen. Kind 1 toggles the user's registration for the shown activity. Kind 2
 * always starts the add flow.
 */
package app.handlers;

import android.view.View;

import app.model.Attendance;
import ui.UiHelper;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.ActivityDetailActivity;

public final class ActivityDetailClickListener implements View.OnClickListener {
    public final ActivityDetailActivity activity;
    public final int $kind;

    public ActivityDetailClickListener(ActivityDetailActivity activityDetailActivity, int i) {
        this.$kind = i;
        this.activity = activityDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$kind) {
            case 0:
                ActivityDetailActivity activity = this.activity;
                activity.openGallery();
                return;
            case 1:
                ActivityDetailActivity thisRef = this.activity;
                Attendance attendance = thisRef.activity;
                // A missing Attendance or any registered value other than 1 counts as not
                // registered, so the add confirmation runs. Only registered == 1 leads to the
                // leave-meeting confirm dialog, which is handed an ActivityCancelAction bound to
                // this activity.
                if (attendance == null || attendance.registered != 1) {
                    thisRef.confirmAddActivity(attendance);
                } else {
                    UiHelper.showConfirmDialog(thisRef, thisRef.getString(R.string.cancel_activity), thisRef.getString(R.string.leave_meeting_question), thisRef.getString(R.string.close), thisRef.getString(R.string.yes), new ActivityCancelAction(thisRef, 0), null, null, 976);
                }
                return;
            case 2:
                ActivityDetailActivity thisRef2 = this.activity;
                thisRef2.confirmAddActivity(thisRef2.activity);
                return;
            case 3:
                this.activity.finish();
                return;
            default:
                ActivityDetailActivity activity2 = this.activity;
                activity2.openGallery();
                return;
        }
    }
}
