/*
 * Handles clicks on the meeting time-slots screen, and kind chooses the action. Kind 0 clears the
 * selection on the page fragment currently shown by the view pager. Any other kind launches
 * ConfirmTimeSlotsAction in the activity's lifecycle scope.
 */
package app.meeting.coroutines;

import android.util.SparseArray;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import views.ActivityMeetingTimeSlotsBinding;

import pl.elnobex.mkonferencja.meeting.MeetingTimeSlotsActivity;

public final class TimeSlotsClickHandler implements View.OnClickListener {

    public final int kind;
    public final MeetingTimeSlotsActivity activity;

    public TimeSlotsClickHandler(MeetingTimeSlotsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Looks up the fragment by the pager's current position in the activity's
                // SparseArray; a position with no stored fragment makes the click do nothing. A
                // null binding throws an uninitialized-property exception naming "binding".
                SparseArray sparseArray = this.activity.fragments;
                ActivityMeetingTimeSlotsBinding activityMeetingTimeSlotsBinding = this.activity.binding;
                if (activityMeetingTimeSlotsBinding != null) {
                    TimeSlotsPageFragment timeSlotsPageFragment = (TimeSlotsPageFragment) sparseArray.get(((ViewPager2) activityMeetingTimeSlotsBinding.viewPager).getCurrentItem());
                    if (timeSlotsPageFragment != null) {
                        timeSlotsPageFragment.clearSelection();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                // The confirm work runs as its own job tied to the activity's lifecycle, so
                // onClick returns at once.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConfirmTimeSlotsAction(this.activity, null));
                return;
        }
    }
}
