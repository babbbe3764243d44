/*
 * Handles clicks for two controls of the meetings fragment, and the mode fixed at construction
 * chooses the action. Mode 0 opens the meeting screen through the fragment's result launcher when
 * a user is logged in, passing the pager's current page. When no user is logged in, it asks a
 * BaseActivity host to show its login prompt instead. Any other mode opens the time-slots screen
 * with a plain start. Both opening paths then apply the same slide-up enter and slide-down exit
 * animation to the hosting activity.
 */
package app.invitation2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.MeetingsBinding;

import app.screens.ScheduleItemFactoryLambda;

import app.ui2.BaseActivity;

import app.network.callbacks.UserService;

import kotlin.jvm.internal.Intrinsics;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.meeting.MeetingActivity;
import pl.elnobex.mkonferencja.meeting.MeetingTimeSlotsActivity;

public final class FragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final MeetingsFragment fragment;

    public FragmentClickListener(MeetingsFragment meetingsFragment,
            int i) {
        this.mode = i;
        this.fragment = meetingsFragment;
    }

    @Override
    public final void onClick(View view) {

        int i = this.mode;
        MeetingsFragment meetingsFragment = this.fragment;
        // Only 0 is tested, so every other mode value, not just 1, falls through to the time-slots
        // branch.
        switch (i) {
            case 0:
                MeetingsFragmentCompanion meetingsFragmentCompanion = MeetingsFragment.Companion;
                Intrinsics.checkNotNullParameter(meetingsFragment, "this$0");
                Context context = meetingsFragment.getActivity();
                new Handler(Looper.getMainLooper());
                context.getApplicationContext();
                MKApp.Companion.getClass();
                Intrinsics.checkNotNull(MKApp.instance);
                if (UserService.isLoggedIn()) {
                    Intent intent = new Intent(meetingsFragment.getActivity(),
                            MeetingActivity.class);
                    MeetingsBinding binding = (MeetingsBinding) meetingsFragment.contentView;
                    ViewPager2 viewPager2 = binding != null ? binding.viewPager
                            : null;
                    // Sends the pager's current page under TIME_SLOTS_POSITION; when the binding
                    // is already gone, the value put is null instead of a page number.
                    intent.putExtra("TIME_SLOTS_POSITION", viewPager2 != null
                            ? viewPager2.getCurrentItem() : null);
                    ActivityResultLauncher activityLauncher = meetingsFragment.resultLauncher;
                    // Launching through the result launcher lets a result come back to this
                    // fragment; with no launcher registered nothing opens, yet the transition
                    // below is still applied.
                    if (activityLauncher != null) {
                        activityLauncher.launch(intent, null);
                    }
                    Activity activity = meetingsFragment.getActivity();
                    if (activity != null) {
                        activity.overridePendingTransition(R.anim.slide_in_up,
                                R.anim.slide_out_down);
                        return;
                    }
                    return;
                }
                // Not logged in: only a host that is a BaseActivity can show the login prompt;
                // with any other host, or none, the click does nothing.
                BaseActivity baseActivity = null;
                FragmentActivity activity2 = meetingsFragment.getActivity();
                if (activity2 instanceof BaseActivity) {

                    baseActivity = (BaseActivity) activity2;
                }
                if (baseActivity != null) {
                    baseActivity.showLoginRequired();
                    return;
                }
                return;
            default:
                MeetingsFragmentCompanion meetingsFragmentCompanion2 = MeetingsFragment.Companion;
                Intrinsics.checkNotNullParameter(meetingsFragment, "this$0");
                // The lambda is applied to the new intent before the activity starts, so whatever
                // it puts on the intent reaches the time-slots screen.
                ScheduleItemFactoryLambda scheduleItemFactoryLambda = new ScheduleItemFactoryLambda(5, meetingsFragment);
                // A detached fragment has no activity to build the intent from, so the click is
                // ignored.
                if (meetingsFragment.getActivity() != null) {
                    FragmentActivity activity3 = meetingsFragment.getActivity();
                    Intrinsics.checkNotNull(activity3);
                    Intent intent2 = new Intent(activity3,
                            MeetingTimeSlotsActivity.class);
                    scheduleItemFactoryLambda.invoke(intent2);
                    // Started without a result launcher, so no result returns to this fragment
                    // from the time-slots screen.
                    meetingsFragment.startActivity(intent2, null);
                    Activity activity4 = meetingsFragment.getActivity();
                    if (activity4 != null) {
                        activity4.overridePendingTransition(
                                R.anim.slide_in_up,
                                R.anim.slide_out_down);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
