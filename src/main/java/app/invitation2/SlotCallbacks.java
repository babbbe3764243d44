/*
 * Connects the meetings fragment to an activity result contract and a tab layout mediator. A
 * successful activity result triggers a fresh observeMeetings call, and each tab is labelled with
 * the matching entry of meetingDates.
 */
package app.invitation2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.text.DateFormat;
import java.util.Date;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serves as the fragment's activity-result callback and as its TabConfigurationStrategy.
 */
public final class SlotCallbacks implements ActivityResultCallback, TabLayoutMediator.TabConfigurationStrategy {
    public final MeetingsFragment fragment;

    public SlotCallbacks(MeetingsFragment meetingsFragment) {
        this.fragment = meetingsFragment;
    }

    @Override

    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        MeetingsFragmentCompanion meetingsFragmentCompanion = MeetingsFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // -1 is Activity.RESULT_OK
        if (activityResult.getResultCode() == -1) {
            // Any other result code, such as a cancel, leaves the meetings as they are.
            fragment.observeMeetings();
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab itemHolder, int i) {
        MeetingsFragmentCompanion meetingsFragmentCompanion = MeetingsFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        DateFormat dateFormat = fragment.dateFormat;
        // Entries are epoch milliseconds, as Date(long) expects; position i must be within
        // meetingDates, and a null dateFormat leaves the tab without text.
        itemHolder.setText(dateFormat != null ? dateFormat.format(new Date(((Number) fragment.meetingDates.get(i)).longValue())) : null);
    }
}
